/*
 * Single-method callback, usable as a lambda, that receives a tapped link action.
 */
package de.taltenex.features.themeworld.listener

fun interface ActionTouchListener {
    fun onActionHandle(action: EfLinkAction)
}
