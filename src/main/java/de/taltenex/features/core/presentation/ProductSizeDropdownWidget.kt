/*
 * Shows the current variant's size as a dropdown and opens a size bottom sheet when it is tapped.
 * isExpanded is remembered across recompositions and is switched by the dropdown, by a sheet
 * selection or by the sheet's close button. Choosing a size reports the current variant id
 * together with the chosen SKU's part number.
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
import de.taltenex.features.product.domain.model.ProductSku

@Composable
fun ProductSizeDropdownWidget(
    currentVariantId: String,
    isPurchasable: Boolean,
    skus: List<ProductSku>,
    onSizeChanged: (variant: String, newVariantId: String) -> Unit,
) {
    var isExpanded by remember { mutableStateOf(false) }

    // With no SKUs, neither the sheet nor the dropdown is shown.
    if (skus.isEmpty()) return

    if (isExpanded) {
        SizesBottomSheetWidget(
            skus = skus,
            onItemSelected = { item: SheetItem? ->
                isExpanded = !isExpanded
                item?.let {
                    val sku = it.item as ProductSku
                    onSizeChanged(currentVariantId, sku.partNumber.toString())
                }
            },
            onCloseButtonTap = { isExpanded = false },
        )
    }

    // If no SKU matches currentVariantId, the dropdown is hidden, but an already open sheet still
    // shows.
    val currentSku = skus.firstOrNull { it.partNumber == currentVariantId }
    if (currentSku != null) {
        // A warning appears when either the product or this size cannot be bought; for example,
        // product true and size false gives warning = true.
        val currentSkuIsPurchasable =
            isPurchasable && currentSku.purchasable
        DropdownWidget(
            text = currentSku.size,
            contentDescription = stringResource(R.string.pds_a11y_size) + ": " + currentSku.size + ", " + stringResource(
                R.string.pds_a11y_size_hint
            ),
            width = 137.dp,
            warning = !currentSkuIsPurchasable
        ) { isExpanded = !isExpanded }
    }
}
