/*
 * Shows a cart item's quantity as an 88 dp dropdown such as "3x" and opens AmountBottomSheetWidget
 * when tapped. Remembered local state toggles the sheet, and a picked amount is reported through
 * onAmountChanged.
 */
package de.taltenex.features.core.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.cart.domain.model.CartItem

@Composable
fun AmountDropdownWidget(
    cartItem: CartItem,
    onAmountChanged: (amount: Int) -> Unit
) {
    var isBottomSheetVisible by remember { mutableStateOf(false) }
    // Nothing is drawn when the item has no product or no SKU flagged selected.
    val product = cartItem.product ?: return
    val sku = product.skus?.find { sku -> sku.selected } ?: return

    if (isBottomSheetVisible) {
        AmountBottomSheetWidget(
            quantity = cartItem.quantity,
            inventory = sku.inventory,
            onItemSelected = { item ->
                isBottomSheetVisible = false
                (item?.item as? Int)?.let {
                    onAmountChanged(it)
                }
            },
            onCloseButtonTap = {
                isBottomSheetVisible = false
            },
        )
    }

    val a11yContentDescription =
        stringResource(R.string.pds_a11y_quantity) + ": " + cartItem.quantity + ", " + stringResource(
            R.string.pds_a11y_quantity_hint
        )

    // For example, quantity 5 with inventory 3 shows the warning, as does any quantity on an
    // unpurchasable product.
    val isAvailable = sku.inventory >= cartItem.quantity && product.purchasable
    val text = cartItem.quantity.toString() + "x"
    DropdownWidget(
        text,
        contentDescription = a11yContentDescription,
        width = 88.dp,
        warning = !isAvailable,
    ) {
        isBottomSheetVisible = true
    }
}
