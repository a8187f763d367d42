/*
 * Wraps the edit text so that releasing the back key while it has focus notifies a registered
 * OnKeyboardHiddenListener instead of passing the key on; every other pre-IME key goes to the
 * default handling.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import de.taltenex.model.utils.listener.OnKeyboardHiddenListener

// EditText that reports when the keyboard is hidden via the back key
class KeyAwareEditText : AppCompatEditText {
    /**
     * Stays null until setListener is called, so a back release before then is still consumed but
     * reports nothing.
     */
    private var onKeyboardHidden: OnKeyboardHiddenListener? = null

    // Constructors
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {}

    // needed to catch event "keyboard hidden"
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the ACTION_UP half of the key press matches, so the listener fires once per press;
        // the matching ACTION_DOWN still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardHidden?.onKeyboardHidden()
            // Returning true consumes the event, so the IME does not receive this back release.
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    // setup the listener
    fun setListener(listener: OnKeyboardHiddenListener) {
        onKeyboardHidden = listener
    }
}
