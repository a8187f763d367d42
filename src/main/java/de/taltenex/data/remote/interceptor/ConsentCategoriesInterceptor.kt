/*
 * Reads which privacy categories the user has accepted from shared preferences and sends their IDs
 * as a comma-separated consent header on each request; when none are accepted, the request passes
 * on unchanged.
 */
package de.taltenex.data.remote.interceptor

import android.content.Context
import de.taltenex.model.utils.SharedPrefManager
import okhttp3.Interceptor
import okhttp3.Response

class ConsentCategoriesInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val acceptedCategories = getAcceptedCategories(context)

        return if (acceptedCategories.isNotEmpty()) {
            val headerValue = acceptedCategories.joinToString(",")
            val request = chain.request().newBuilder()
                .header(HEADER_CONSENT_CATEGORIES, headerValue)
                .build()
            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }

    companion object {
        private const val HEADER_CONSENT_CATEGORIES = "X-EF-Consent-Categories"
        /**
         * The filter keeps this order, so if all three are accepted the header value is
         * "13,11,12".
         */
        private val CONSENT_CATEGORY_IDS = listOf(13, 11, 12)

        /**
         * Reads one boolean per ID under the key "PRIVACY_CAT_<id>" on every call, so a changed
         * setting applies to the very next request.
         */
        fun getAcceptedCategories(context: Context): List<Int> {
            // Category 13 counts as accepted unless stored otherwise
            return CONSENT_CATEGORY_IDS.filter { categoryId ->
                SharedPrefManager.getBooleanFromPreferencesById(
                    context,
                    "PRIVACY_CAT_$categoryId",
                    categoryId == 13
                )
            }
        }
    }
}
