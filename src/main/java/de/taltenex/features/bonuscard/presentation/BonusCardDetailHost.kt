/*
 * Shows the family card detail screen and turns its replace and remove actions into confirmation
 * dialogs, snackbars and host callbacks. View model state drives the loading overlay and the
 * removal outcome, while the open dialog lives in saveable local state. Removal runs from the
 * remove click, through the confirmation dialog and the view model's deleteFamilyCard, back
 * through the state to the effect that reports the result.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import de.taltenex.R
import de.taltenex.presentation.components.TaltenexAlertDialog
import de.taltenex.presentation.components.TaltenexSnackbarType
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.components.showTaltenexSnackbar
import de.taltenex.view.fragments.bonuscard.FamilyCardViewModel

import kotlinx.coroutines.launch

@Composable
internal fun BonusCardDetailHost(
    barcode: String,
    viewModel: FamilyCardViewModel,
    actions: BonusCardDetailActions,
) {
    val context = LocalContext.current
    val state by viewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Launches each snackbar in the composition scope; run {} drops the returned Job so callers
    // get a plain Unit callback.
    val showSnackbar = remember(scope) { { message: String, type: TaltenexSnackbarType ->
        scope.launch { snackbarHostState.showTaltenexSnackbar(message, type) }.run {}
    } }
    // Saveable, so an open dialog should reappear after configuration changes; null means no
    // dialog.
    var dialog by rememberSaveable { mutableStateOf<BonusCardDetailDialog?>(null) }

    // Handles the outcome of a finished card removal
    LaunchedEffect(state.operationInProgress, state.isLoading, state.result) {
        // Acts only once a removal has started and loading has finished, then marks the result
        // handled before branching.
        if (state.operationInProgress && !state.isLoading) {
            viewModel.onResultHandled()
            if (state.result == true) {
                actions.onCardRemoved()
            } else {
                showSnackbar(
                    context.getString(R.string.bonuscard_error_remove_card),
                    TaltenexSnackbarType.Error,
                )
            }
        }
    }

    // The scaffold's loading indicator follows operationInProgress, so it stays visible for the
    // whole removal.
    BonusCardScaffold(
        title = stringResource(R.string.my_family_card),
        navIcon = NavigationIcon.Close,
        onNavClick = actions.onClose,
        snackbarHostState = snackbarHostState,
        taltenexLoading = state.operationInProgress,
    ) {
        BonusCardDetailScreen(
            barcode = barcode,
            onCopyBarcode = remember(actions, showSnackbar, context) { {
                // The copy itself is delegated to the host; only the confirmation snackbar is
                // shown here.
                actions.onCopyBarcode()
                showSnackbar(
                    context.getString(R.string.bonuscard_add_to_clipboard),
                    TaltenexSnackbarType.Information,
                )
            } },
            onReplaceClick = remember { { dialog = BonusCardDetailDialog.REPLACE } },
            onRemoveClick = remember(actions) { {
                // Tracking fires when the dialog opens, before the user confirms, so cancelled
                // removals are tracked too.
                actions.onTrackRemoveClick()
                dialog = BonusCardDetailDialog.REMOVE
            } },
        )
    }

    when (dialog) {
        BonusCardDetailDialog.REPLACE -> TaltenexAlertDialog(
            headline = stringResource(R.string.bonuscard_details_alert_replace_headline),
            text = stringResource(R.string.bonuscard_details_alert_replace_copy),
            confirmLabel = stringResource(R.string.bonuscard_details_button_replace_card),
            dismissLabel = stringResource(R.string.cancel),
            onConfirm = remember(actions) { { dialog = null; actions.onReplaceCard() } },
            onDismiss = remember { { dialog = null } },
        )
        BonusCardDetailDialog.REMOVE -> TaltenexAlertDialog(
            headline = stringResource(R.string.bonuscard_details_alert_remove_headline),
            text = stringResource(R.string.bonuscard_details_alert_remove_copy),
            confirmLabel = stringResource(R.string.bonuscard_details_button_remove_card),
            dismissLabel = stringResource(R.string.cancel),
            onConfirm = remember(viewModel) { { dialog = null; viewModel.deleteFamilyCard() } },
            onDismiss = remember { { dialog = null } },
        )
        null -> Unit
    }
}
