/*
 * Turns product SKUs into sheet rows and shows them in a bottom sheet titled with the
 * size-selection string. For each SKU it builds an accessibility text, a title made of the size
 * plus optional sold-out and small-stock notes, and a selector state derived from selection and
 * purchasability. Row taps and close taps go straight to the caller's callbacks.
 */
package de.taltenex.features.core.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.view.shared.SelectorState

@Composable
fun SizesBottomSheetWidget(
    skus: List<ProductSku>,
    showAvailability: Boolean = true,
    hideSoldOut: Boolean = false,
    disableUnavailable: Boolean = true,
    onItemSelected: (SheetItem?) -> Unit,
    onCloseButtonTap: () -> Unit,
) {
    val title =
        with(R.string.dropdown_select_size) {
            stringResource(id = this)
        }
    // Computed once for all rows; when no SKU has inventory, no row gets a sold-out note.
    val hasStock =
        skus.any {
            it.inventory > 0
        }

    // Example: a selected SKU of size M reads the selection string, a comma, then the size string
    // and ":M"; an unselected one omits the first part.
    val items =
        skus.map { sku ->
            val description = if (sku.selected) {
                with(R.string.pds_a11y_dropdown_selection) {
                    "${stringResource(id = this)}, "
                }
            } else {
                ""
            } + with(R.string.dropdown_select_size) {
                stringResource(id = this)
            } +
                    ":${sku.size}"
            var state = if (sku.selected) {
                SelectorState.SELECTED
            } else {
                SelectorState.UNSELECTED
            }

            val text =
                sku.size +
                    if (showAvailability) {
                        // The sold-out note appears only when availability is shown, hiding is
                        // off, the SKU is not purchasable and some SKU still has stock.
                        val soldOutInfo =
                            if (hideSoldOut || sku.purchasable || !hasStock) {
                                ""
                            } else {
                                with(R.string.wishlist_select_size_sold_out) {
                                    " ${stringResource(id = this)}"
                                }
                            }

                        val smallStockInfo =
                            if (sku.availability == ProductAvailability.SMALL_STOCK && sku.purchasable) {
                                with(R.string.wishlist_select_size_small_stock) {
                                    " ${stringResource(id = this)}"
                                }
                            } else {
                                ""
                            }
                        soldOutInfo + smallStockInfo
                    } else {
                        ""
                    }
            // With disableUnavailable, unpurchasable SKUs become DISABLED even when selected;
            // otherwise, if availability is shown, a selected one becomes SELECTED_UNAVAILABLE and
            // any other UNAVAILABLE.
            if (!sku.purchasable) {
                if (!disableUnavailable && showAvailability) {
                    state = when (state) {
                        SelectorState.SELECTED -> SelectorState.SELECTED_UNAVAILABLE
                        else -> SelectorState.UNAVAILABLE
                    }
                }
                if (disableUnavailable) {
                    state = SelectorState.DISABLED
                }
            }
            SheetItem(
                title = text,
                contentDescription = description,
                item = sku,
                isSelected = sku.selected,
                state = state,
            )
        }
    BottomSheetWidget(
        title = title,
        items = items,
        onItemSelected = onItemSelected,
        onDismiss = onCloseButtonTap,
    )
}
