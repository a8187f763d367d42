/*
 * Holds the account-deletion values: the entered password, its field error, loading, completed
 * deletion and a general failure flag, all empty or off by default.
 */
package de.taltenex.features.account.presentation

import de.taltenex.features.customer.presentation.ContactFormViewModel

data class AccountDeletionState(
    val password: String = "",
    val passwordError: ContactFormViewModel.ContactFormFieldError? = null,
    val isLoading: Boolean = false,
    val isDeleted: Boolean = false,
    val genericError: Boolean = false
)
