/*
 * Builds the more-button content for a privacy category from a localized string resource, with one
 * list entry per line of text.
 */
package de.taltenex.features.core.domain.converter

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.MoreButtonContentVM
import de.taltenex.features.core.presentation.PrivacyViewModel

@StabilityInferred(parameters = 1)
object PrivacyIdConverter {
    /**
     * Ids 11 and 12 have their own texts. Every other id, including 13, gets the 13 text.
     */
    private fun convertToStringResourceId(catId : Int) : Int = when(catId) {
        11 -> { R.string.profile_settings_privacy_tools_11 }
        12 -> { R.string.profile_settings_privacy_tools_12 }
        else -> { R.string.profile_settings_privacy_tools_13 }
    }

    fun convertToMoreButtonContentVM(context : Context, catId : Int, viewModel: PrivacyViewModel) : MoreButtonContentVM {
        val stringResource = context.resources.getString(convertToStringResourceId(catId))
        // Splitting on newlines turns a multi-line resource into separate entries. A text without
        // newlines gives one entry.
        return MoreButtonContentVM(stringResource.split("\n"), catId, viewModel)
    }
}
