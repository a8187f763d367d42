/*
 * Holds stored composable lambdas for a cart screen's lazy list. Two of them render a list header,
 * and the third renders a half-screen empty state. Each lambda is kept in a val, so every caller
 * reuses the same instance and does not create a new one.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.theme.TaltenexGreen

internal object `ComposableSingletons$CartScreenKt` {
    /**
     * Passes a fixed 0 to products_count, so this header always shows the zero-count text whatever
     * the cart holds.
     */
    internal val `lambda$1145513071`: @Composable LazyItemScope.() -> Unit = {
        ListHeaderWidget(stringResource(R.string.products_count, 0))
    }

    /**
     * Identical to lambda$1145513071, with the same literal 0.
     */
    internal val `lambda$29850774`: @Composable LazyItemScope.() -> Unit = {
        ListHeaderWidget(stringResource(R.string.products_count, 0))
    }

    /**
     * No-result state: headline and copy come from the shoppingcart_no_result strings, and the
     * illustration is tinted TaltenexGreen.
     */
    internal val `lambda$62288383`: @Composable LazyItemScope.() -> Unit = {
        HalfScreenErrorCase(
            text = stringResource(id = R.string.shoppingcart_no_result_copy),
            illustrationResId = R.drawable.es_warenkorb,
            headline = stringResource(id = R.string.shoppingcart_no_result_headline),
            illustrationTint = TaltenexGreen,
        )
    }
}
