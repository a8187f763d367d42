/*
 * Callback carrying a switch's new value, along with an opaque tag and an id.
 */
package de.taltenex.model.utils.listener

interface ProfileListener {
    fun onSwitchChanged(tag: Any, id: String, value: Boolean)
}
