/*
 * Callbacks report cart loading: the count with an initial flag, a failure, or an empty cart.
 */
package de.taltenex.model.utils.listener

interface CartListener {
    fun onCartLoadingComplete(count: Int, initial: Boolean)
    fun onCartLoadingFailed()
    fun onCartEmpty()
}
