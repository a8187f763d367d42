/*
 * Declares how the login email and password, auth access and refresh tokens, and a Braze token are
 * saved and read back, plus a check for stored credentials.
 */
package de.taltenex.features.customer.domain.repository

interface CustomerLoginDataRepository {
    /**
     * Saves both credentials in one call, unlike the nullable single-field setters below.
     */
    fun saveUserData(userEmail: String, userPassword: String)
    fun saveUserEmail(userEmail: String?)
    fun saveUserPassword(userPassword: String?)
    fun getUserEmail(): String?
    fun getUserPassword(): String?
    fun hasCredentials(): Boolean
    fun getAuthAccessToken(): String?
    fun setAuthAccessToken(authAccessToken: String?)
    fun getAuthRefreshToken(): String?
    fun setAuthRefreshToken(authRefreshToken: String?)
    fun getBrazeToken(): String?
    fun setBrazeToken(brazeToken: String?)
}
