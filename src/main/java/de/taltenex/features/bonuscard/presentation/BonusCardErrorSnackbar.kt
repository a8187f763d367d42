/*
 * Shows the given message as an error-styled snackbar by delegating to the shared Taltenex
 * snackbar helper on the given host.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.material3.SnackbarHostState

import de.taltenex.presentation.components.TaltenexSnackbarType
import de.taltenex.presentation.components.showTaltenexSnackbar

internal suspend fun showBonusCardErrorSnackbar(
    state: SnackbarHostState,
    message: String
) = state.showTaltenexSnackbar(message, TaltenexSnackbarType.Error)
