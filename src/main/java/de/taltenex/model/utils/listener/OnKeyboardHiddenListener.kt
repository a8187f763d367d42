/*
 * Single-method callback for a keyboard-hidden event, with the reaction left to implementers.
 */
package de.taltenex.model.utils.listener

interface OnKeyboardHiddenListener {
  fun onKeyboardHidden()
}
