/*
 * Shows the given message as an information-styled snackbar, the counterpart of the error variant,
 * via the shared Taltenex helper.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.material3.SnackbarHostState

import de.taltenex.presentation.components.TaltenexSnackbarType
import de.taltenex.presentation.components.showTaltenexSnackbar

internal suspend fun showBonusCardInformationSnackbar(
    state: SnackbarHostState,
    message: String
) = state.showTaltenexSnackbar(message, TaltenexSnackbarType.Information)
