/*
 * A profile widget whose only data is a Locale, compared by value as a data class.
 */
package de.taltenex.features.profile.domain.model

import java.util.Locale

data class CustomerCare(
    val locale: Locale
) : ProfileWidget
