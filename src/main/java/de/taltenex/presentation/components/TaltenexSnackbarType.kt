package de.taltenex.presentation.components

import de.taltenex.R

/**
 * Defines the type of TaltenexSnackbar to be displayed.
 * Each type has a corresponding icon that will be shown in the snackbar.
 *
 * @property iconId The resource ID of the icon to be displayed in the snackbar
 */
enum class TaltenexSnackbarType(val iconId: Int) {
    /** Information snackbar with a checkmark icon */
    Information(R.drawable.ic_snackbar_checkmark_24dp),
    /** Error snackbar with an error icon */
    Error(R.drawable.ic_snackbar_error_24dp)
}
