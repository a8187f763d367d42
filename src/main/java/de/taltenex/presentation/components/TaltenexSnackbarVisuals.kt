/*
 * Pairs a snackbar message with a TaltenexSnackbarType. Every instance has no action label and no
 * dismiss action, and it lasts indefinitely.
 */
package de.taltenex.presentation.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class TaltenexSnackbarVisuals(
    override val message: String,
    val type: TaltenexSnackbarType,
) : SnackbarVisuals {
    override val actionLabel: String? = null
    override val withDismissAction: Boolean = false
    /**
     * With Indefinite, the snackbar stays until code dismisses it.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
