/*
 * Host callbacks for showing or hiding a progress overlay and updating the selected menu item.
 */
package de.taltenex.data.delegate

interface DeeplinkHandlerDelegate {

    fun showProgressOverlay(fromSource: String? = null)
    fun hideProgressOverlay(fromSource: String? = null)
    fun updateMenuItem(fragmentTag: String?, resetStack: Boolean)
}
