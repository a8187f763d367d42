/*
 * A search bar widget with two modes: an idle mode (search and barcode icons, empty input) and an
 * active mode (back and clear icons, focused input with the keyboard shown). setActiveState and
 * setInitState switch between them, and the shared activeSearch flag gates every callback to
 * searchListener. The text watcher is attached only in active mode, and it reports typed queries.
 * The keyboard-hidden callback from KeyAwareEditText drops the view back to idle mode.
 */
package de.taltenex.view.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inflate
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import de.taltenex.R
import de.taltenex.model.utils.listener.OnKeyboardHiddenListener
import de.taltenex.view.shared.SearchViewListener

class ProductSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), OnKeyboardHiddenListener {

    /**
     * True only between setActiveState and setInitState; the watcher and the editor action check
     * it before notifying searchListener.
     */
    var activeSearch: Boolean = false
    var searchListener: SearchViewListener? = null

    private val iconStart: ImageView? by lazy { findViewById<ImageView>(R.id.icon_start) }
    private val searchContainer: View? by lazy { findViewById<View>(R.id.search_container) }
    private val inputTextView: KeyAwareEditText? by lazy { findViewById<KeyAwareEditText>(R.id.search_input_text) }
    private val iconEnd: ImageView? by lazy { findViewById<ImageView>(R.id.icon_end) }

    /**
     * Empty text hides the clear icon; any other text shows it. The text is forwarded only while
     * active.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null && activeSearch) {
                if (TextUtils.isEmpty(s.toString())) {
                    iconEnd?.visibility = View.INVISIBLE
                } else {
                    iconEnd?.visibility = View.VISIBLE
                }
                searchListener?.onQueryChanged(s.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * searchListener is still null here, so the onExitSearch call from this first reset reaches no
     * one.
     */
    init {
        inflate(R.layout.product_search_view, true)
        setInitState()
    }

    /**
     * Click handling goes to both icons, not to this view; the input's focus, editor and keyboard
     * listeners are installed only when this is called.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        iconStart?.setOnClickListener(listener)
        iconEnd?.setOnClickListener(listener)

        inputTextView?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        inputTextView?.setListener(this)
        inputTextView?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) setActiveState() }
        // These four IME actions are always consumed, but a query is submitted only in active
        // mode.
        inputTextView?.setOnEditorActionListener { v, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                if (activeSearch) {
                    searchListener?.onQuerySubmit(v.editableText.toString())
                }
                handled = true
            }
            handled
        }
    }

    fun setActiveState() {
        // Read before the flag is set, so onEnterSearch fires only on the switch from idle, not on
        // repeated calls.
        val enter = !activeSearch
        activeSearch = true

        iconStart?.setImageResource(R.drawable.ic_arrow_back_grey_24dp)
        iconEnd?.setImageResource(R.drawable.ic_close_24dp)

        // The tag lets a shared click listener tell the clear icon from the barcode icon.
        iconEnd?.tag = TAG_CLEAR
        iconEnd?.visibility = View.INVISIBLE

        // Removing before adding keeps repeated activations from stacking duplicate watchers.
        inputTextView?.removeTextChangedListener(textWatcher)
        inputTextView?.addTextChangedListener(textWatcher)
        inputTextView?.setFocusableInTouchMode(true)
        inputTextView?.requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inputTextView, InputMethodManager.SHOW_IMPLICIT)

        if (enter) {
            searchListener?.onEnterSearch()
        }
    }

    fun setInitState() {
        activeSearch = false
        // Detached before the text is cleared, so the reset emits no onQueryChanged.
        inputTextView?.removeTextChangedListener(textWatcher)

        iconStart?.setImageResource(R.drawable.ic_search_grey_24dp)
        iconEnd?.setImageResource(R.drawable.ic_barcode_grey)

        inputTextView?.setText("")
        inputTextView?.hint = context.getString(R.string.toolbar_search_hint)

        iconEnd?.tag = TAG_BARCODE
        iconEnd?.visibility = View.VISIBLE

        inputTextView?.clearFocus()
        searchContainer?.findFocus()

        // Unlike onEnterSearch, this fires on every call, even if the view was already idle.
        searchListener?.onExitSearch()

        val imm:InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * If the view is active, the watcher is still attached, so clearing emits onQueryChanged("")
     * and hides the clear icon.
     */
    fun clearSearchInput() {
        inputTextView?.setText("")
        inputTextView?.hint = context.getString(R.string.toolbar_search_hint)
        setActiveState()
    }

    /**
     * Activating first attaches the watcher, so setText reports the query through onQueryChanged.
     */
    fun setQuery(query: String) {
        setActiveState()
        inputTextView?.setText(query)

        // Puts the caret after the last character, e.g. "abc" gives position 3.
        val length = inputTextView?.text?.length ?: 0
        inputTextView?.setSelection(length)
    }

    override fun onKeyboardHidden() {
        setInitState()
    }

    companion object {
        const val TAG_BARCODE = "SearchBarcode"
        const val TAG_CLEAR = "SearchInputClear"
    }
}
