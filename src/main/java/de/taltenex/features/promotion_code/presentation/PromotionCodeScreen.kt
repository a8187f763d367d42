/*
 * Renders a list of promotion codes under a top bar, with confirmation dialogs for using a code
 * online or at a store. A row's online or store tap stores a pending dialog in remembered local
 * state, but only when requireOnline returns true. Confirming that dialog passes its code to
 * onAddToCart or onAddToStore and clears the state, and dismissing clears it too. Revert taps skip
 * any dialog and go straight to onRevertClick after the same online check.
 */
package de.taltenex.features.promotion_code.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.view.viewmodels.PromoCode

import java.util.Date

@Composable
fun PromotionCodeScreen(
    state: PromotionCodeViewModel.PromotionCodeState,
    onAddToCart: (String) -> Unit,
    onAddToStore: (String) -> Unit,
    onRevertClick: (String) -> Unit,
    onClose: () -> Unit,
    requireOnline: () -> Boolean = { true },
    onTopBarHeightChanged: (Int) -> Unit = {}
) {
    // Holds at most one pending dialog, and null means none is shown. Being remembered, it
    // survives recomposition but is lost when the screen leaves the composition.
    val pendingDialog = remember { mutableStateOf<PromoCodeDialog?>(null) }

    // Runs on each recomposition, so assigning pendingDialog below makes the matching dialog
    // appear on the next frame.
    when (val dialog = pendingDialog.value) {
        is PromoCodeDialog.Online -> {
            // Confirm calls the callback first, using the code captured when the dialog opened,
            // then clears the state. Both paths close the dialog by setting it back to null.
            AddPromoCodeToCartDialog(
                code = dialog.code,
                onAddToCart = {
                    onAddToCart(dialog.code)
                    pendingDialog.value = null
                },
                onDismiss = { pendingDialog.value = null }
            )
        }

        is PromoCodeDialog.Store -> {
            // Mirrors the online dialog: the store callback receives the captured code, and
            // confirm and dismiss both reset the pending state.
            AddPromoCodeAtStoreDialog(
                code = dialog.code,
                onAddToStore = {
                    onAddToStore(dialog.code)
                    pendingDialog.value = null
                },
                onDismiss = { pendingDialog.value = null }
            )
        }

        // No dialog is pending, so nothing is drawn above the list.
        null -> Unit
    }

    // onSizeChanged reports the bar's height in pixels, not dp, each time it changes. For example,
    // a 56 dp bar at density 3 reports 168.
    Scaffold(
        topBar = {
            TaltenexTopAppBar(
                title = stringResource(R.string.profile_entry_promocode_headline),
                modifier = Modifier.onSizeChanged { onTopBarHeightChanged(it.height) },
                onNavigationClick = onClose,
                containerColor = taltenexGreen,
                contentColor = taltenexWhite,
                icon = NavigationIcon.Close
            )
        },
        containerColor = taltenexLightGrey
    ) { paddingValues ->
        CenteredLoaderWidget(loading = state.isLoading) {
            // The Scaffold's padding keeps the list below the top bar instead of drawn underneath
            // it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = paddingValues)
                    .background(taltenexLightGrey),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Rows are keyed by code, so every code in promotionCodes must be unique.
                    items(
                        items = state.promotionCodes,
                        key = { item -> item.code }
                    ) { promotion ->
                        PromoCodeWidget(
                            promoCode = promotion,
                            onOnlineClick = {
                                if (requireOnline()) {
                                    // With the default requireOnline, which always returns true,
                                    // every tap opens the dialog.
                                    pendingDialog.value = PromoCodeDialog.Online(promotion.code)
                                }
                            },
                            onStoreClick = {
                                if (requireOnline()) {
                                    pendingDialog.value = PromoCodeDialog.Store(promotion.code)
                                }
                            },
                            onRevertClick = {
                                if (requireOnline()) {
                                    // Reverting has no confirmation step and forwards the widget's
                                    // argument unchanged.
                                    onRevertClick(it)
                                }
                            }
                        )
                        // A divider follows every row, the last one included.
                        HorizontalDivider(
                            modifier = Modifier
                                .background(taltenexWhite)
                                .padding(start = 16.dp),
                            thickness = 1.dp,
                            color = taltenexGrey
                        )
                    }
                }
            }
        }
    }
}

@Preview(group = "PromotionCode", name = "PromotionCodeScreen", showBackground = true)
@Composable
private fun PromotionCodeScreenPreview() {
    // The two sample codes differ, which satisfies the list's unique-key rule.
    val state = PromotionCodeViewModel.PromotionCodeState(
        isLoading = false,
        promotionCodes = listOf(
            PromoCode("123456789", 20, true, Date(), 5, false),
            PromoCode("987654321", 10, false, Date(), 0, true)
        )
    )
    // requireOnline and onTopBarHeightChanged keep their defaults, so taps always open dialogs and
    // height changes are ignored.
    PromotionCodeScreen(
        state = state,
        onAddToCart = {},
        onAddToStore = {},
        onRevertClick = {},
        onClose = {}
    )
}
