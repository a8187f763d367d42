package de.taltenex.features.cart.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.product.presentation.ShippingModesWidget
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.theme.taltenexWhite

/**
 * The cart's ship modes under a shipping headline, one row per mode as the BFF sends it.
 */
@Composable
fun CartShippingCostsWidget(shipping: List<ProductDetail.ShipMode>) {
    Column(modifier = Modifier.background(taltenexWhite)) {
        ListHeaderWidget(stringResource(R.string.pds_headline_shipping))
        ShippingModesWidget(shipModes = shipping)
    }
}
