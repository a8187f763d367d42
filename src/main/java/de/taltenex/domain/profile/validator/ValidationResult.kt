/*
 * Pairs the pass flag with a string resource id for the message.
 */
package de.taltenex.domain.profile.validator

import androidx.annotation.StringRes

data class ValidationResult(
    val successful: Boolean,
    @StringRes val messageId: Int,
)
