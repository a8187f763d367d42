/*
 * Callback for changed field text with its label, and for Done submission.
 */
package de.taltenex.components

import com.google.android.material.textfield.TextInputLayout

interface TextListener {
    fun onTextChanged(text:String, til: TextInputLayout?)
    fun onTextSubmit()
}
