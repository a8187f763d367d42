package de.taltenex.features.wishlist.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.taltenex.R
import de.taltenex.common.Constants.DISABLED_ALPHA
import de.taltenex.common.Constants.ENABLED_ALPHA
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image as ProductImage
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.SizesBottomSheetWidget
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductColorContent
import de.taltenex.features.product.domain.model.ProductColorTracking
import de.taltenex.features.product.domain.model.ProductPrice
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.features.product_list.presentation.ProductPriceWidget
import de.taltenex.features.wishlist.domain.model.WishlistProduct
import de.taltenex.features.wishlist.domain.model.WishlistProductUpdate
import de.taltenex.model.utils.maxSize22
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexGreen3To1
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.regularXxxs

/**
 * Renders one wishlist entry as a card and sends every user action to the caller through onEvent.
 * The card holds image, texts and action buttons in the top row, then a divider, then a size
 * selector and the price. The widget itself changes only its local sheet and purchasable state.
 */
@Composable
fun WishlistProductWidget(
    wishlistProduct: WishlistProduct,
    onEvent: (Event) -> Unit = { },
) {
    // In previews this is true, and the product image is replaced by a grey box, so AsyncImage and
    // images.first() are never reached there.
    val inspectionMode = LocalInspectionMode.current
    val product = wishlistProduct.product
    val context = LocalContext.current
    // Toggled by the size selector row and by the sheet callbacks; while true the sizes bottom
    // sheet is composed above the card.
    var showSizes by remember { mutableStateOf(false) }
    // Starts from the product-level flag and is later narrowed by the matching SKU further down.
    // remember has no key, so the slot keeps its last value until that reassignment runs again.
    var purchasable by remember { mutableStateOf(product?.purchasable == true) }

    // A missing product renders nothing. Both remember calls sit above this return, so they run on
    // every composition whether or not product is null.
    if (product == null) return

    if (showSizes) {
        SizesBottomSheetWidget(
            skus = product.skus,
            onItemSelected = { item ->
                showSizes = !showSizes
                item?.let {
                    // Picking an entry closes the sheet, because showSizes is true while the sheet
                    // is shown, and reports the variant plus the chosen SKU's part number. A null
                    // item only closes the sheet. The item payload is cast to ProductSku, so any
                    // other payload type throws ClassCastException.
                    onEvent(
                        Event.UpdateSize(
                            WishlistProductUpdate(
                                wishlistProduct.variantId,
                                (it.item as ProductSku).partNumber.toString()
                            )
                        )
                    )
                }
            },
            onCloseButtonTap = { showSizes = false }
        )
    }

    Column(
        modifier = Modifier
            .background(taltenexWhite)
            .clickable {
                // Taps not consumed by the inner clickable cart, delete and size elements open the
                // entry's target.
                onEvent(Event.OpenTarget(wishlistProduct))
            }
            .padding(start = 16.dp, top = 16.dp)
    ) {
        Row {
            Box(Modifier.size(80.dp)) {
                // Uses only the first image for both source and alt text. first() throws on an
                // empty list, and the preview's empty image list only renders because inspection
                // mode takes the grey box branch.
                if (!inspectionMode) AsyncImage(
                    model = product.images.first().src,
                    contentDescription = product.images.first().altText,
                    modifier = Modifier.then(if (!product.purchasable) Modifier.alpha(DISABLED_ALPHA) else Modifier)
                ) else Box(Modifier.fillMaxSize().background(taltenexLightGrey))
            }
            // weight(1f) gives this text column all the row width left after the 80dp image and
            // the action column.
            Column(
                Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .semantics {
                        // The description is set only when altText is non-null; an empty string is
                        // still applied as an empty description.
                        wishlistProduct.altText?.let {
                            contentDescription = it
                        }
                    }
            ) {
                // isNewAvailable is nullable, so both null and false hide the badge.
                if (product.isNewAvailable == true) {
                    Text(
                        text = stringResource(R.string.wishlist_header_now_available),
                        style = regularXxxs.copy(color = taltenexBlack),
                        modifier = Modifier
                            .background(taltenexLightGrey, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    )
                    Spacer(Modifier.height(2.dp))
                }
                // Name, color and image are dimmed with DISABLED_ALPHA based on the product flag,
                // not on the SKU-level purchasable state.
                Text(
                    text = product.name,
                    modifier = Modifier.then(if (!product.purchasable) Modifier.alpha(DISABLED_ALPHA) else Modifier),
                    style = regularXs.copy(taltenexBlack)
                )
                Spacer(modifier = Modifier.height(4.dp))
                product.color?.let {
                    Text(
                        text = stringResource(R.string.wishlist_product_color, it.label),
                        modifier = Modifier.then(if (!product.purchasable) Modifier.alpha(DISABLED_ALPHA) else Modifier),
                        style = lightXxs.copy(taltenexBlack)
                    )
                }
                // Shown for any non-null hint, so an empty string still draws the info icon with
                // blank text beside it.
                wishlistProduct.hintText?.let {
                    Spacer(Modifier.height(8.dp))
                    Row {
                        Image(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(it, style = lightXxs.copy(taltenexBlack))
                    }
                }
            }
            Column(
                Modifier.padding(end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Resolved here because stringResource is composable and cannot be called inside
                // the semantics lambda.
                val addToCartDescription = stringResource(R.string.add_to_cart_button)
                // The border fades and the click handler is dropped when purchasable is false. The
                // green icon tint never changes, so the alpha modifier on the box is what dims the
                // icon.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .border(
                            1.dp,
                            taltenexGreen3To1.copy(alpha = if (purchasable) ENABLED_ALPHA else DISABLED_ALPHA),
                            RoundedCornerShape(4.dp)
                        )
                        .semantics {
                            contentDescription = addToCartDescription
                        }
                        .then(
                            if (purchasable) {
                                Modifier
                                    .clickable {
                                        // Wraps this single entry in a list for the add-to-cart
                                        // event.
                                        onEvent(Event.AddToCartFromWishlist(listOf(wishlistProduct)))
                                    }
                            }
                            else {
                                Modifier.alpha(DISABLED_ALPHA)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_shopping_cart_24dp),
                        contentDescription = stringResource(R.string.add_to_cart_button),
                        modifier = Modifier,
                        tint = taltenexGreen3To1
                    )
                }
                Spacer(Modifier.height(8.dp))
                // Joins the delete label and its hint into one spoken string. It is captured
                // before the semantics block for the same reason as the cart description.
                val deleteDescription = stringResource(
                    R.string.product_a11y_delete
                ) + ", " + stringResource(
                    R.string.product_a11y_delete_wishlist_hint
                )
                Icon(
                    painter = painterResource(R.drawable.ic_close_24dp),
                    contentDescription = stringResource(R.string.modal_view_cancel),
                    modifier = Modifier
                        .semantics {
                            contentDescription = deleteDescription
                        }
                        .clickable {
                            // Removal is addressed by variantId only.
                            onEvent(Event.RemoveVariantIdFromWishlist(wishlistProduct.variantId))
                        },
                    tint = taltenexMidGrey
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = taltenexLightGrey)
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Local and reset to false on every composition; it stays false when no SKU matches
            // the variant.
            var hasSizes = false
            // Looks up the SKU whose part number equals the wishlist variantId. If none matches,
            // the size selector is skipped and purchasable keeps its previous value.
            product.skus.find { it.partNumber == wishlistProduct.variantId }?.let { productSku ->
                hasSizes = product.skus.isNotEmpty() && product.skus.first().size != "-"

                // Example: product purchasable and SKU not gives false, which disables the cart
                // button above and colours the size text red.
                purchasable = product.purchasable && productSku.purchasable

                // Reads as the size label, the SKU size and the size hint joined with ": " and ",
                // ".
                val sizeA11Y = stringResource(R.string.pds_a11y_size) +
                    ": " + productSku.size +
                    ", " + stringResource(R.string.pds_a11y_size_hint)

                if (hasSizes) Column {
                    Row(
                        modifier = Modifier
                            .widthIn(min = 137.dp)
                            .heightIn(min = 40.dp)
                            .clickable { showSizes = !showSizes }
                            .border(1.dp, taltenexGrey, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp)
                            .semantics {
                                contentDescription = sizeA11Y
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Red appears only when the product is purchasable but this SKU is not. If
                        // product.purchasable is false, the first operand is true and the text
                        // stays bluish grey whatever the SKU says.
                        Text(
                            text = productSku.size,
                            style = regularXs.copy(
                                color = if (!product.purchasable || purchasable)
                                    taltenexBluishGrey
                                else
                                    taltenexRed
                            )
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_down_18dp),
                            contentDescription = null,
                            tint = taltenexBluishGrey
                        )
                    }
                }
            }


            // weight(1f) lets the price column take the width beside the optional size selector,
            // with content aligned to the end.
            Column(
                modifier = Modifier.weight(1f).heightIn(min = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                ProductPriceWidget(
                    productPrice = product.price
                )
                // A non-blank annotation wins. Its let returns Unit, which is non-null, so the
                // elvis branch is skipped. A null or blank annotation falls through to the
                // per-unit price, and if that is null too, no second line appears.
                product.productPriceAnnotation?.takeIf { ! it.isNullOrBlank() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 4.dp),
                        style = regularXxxs.copy(
                            color = taltenexDarkGrey,
                            fontSize = regularXxxs.fontSize.maxSize22
                        )
                    )
                } ?: product.price.perUnitDisplay?.let { perUnitDisplay ->
                    Text(
                        text = perUnitDisplay,
                        modifier = Modifier
                            .semantics {
                                // Screen readers get the accessible per-unit text when present,
                                // otherwise the displayed text.
                                contentDescription = product.price.perUnitA11y ?: perUnitDisplay
                            }
                            .padding(top = 4.dp),
                        style = regularXxxs.copy(
                            color = taltenexDarkGrey,
                            fontSize = regularXxxs.fontSize.maxSize22
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * PreviewFontScale renders this preview once per font scale, to check how the layout wraps at
 * larger text sizes.
 */
@PreviewFontScale
@Composable
fun WishlistProductWidgetPreview() {
    // Positional values fill the price, its second amount, the per-unit display and the per-unit
    // accessibility text, the last two being read by the price column.
    val price = ProductPrice(
        "200 €",
        "120 €",
        "12 € / kg",
        "Preis pro  kg: 12 €"
    )
    // images is empty, so this product renders only through the inspection-mode branch. hintText
    // here is the product's own field; the widget reads the hint from WishlistProduct instead.
    val product = Product(
        id = "2",
        name = "Pullover mit Kapuze",
        articleNumber = "2323",
        sapNumber = "2323",
        partNumber = "2323",
        purchasable = true,
        sustainable = true,
        availability = ProductAvailability.OUT_OF_STOCK,
        price = price,
        color = ProductColorContent(
            label = "grün",
            color = HexColor("23"),
            partNumber = "34",
            image = ProductImage("", null, null, null),
            outOfStock = false
        ),
        colorTracking = ProductColorTracking(""),
        otherColors = emptyList(),
        mainBrand = null,
        subBrand = null,
        images = emptyList(),
        skus = listOf(
            ProductSku(
                "1",
                "23",
                "L",
                2,
                true,
                true,
                price,
                ProductAvailability.AVAILABLE
            ),
        ),
        labels = emptyList(),
        certificates = emptyList(),
        isOnWishlist = true,
        tracking = null,
        firstAvailableSku = null,
        isRecoProduct = false,
        productPriceAnnotation = null,
        hintText = "Leider ist dieser Artikel bereits ausverkauft",
        isNewAvailable = true
    )

    // variantId "23" matches the single SKU's part number, so the size selector shows "L". Empty
    // altText and hintText still set an empty description and draw the info row. isNewAvailable
    // true shows the availability badge.
    WishlistProductWidget(
        WishlistProduct(
            variantId = "23",
            optionId = "23",
            trackingInfo = "er",
            altText = "",
            hintText = "",
            product = product,
            dateAdded = "23"
        )
    )
}
