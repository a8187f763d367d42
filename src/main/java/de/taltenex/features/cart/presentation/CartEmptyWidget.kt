package de.taltenex.features.cart.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.presentation.theme.taltenexGreen

/**
 * Empty cart: the shoppingcart_no_result illustration, headline and copy, headline in the
 * shopping green.
 */
@Composable
fun CartEmptyWidget() {
    HalfScreenErrorCase(
        errorMessage = stringResource(id = R.string.shoppingcart_no_result_copy),
        imageRes = R.drawable.es_warenkorb,
        headline = stringResource(id = R.string.shoppingcart_no_result_headline),
        headlineColor = taltenexGreen,
    )
}
