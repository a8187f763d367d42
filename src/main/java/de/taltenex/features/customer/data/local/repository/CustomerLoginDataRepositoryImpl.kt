/*
 * Stores the customer's login email and password, plus the auth access token, auth refresh token
 * and Braze token, as encrypted string preferences through SharedPrefManager, each under its own
 * fixed key. No value is cached here, so every getter reads storage again and every setter writes
 * straight through. hasCredentials and saveUserData are built only on the email and password
 * getters and savers. The token setters call saveEncryptedStringToPreferencesOrThrow, while the
 * email and password savers call saveEncryptedStringToPreferences.
 */
package de.taltenex.features.customer.data.local.repository

import android.content.Context

import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.model.utils.SharedPrefManager

class CustomerLoginDataRepositoryImpl(
    val context: Context,
) : CustomerLoginDataRepository {

    /**
     * True only if both stored values are non-null and non-empty; for example, a saved email with
     * an empty password gives false.
     */
    override fun hasCredentials(): Boolean {
        val email = getUserEmail()
        val pw = getUserPassword()
        return !email.isNullOrEmpty() && !pw.isNullOrEmpty()
    }

    /**
     * Two separate writes, email first and then password; nothing ties them into one step.
     */
    override fun saveUserData(userEmail: String, userPassword: String) {
        saveUserEmail(userEmail)
        saveUserPassword(userPassword)
    }

    override fun setAuthAccessToken(authAccessToken: String?) {
        SharedPrefManager.saveEncryptedStringToPreferencesOrThrow(
            context,
            "AUTH_ACCESS_TOKEN",
            authAccessToken,
        )
    }

    override fun getAuthAccessToken(): String? {
        return SharedPrefManager.getEncryptedStringFromPreferences(
            context,
            "AUTH_ACCESS_TOKEN",
            null,
        )
    }

    override fun setAuthRefreshToken(authRefreshToken: String?) {
        SharedPrefManager.saveEncryptedStringToPreferencesOrThrow(
            context,
            "AUTH_REFRESH_TOKEN",
            authRefreshToken,
        )
    }

    /**
     * Passes "" as the default, where every other getter here passes null.
     */
    override fun getAuthRefreshToken(): String? {
        return SharedPrefManager.getEncryptedStringFromPreferences(context, "AUTH_REFRESH_TOKEN", "")
    }

    override fun getUserEmail(): String? {
        return SharedPrefManager.getEncryptedStringFromPreferences(
            context,
            "USER_EMAIL",
            null,
        )
    }

    override fun saveUserEmail(userEmail: String?) {
        SharedPrefManager.saveEncryptedStringToPreferences(
            context,
            "USER_EMAIL",
            userEmail,
        )
    }

    override fun getUserPassword(): String? {
        return SharedPrefManager.getEncryptedStringFromPreferences(
            context,
            "USER_PW",
            null,
        )
    }

    override fun saveUserPassword(userPassword: String?) {
        SharedPrefManager.saveEncryptedStringToPreferences(
            context,
            "USER_PW",
            userPassword,
        )
    }

    override fun setBrazeToken(brazeToken: String?) {
        SharedPrefManager.saveEncryptedStringToPreferencesOrThrow(
            context,
            "BRAZE_TOKEN",
            brazeToken,
        )
    }

    override fun getBrazeToken(): String? {
        return SharedPrefManager.getEncryptedStringFromPreferences(
            context,
            "BRAZE_TOKEN",
            null,
        )
    }
}
