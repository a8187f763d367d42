/*
 * Allows a test header only when the stored base URL name is exactly "Dev" or "Preprod", matched
 * case-sensitively.
 */
package de.taltenex.domain.general.specification

import android.content.Context
import de.taltenex.model.utils.SharedPrefManager

object RequestSpecification {

    fun canUseTestHeader(context: Context): Boolean {
        val baseUrlName = SharedPrefManager.getStringFromPreferencesById(context, "BASE_URL_NAME", "?")
        val baseUrlNameForTestingEnabled = arrayListOf("Dev", "Preprod")

        return baseUrlNameForTestingEnabled.contains(baseUrlName)
    }

}
