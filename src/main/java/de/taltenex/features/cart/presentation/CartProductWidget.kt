/*
 * Renders one cart entry as a tappable card. The top row shows the product image, then name,
 * colour, price, an annotation or per-unit line and a hint or availability line, and on the right
 * the favourite and remove controls. A divider follows, then a row with the amount and size
 * dropdowns and the item's total price, then CartAdjustmentWidget. The widget holds no state of
 * its own: every user action leaves as an Event through the single onEvent callback, and the
 * caller updates the CartItem in response.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.common.Constants.DISABLED_ALPHA
import de.taltenex.features.cart.domain.model.CartItem
import de.taltenex.features.cart.domain.model.Discount
import de.taltenex.features.cart.domain.model.HintText
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image as CommonImage
import de.taltenex.features.core.presentation.AmountDropdownWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.ProductImageBoxWidget
import de.taltenex.features.core.presentation.ProductSizeDropdownWidget
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductCertificate
import de.taltenex.features.product.domain.model.ProductColorContent
import de.taltenex.features.product.domain.model.ProductColorTracking
import de.taltenex.features.product.domain.model.ProductLabel
import de.taltenex.features.product.domain.model.ProductPrice
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.features.product_list.presentation.ProductPriceWidget
import de.taltenex.features.product_list.presentation.favorite.ProductFavoriteWidget
import de.taltenex.model.utils.maxSize22
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.regularXxxs

/**
 * Draws the card for one CartItem and maps each user action to an Event: the card tap opens the
 * item, the close icon removes it, and the dropdowns change its amount or size.
 */
@Composable
fun CartProductWidget(item: CartItem, onEvent: (Event) -> Unit) {
    // A CartItem without a product draws nothing at all, not even the dividers, because the
    // composable returns before emitting any layout.
    val product = item.product ?: return

    Column(
        modifier = Modifier
            .background(taltenexWhite)
            .clickable { onEvent(Event.OpenTarget(item)) }
            .padding(start = 16.dp, top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Top row inside card: image + info + heart/remove
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // product.images must hold at least one entry, because first() throws on an empty
            // list; the enclosing row's IntrinsicSize.Max height lets both side columns fill it
            // below.
            ProductImageBoxWidget(image = product.images.first(), purchasable = product.purchasable)
            // weight(1f) gives this column all width left after the image and the right-hand
            // controls, and fillMaxHeight stretches it to the row's intrinsic height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .fillMaxHeight()
                    .semantics {
                        // The description is set only when altText is non-null; an empty but
                        // non-null altText is still applied as it stands.
                        item.altText?.let { contentDescription = it }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = product.name,
                    style = regularXs.copy(color = taltenexBlack),
                    modifier = Modifier.then(
                        if (!product.purchasable) {
                            // Non-purchasable products are dimmed with DISABLED_ALPHA; the name,
                            // colour, price and per-unit text each repeat this check, but the
                            // annotation text and the hint row below do not.
                            Modifier.alpha(DISABLED_ALPHA)
                        } else {
                            Modifier
                        }
                    )
                )

                Spacer(Modifier.height(4.dp))

                // The colour line is skipped entirely when the product has no colour.
                product.color?.let {
                    Text(
                        text = it.label,
                        style = lightXxs.copy(color = taltenexBlack), modifier = Modifier.then(
                            if (!product.purchasable) {
                                Modifier.alpha(DISABLED_ALPHA)
                            } else {
                                Modifier
                            }
                        ))
                }

                Spacer(Modifier.height(8.dp))

                ProductPriceWidget(
                    modifier = Modifier.then(
                        if (!product.purchasable) {
                            Modifier.alpha(DISABLED_ALPHA)
                        } else {
                            Modifier
                        }
                    ),
                    productPrice = product.price
                )

                // A non-blank annotation replaces the per-unit price line; only a null or blank
                // annotation falls back to perUnitDisplay, and if that is also null no line
                // appears.
                if (!product.productPriceAnnotation.isNullOrBlank()) {
                    Text(
                        product.productPriceAnnotation,
                        modifier = Modifier.padding(top = 4.dp),
                        style = regularXxxs.copy(
                            color = taltenexDarkGrey,
                            fontSize = regularXxxs.fontSize.maxSize22,
                        )
                    )
                } else {
                    // Shown only when the price carries a per-unit display string.
                    product.price.perUnitDisplay?.let {
                        Text(
                            it,
                            modifier = Modifier
                                .then(
                                    if (!product.purchasable) {
                                        Modifier.alpha(DISABLED_ALPHA)
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(top = 4.dp)
                                .semantics {
                                    // Screen readers get perUnitA11y when present, otherwise the
                                    // visible text; the preview's "10 € / kg" would be read as its
                                    // perUnitA11y sentence.
                                    contentDescription = product.price.perUnitA11y ?: it
                                },
                            style = regularXxxs.copy(
                                color = taltenexDarkGrey,
                                fontSize = regularXxxs.fontSize.maxSize22,
                            )
                        )
                    }
                }

                Spacer(Modifier.height(8.dp))

                // With hints present, this extra spacer joins the one above, so the gap before the
                // hint row is 16dp instead of 8dp.
                item.hintTexts?.let { hintTexts ->
                    Spacer(Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            modifier = Modifier.size(16.dp),
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = null,
                        )
                        Spacer(Modifier.width(8.dp))
                        // Labels are joined with no separator, so hints "A" and "B" show as "AB";
                        // a non-null empty list still shows the info icon beside empty text.
                        Text(
                            text = hintTexts.joinToString("") { it.label },
                            style = lightXxs.copy(color = taltenexBlack),
                        )
                    }
                } ?: run {
                    // Reached only when hintTexts is null, and even then the availability line
                    // appears only for AVAILABLE products, so other states show no status line.
                    if (product.availability == ProductAvailability.AVAILABLE) {
                        Text(
                            text = stringResource(id = R.string.product_status_available),
                            style = lightXxs.copy(color = taltenexBlack),
                        )
                    }
                }
            }
            // Because the row has an intrinsic height and this column fills it, the favourite and
            // remove controls are centred against the full height of the text column.
            Column(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The favourite widget gets the same onEvent, so its events go to the same caller
                // as the card's own.
                ProductFavoriteWidget(product = product, onEvent = onEvent)

                Spacer(Modifier.height(8.dp))

                val a11yLabelRemove = stringResource(R.string.product_a11y_delete)
                val a11yHintRemove = stringResource(R.string.product_a11y_delete_hint)
                // Label and hint are combined into one string, for example "<label>, <hint>", and
                // set as the description for the remove icon.
                val a11yDescription = "$a11yLabelRemove, $a11yHintRemove"

                Icon(
                    modifier = Modifier
                        .semantics {
                            contentDescription = a11yDescription
                        }
                        .clickable {
                            // Removal is keyed by variantId alone, not by optionId or the whole
                            // item.
                            onEvent(Event.RemoveFromCart(item.variantId))
                        },
                    painter = painterResource(R.drawable.ic_close_24dp),
                    contentDescription = stringResource(R.string.modal_view_cancel),
                    tint = taltenexMidGrey,
                )
            }
        }

        Spacer(Modifier.height(16.dp))
        HorizontalDivider(modifier = Modifier, thickness = 1.dp, color = taltenexLightGrey)
        Spacer(Modifier.height(16.dp))

        // Bottom row: quantity / variant dropdowns and total price
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The dropdown reports only the chosen amount; the item is attached here so the
            // receiver knows which cart line changed.
            AmountDropdownWidget(cartItem = item) { amount ->
                onEvent(Event.ChangeCartAmount(item, amount))
            }

            Spacer(modifier = Modifier.width(16.dp))

            // The first callback argument is ignored; only the chosen variantId is forwarded with
            // the item.
            ProductSizeDropdownWidget(
                currentVariantId = item.variantId,
                isPurchasable = product.purchasable,
                skus = product.skus
            ) { _, variantId ->
                onEvent(Event.ChangeCartSize(item, variantId))
            }

            // weight(1f) pushes the total price to the right edge, and heightIn keeps the column
            // at least 40dp tall.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(40.dp),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Center
            ) {

                // The spoken price joins the localised price label and the total, so "25,00 €"
                // would be read as "<label>: 25,00 €".
                val priceA11y = "${stringResource(R.string.pds_a11y_price)}: ${item.totalPrice}"
                Text(
                    text = item.totalPrice,
                    style = regularXs,
                    modifier = Modifier.semantics { this.contentDescription = priceA11y }
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        // Shown for every item directly below the price row and above the closing divider.
        CartAdjustmentWidget(cartItem = item)

        // This closing divider uses taltenexGrey, unlike the taltenexLightGrey divider between the
        // two rows.
        HorizontalDivider(modifier = Modifier, thickness = 1.dp, color = taltenexGrey)
    }
}

/**
 * Builds sample data and draws one card for the design preview; the sample item has non-null
 * hintTexts, so the hint row is shown in place of the availability line.
 */
@Composable
@Preview
fun CartProductWidgetPreview() {

    // The price carries both a per-unit display and a per-unit accessibility text, so either
    // reading of the per-unit line can be checked.
    val productPrice = ProductPrice(
        currentDisplay = "120 €",
        strikeDisplay = "200 €",
        perUnitDisplay = "10 € / kg",
        perUnitA11y = "Preis pro  kg: 10 €"
    )

    // One selected, purchasable SKU, which is the only option the size dropdown receives.
    val skuActive = ProductSku(
        id = "1",
        partNumber = "2323",
        size = "L",
        inventory = 2,
        purchasable = true,
        selected = true,
        price = productPrice,
        availability = ProductAvailability.AVAILABLE
    )

    // Product is built from positional arguments, so their order must match the Product
    // constructor exactly; it holds one image, which CartProductWidget needs for first().
    val product = Product(
        "2",
        "Pullover mit Kapuze",
        "2323",
        "2323",
        "2323",
        true,
        null,
        true,
        ProductAvailability.OUT_OF_STOCK,
        productPrice,
        ProductColorContent("grün", HexColor("23"), "34", CommonImage("", null, null, null), false),
        ProductColorTracking(""),
        emptyList<ProductColorContent>(),
        null,
        null,
        listOf(CommonImage("", null, null, null)),
        listOf(skuActive),
        emptyList<ProductLabel>(),
        emptyList<ProductCertificate>(),
        true,
        null,
        false,
        null,
        "Leider ist dieser Artikel bereits ausverkauft",
        true
    )

    // variantId matches the SKU's id, so the size dropdown starts on that SKU; the two discounts
    // are not read by CartProductWidget itself.
    val cartItem = CartItem(
        variantId = "1",
        optionId = "1",
        trackingInfo = null,
        dateAdded = "02.02.2000",
        quantity = 1,
        product = product,
        hintTexts = listOf(HintText("Leider ist dieser Artikel bereits ausverkauft", null, null)),
        discounts = listOf(Discount("example 1", "23,23 €"), Discount("example 2", "23,23 €")),
        totalPrice = "25,00 €",
        totalDiscountPrice = "23,23 €",
        altText = ""
    )

    // The no-op callback means taps in the preview trigger nothing.
    CartProductWidget(item = cartItem, onEvent = {})
}
