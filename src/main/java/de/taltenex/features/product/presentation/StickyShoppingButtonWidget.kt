/*
 * Shows a sticky bar with the product price, an optional price-fixing note, shipping info and an
 * add-to-cart button. It starts with price and button side by side. The button label's text layout
 * is reported back to the top-level widget, which moves to a stacked layout once that label
 * overflows. Both layouts take the same parameters and pass the click callbacks straight through,
 * so the switch changes only the arrangement. The two previews at a 200dp width with font scaling
 * cover cases with and without the price-fixing note.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.product.domain.model.ProductPrice
import de.taltenex.features.product_list.presentation.ProductPriceFixingAnnotation
import de.taltenex.features.product_list.presentation.ProductPriceWidget
import de.taltenex.features.themeworld.domain.model.Button
import de.taltenex.model.utils.maxSize30
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGreenForeColor
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularM
import java.util.HashMap

/**
 * Chooses between the side-by-side and stacked layouts by reading the button label's text layout,
 * and draws a top divider above whichever one is shown.
 */
@Composable
fun StickyShoppingButtonWidget(
    productPrice: ProductPrice,
    showPriceFixing: Boolean,
    priceFixingText: String?,
    addToCartEnabled: Boolean = true,
    onShippingClick: () -> Unit,
    onAddToCartClick: () -> Unit,
) {
    // Starts as null, which counts as no overflow, so the first composition always uses the
    // side-by-side layout.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // derivedStateOf recomposes readers only when the Boolean flips, not on every new layout
    // result, so repeated label measurements do not force recompositions.
    val hasVisualOverflow by remember {
        derivedStateOf {
            textLayoutResult?.hasVisualOverflow ?: false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws a 1dp grey line across the full width above either layout.
        HorizontalDivider(
            modifier = Modifier,
            thickness = 1.dp,
            color = taltenexGrey
        )
        // Once this turns true it stays true for as long as this remembered state lives. The
        // stacked branch's callback ignores layout results, so textLayoutResult keeps the last
        // overflowing value from the side-by-side layout.
        if (hasVisualOverflow) {
            VerticalAlignedItems(
                productPrice,
                showPriceFixing,
                priceFixingText,
                addToCartEnabled,
                onShippingClick,
                onAddToCartClick
            ) { // we only use it to know when we need to switch to vertical items
            }
        } else {
            // Trace: the label overflows its half of the row, the callback stores a result with
            // hasVisualOverflow true, the derived state flips, and the next composition drops this
            // branch for the stacked one.
            HorizontalAlignedItems(
                productPrice,
                showPriceFixing,
                priceFixingText,
                addToCartEnabled,
                onShippingClick,
                onAddToCartClick
            ) {
                // Writing snapshot state from the layout callback schedules a recomposition, so an
                // overflowing label briefly appears side by side before the stacked layout
                // replaces it.
                textLayoutResult = it
            }
        }
    }
}

/**
 * Price and shipping info on the left, add-to-cart button on the right.
 */
@Composable
fun HorizontalAlignedItems(
    productPrice: ProductPrice,
    showPriceFixing: Boolean,
    priceFixingText: String?,
    addToCartEnabled: Boolean = true,
    onShippingClick: () -> Unit,
    onAddToCartClick: () -> Unit,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // Each column has weight 1f, so both halves split the width left after the 16dp side padding.
    // At the previews' 200dp width, that leaves 168dp, or 84dp per half.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .semantics {
                // Groups the row's children for accessibility traversal so that the traversalIndex
                // values below order them within this row.
                isTraversalGroup = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // BEGIN LEFT SIDE
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {
                    // Index 0 against the button's 1 makes screen readers visit the merged price
                    // block before the button. mergeDescendants presents price, annotation and
                    // shipping text as one node.
                    traversalIndex = 0f
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The font size here is passed through maxSize30; the stacked layout calls
            // ProductPriceWidget with its default size instead.
            ProductPriceWidget(
                productPrice = productPrice,
                fontSize = regularM.fontSize.maxSize30
            )
            // The 2dp gap is added only together with the annotation, so hiding the note leaves no
            // extra space.
            if (showPriceFixing) {
                Spacer(modifier = Modifier.height(2.dp))
                ProductPriceFixingAnnotation(text = priceFixingText)
            }
            Spacer(modifier = Modifier.height(2.dp))
            ShippingCostWidget(
                onShippingClick = onShippingClick
            )
        }
        // END LEFT SIDE

        // BEGIN RIGHT SIDE
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics {
                    // Second in traversal order within the group set on the Row.
                    traversalIndex = 1f
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clicks are handed to onClick; this button's label overflowing its half of
            // the row is what flips the parent to the stacked layout.
            FixedHeightButtonWidget(
                button = Button(
                    stringResource(R.string.add_to_cart_button),
                    LinkAction(
                        LinkActionType.PRODUCT,
                        "",
                        null,
                        null,
                        anchor = null,
                        trackingInfo = null
                    ),
                    null,
                    null
                ),
                icon = R.drawable.ic_arrow_right_18,
                color = taltenexGreen,
                contentColor = taltenexGreenForeColor,
                enabled = addToCartEnabled,
                onTextLayout = onTextLayout,
                onClick = onAddToCartClick
            )
        }
    }
}

/**
 * Price and shipping info stacked above the add-to-cart button.
 */
@Composable
fun VerticalAlignedItems(
    productPrice: ProductPrice,
    showPriceFixing: Boolean,
    priceFixingText: String?,
    addToCartEnabled: Boolean = true,
    onShippingClick: () -> Unit,
    onAddToCartClick: () -> Unit,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // Stacks everything in one full-width column, with 16dp bottom padding instead of the
    // side-by-side layout's 8dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same content and spacing as the left half of the side-by-side layout, except for the
        // font size argument.
        ProductPriceWidget(
            productPrice = productPrice
        )
        if (showPriceFixing) {
            Spacer(modifier = Modifier.height(2.dp))
            ProductPriceFixingAnnotation(text = priceFixingText)
        }
        Spacer(modifier = Modifier.height(2.dp))

        ShippingCostWidget(
            onShippingClick = onShippingClick
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The button's configuration matches the side-by-side layout. Its onTextLayout is whatever
        // the caller passes, and the top-level widget passes a lambda that stores nothing here.
        FixedHeightButtonWidget(
            button = Button(
                stringResource(R.string.add_to_cart_button),
                LinkAction(
                    LinkActionType.PRODUCT,
                    "",
                    null,
                    null,
                    anchor = null,
                    trackingInfo = null
                ),
                null,
                null
            ),
            icon = R.drawable.ic_arrow_right_18,
            color = taltenexGreen,
            contentColor = taltenexGreenForeColor,
            enabled = addToCartEnabled,
            onTextLayout = onTextLayout,
            onClick = onAddToCartClick
        )
    }
}

/**
 * A narrow width combined with font-scale variants gives label widths that exercise both layouts,
 * here with the price-fixing note shown.
 */
@Preview(widthDp = 200)
@PreviewFontScale
@Composable
fun StickyShoppingButtonWidgetPreview() {
    StickyShoppingButtonWidget(
        productPrice = ProductPrice(
            currentDisplay = "2000 €",
            strikeDisplay = null,
            perUnitDisplay = "200 € / kg",
            perUnitA11y = "Preis pro  kg: 200 €"
        ),
        showPriceFixing = true,
        priceFixingText = "test",
        onShippingClick = {},
        onAddToCartClick = {}
    )
}

@Preview(widthDp = 200)
@PreviewFontScale
@Composable
fun StickyShoppingButtonWidgetUnitPreview() {
    // Same setup as the preview above but without the price-fixing note, so the annotation and its
    // spacer are left out.
    StickyShoppingButtonWidget(
        productPrice = ProductPrice(
            currentDisplay = "2000 €",
            strikeDisplay = null,
            perUnitDisplay = "200 € / kg",
            perUnitA11y = "Preis pro  kg: 200 €"
        ),
        showPriceFixing = false,
        priceFixingText = null,
        onShippingClick = {},
        onAddToCartClick = {}
    )
}
