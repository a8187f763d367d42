package de.taltenex.features.bonuscard.presentation

import androidx.compose.material3.SnackbarHostState

import de.taltenex.model.singletons.SessionManager
import de.taltenex.view.views.FamilyCardInformationBottomSheet

/**
 * Holds the bonus card flow's dependencies and callbacks, and finishes the
 * flow with an optional result code.
 */
internal class BonusCardFlow(
    val familyCardReq: Boolean,
    val deps: BonusCardDependencies,
    val snackbarHostState: SnackbarHostState,
    val showError: (String) -> Unit,
    val showInfo: (String) -> Unit,
    val onFinish: (resultCode: Int?) -> Unit
) {
    val sessionManager: SessionManager
        get() = deps.sessionManager

    val tracker: BonusCardTracker
        get() = deps.tracker

    /** Goes to the final page for a family card request, otherwise finishes without a result code. */
    fun completeActivation(onGotoFinal: () -> Unit) {
        if (familyCardReq) {
            onGotoFinal()
        } else {
            onFinish(null)
        }
    }

    /** Called when the registration returns to this flow. */
    fun onRegistrationReturned() {
        // A refresh is requested only for a family card request with stored credentials; otherwise
        // the flow finishes without a result code.
        if (familyCardReq && deps.customerLoginDataRepository.hasCredentials()) {
            // The loading flag is set before onFinish, so it is already raised when the caller
            // handles the result code.
            sessionManager.updateCustomerDataLoading(true)

            // Result code asking the caller to refresh the bonus card.
            onFinish(FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_AFTER_REGISTRATION)
        } else {
            onFinish(null)
        }
    }
}
