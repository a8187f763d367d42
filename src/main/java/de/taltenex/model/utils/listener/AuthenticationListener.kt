/*
 * Callbacks report login success, login failure with its cause, and logout.
 */
package de.taltenex.model.utils.listener

interface AuthenticationListener {
    fun onLoginComplete()
    fun onLoginFailed(e: Throwable)
    fun onLogoutComplete()
}
