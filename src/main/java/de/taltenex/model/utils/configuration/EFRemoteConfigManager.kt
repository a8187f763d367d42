/*
 * Sets up Firebase Remote Config and keeps the promotion-code expiry date in step with it.
 * setupRemoteConfig must be called first, because it assigns the lateinit remoteConfig that the
 * fetch and update methods read. It then applies settings and XML defaults and starts a fetch.
 * Each update parses discount_code_config, saves its expireDate to shared preferences and passes
 * it to LocalPromotionCodeManager.
 */
package de.taltenex.model.utils.configuration

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import de.taltenex.R
import de.taltenex.model.apimodel.promotionCodes.PromotionCodeRemoteConfig
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager
import de.taltenex.model.utils.SharedPrefManager
import timber.log.Timber

class EFRemoteConfigManager(val context: Context) {

    private lateinit var remoteConfig: FirebaseRemoteConfig
    private val gson = GsonBuilder().create()

    fun setupRemoteConfig() {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = FETCH_INTERVAL_Seconds
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        fetchPromoCodesConfig()
    }

    private fun fetchPromoCodesConfig() {
        val date = SharedPrefManager.getStringFromPreferencesById(context, "PROMOTION_CODE_CONFIG_EXPIRE_DATE", null)

        // With no stored date yet, the default or last activated config is applied at once rather
        // than after the asynchronous fetch.
        if (date == null)
            updatePromoConfig()

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A successful fetch re-reads the config, so a new expiry date replaces the
                    // stored one.
                    updatePromoConfig()
                } else {
                    Timber.d("fetchPromoCodesConfig failed")
                }
            }

    }

    private fun updatePromoConfig() {
        val configJson = remoteConfig["discount_code_config"].asString()
        val discountCodeConfig = gson.fromJson(
            configJson,
            PromotionCodeRemoteConfig::class.java
        )
        // Gson yields null for empty JSON, and a config without expireDate is skipped, so neither
        // overwrites the stored date.
        discountCodeConfig?.let {
            Timber.d("fetchPromoCodesConfig expireDate: %s", it.expireDate)
            it.expireDate?.let { expireDate ->
                SharedPrefManager.saveStringToPreferences(context, "PROMOTION_CODE_CONFIG_EXPIRE_DATE", expireDate)
                val promotionCodeManager = LocalPromotionCodeManager(context)
                promotionCodeManager.updatePromoCodesExpireDate(expireDate)

            }
        }
    }

    companion object {
        /**
         * 60 * 60 = 3600 seconds, so fetches within an hour may reuse cached values.
         */
        const val FETCH_INTERVAL_Seconds = 60L * 60
    }
}
