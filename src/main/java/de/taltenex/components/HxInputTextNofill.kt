/*
 * Wraps a Material text field and its floating label in a compound layout. The field's text, hint,
 * styles and input type come from XML attributes, which are read into an HxInputTextVM and applied
 * through style(). fieldActions wires touch, text, focus and editor callbacks. These toggle a
 * clear icon, swap the background tint and pass the current text to a TextListener for validation.
 * Instance state is saved by hand: the inner field's hierarchy state goes into a private
 * SavedState, so instances sharing the same child ids do not overwrite each other.
 */
package de.taltenex.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.ClassLoaderCreator
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.inflate
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.taltenex.R

class HxInputTextNofill : RelativeLayout {
    private var textWatcher: TextWatcher? = null
    private var inputText: TextInputEditText? = null
    private var inputTextLabel: TextInputLayout? =  null
    /**
     * Style resource ids stored by style(); they stay null until then, so stateDefault skips them.
     */
    private var hintStyle:Int? = null
    private var textStyle:Int? = null
    /**
     * Input type name read only from the attributes; the clear-icon helpers compare it against
     * "password", and style() never updates it.
     */
    private var inputType:String? = null
    private var viewModel:HxInputTextVM? = null
    private var attr: TypedArray? = null

    constructor(context: Context): super(context){
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet):  super(context, attrs){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int):super(context, attrs, defStyle){
        init(context, attrs)
    }

    private fun createViewModelFromAttributeSet(context: Context, attrs: AttributeSet?)
    {
        // Runs only when no view model is set and XML attributes exist. Missing style attributes
        // fall back to the default text and hint styles, and the text colour is always black.
        if (viewModel == null && attrs != null)
        {
            attr = context.obtainStyledAttributes(
                attrs,
                R.styleable.HxInputText,
                0,
                0
            )
            val text = attr?.getString(R.styleable.HxInputText_hxt_text)
            val hint = attr?.getString(R.styleable.HxInputText_hxt_hint)
            val textstyle = attr?.getResourceId(R.styleable.HxInputText_hxt_textstyle, R.style.hxInputTextDefault)
            val hintstyle = attr?.getResourceId(R.styleable.HxInputText_hxt_hintstyle, R.style.hxHintDefault)
            inputType = attr?.getString(R.styleable.HxInputText_hxt_input_type)
            // inputText is already looked up in init before this call, so these settings reach the
            // inner field.
            inputText?.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            inputText?.isLongClickable = false
            // Every value is copied out before recycle, since the TypedArray must not be read
            // after it.
            attr?.recycle()

            viewModel = HxInputTextVM(text, Color.BLACK, hint, textstyle, hintstyle, inputType)

        }
    }

    /**
     * Password fields keep their end icon, which is the visibility toggle set in style().
     */
    private fun hideClearDrawable() {
        // Überspringen für Passwortfelder
        if (inputType != "password")
            inputTextLabel?.endIconDrawable = null
    }

    private fun init(context: Context, attrs:AttributeSet?, viewModel: HxInputTextVM? = null){
        // Inflation must come before the findViewById lookups, and those before attribute parsing,
        // because parsing touches inputText.
        inflate(R.layout.hx_input_text_no_fill, true)
        // The constructors never pass a view model, so this starts null and the attribute path
        // fills it when attributes are present.
        this.viewModel = viewModel

        inputText = findViewById(R.id.hxInputText)
        inputTextLabel = findViewById(R.id.hxInputTextLabel)

        createViewModelFromAttributeSet(context, attrs)

        // Errors appear as text only, without the default error icon.
        inputTextLabel?.errorIconDrawable = null
        inputTextLabel?.isHintEnabled = true
        hideClearDrawable()
        // Handlers start without a listener. A later fieldActions call replaces the touch, focus
        // and editor listeners, but it adds a second text watcher, and textWatcher then holds only
        // the newest one.
        fieldActions(null)
        // Unfocused fields use the light grey tint; the focus listener swaps it.
        updateInputTextBackground(R.color.taltenex_light_grey)
        // Without a view model the style ids stay null, and stateDefault then only resets the
        // long-click flag; the field gets the plain type without suggestions. With a view model,
        // style() sets the type that the view model asks for.
        this.viewModel?.let { style(it) } ?: run {
            stateDefault()
            inputText?.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        inputText?.isLongClickable = false

    }

    /**
     * Sets a black-tinted clear icon as the layout's end icon; password fields are skipped so
     * their visibility toggle stays.
     */
    private  fun showClearDrawable() {
        if (inputType != "password"){
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_fieldclear)
            icon?.setTint(ContextCompat.getColor(context, R.color.taltenex_black))
            inputTextLabel?.endIconDrawable = icon
        }
    }

    private fun stateDefault() {
        // Appearances apply only after style() has stored the ids.
        textStyle?.let { textStyle -> inputText?.let { TextViewCompat.setTextAppearance(it, textStyle) } }
        hintStyle?.let { hintStyle -> inputTextLabel?.setHintTextAppearance(hintStyle) }
        inputText?.isLongClickable = false
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved here before tinting.
     */
    private fun updateInputTextBackground(backgroundColor:Int)
    {
        val background = ContextCompat.getDrawable(context, R.drawable.round_top_border)
        background?.setTint(ContextCompat.getColor(context, backgroundColor))
        inputText?.background = background
    }

    /**
     * Removes only the watcher held in textWatcher; the editor action listener stays attached.
     */
    fun clearFieldActions() {
        inputText?.setOnTouchListener(null)
        inputText?.removeTextChangedListener(this.textWatcher)
        inputText?.onFocusChangeListener = null
    }

    /** Setzen der onTouchListener, um durch Klicken auf das Ende des Feldes
     * das Löschen des Feldes zu ermöglichen
     */
    fun fieldActions(listener: TextListener?) {
        // Click setzt Feld zurück
        inputText?.let {
            // On release, the field is cleared when rawX falls within the right-hand compound
            // drawable's width, counted back from the field's right edge. For example, with right
            // 600 and a 48 px drawable, a rawX of 552 or more clears it. Other touches return
            // false, so normal cursor handling continues.
            it.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (inputText?.compoundDrawables!![2] != null)
                        if (event.rawX >= (inputText!!.right - inputText!!.compoundDrawables[2].bounds.width())) {
                            inputText?.setText("")
                            hideClearDrawable()
                            // Clearing also sends an empty string to the listener so validation
                            // runs again.
                            listener?.onTextChanged("", inputTextLabel)
                            // The touch is consumed here, so performClick keeps the click reported
                            // for accessibility.
                            v.performClick()
                            return@setOnTouchListener true
                        }
                }
                false
            }
        }
        // Überwachung Text in diesem Feld
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Both callbacks show the icon once text exists, but neither hides it when the
                // text empties; hiding happens only on a clear-tap or on focus loss.
                s?.let { if(it.isNotEmpty()) showClearDrawable() }
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let { if(it.isNotEmpty()) showClearDrawable() }
                // Every edit passes the full current text on for validation.
                listener?.onTextChanged(editable.toString(), inputTextLabel)
            }
        }
        inputText?.addTextChangedListener(this.textWatcher)

        // Focuswechsel im View Feld
        inputText?.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                // Focused fields get the darker grey tint.
                updateInputTextBackground(R.color.taltenex_grey)
                // Textinhalt prüfen
                inputText?.text?.let {
                    if(it.isNotEmpty())
                        showClearDrawable()
                }
                // Listener zum Validieren
                listener?.onTextChanged(inputText?.text.toString(), inputTextLabel)
            }
            else{
                updateInputTextBackground(R.color.taltenex_light_grey)
                // Feld löschen nicht anzeigen
                hideClearDrawable()
                // Listener zum Validieren
                listener?.onTextChanged(inputText?.text.toString(), inputTextLabel)
            }
        }
        // Editor Listener
        inputText?.setOnEditorActionListener { v, actionId, event ->
            when(actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    // Done is consumed after the listener is notified; other actions return false
                    // and keep the default keyboard behaviour.
                    listener?.onTextSubmit()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }

        }

    }
    /**
     * Stores the inner field's state inside this view's own SavedState rather than the shared
     * container.
     */
    public override fun onSaveInstanceState(): Parcelable {
        val ret = SavedState(super.onSaveInstanceState())
        ret.childrenStates = SparseArray<Any?>()
        // The cast lets saveHierarchyState fill an array declared with Any? elements.
        this.inputText?.saveHierarchyState(ret.childrenStates as SparseArray<Parcelable>)
        return ret
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        // The state must be the SavedState built by onSaveInstanceState; any other Parcelable
        // fails this cast.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        inputText?.let{ it.restoreHierarchyState(ss.childrenStates as SparseArray<Parcelable?>) }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Freezing only this view stops the children from writing into the container under their
        // ids, which repeat in every instance of this layout; child state travels in SavedState
        // instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Mirrors the freeze: children are restored from SavedState in onRestoreInstanceState.
        dispatchThawSelfOnly(container)
    }

    internal class SavedState : BaseSavedState {
        var childrenStates: SparseArray<Any?>? = null

        constructor(superState: Parcelable?) : super(superState) {}
        private constructor(`in`: Parcel, classLoader: ClassLoader?) : super(`in`) {
            // Reads happen in the same order as writeToParcel: superclass state first, then the
            // sparse array. The class loader lets the array rebuild the child state classes.
            childrenStates = `in`.readSparseArray(classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(childrenStates)
        }

        companion object {
            @JvmField
            val CREATOR: ClassLoaderCreator<SavedState> =
                object : ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(`in`: Parcel, classLoader: ClassLoader?): SavedState {
                        return SavedState(
                            `in`,
                            classLoader
                        )
                    }

                    override fun createFromParcel(`in`: Parcel): SavedState {
                        // The single-argument form passes a null loader.
                        return createFromParcel(`in`, null)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Applies a view model: stores the style ids, sets text and hint, and picks the input type.
     * stateDefault then applies the appearances after the type is set.
     */
    fun style(vm: HxInputTextVM){
        textStyle = vm.textstyle
        hintStyle = vm.hintStyle
        inputText?.setText(vm.text)
        inputTextLabel?.setHint(vm.hint)
        when(vm.inputType){
            // Password: masked text with the Material visibility toggle, whose icon is replaced by
            // a black-tinted eye.
            PASSWORD_FIELD -> {
                inputText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                inputTextLabel?.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                val icon = ContextCompat.getDrawable(context, R.drawable.password_eye)
                icon?.setTint(ContextCompat.getColor(context, R.color.taltenex_black))
                inputTextLabel?.endIconDrawable = icon
            }
            NUMERIC_FIELD -> {
                // Digits only, with no extra flags.
                inputText?.inputType = InputType.TYPE_CLASS_NUMBER
            }
            EMAIL_FIELD -> {
                inputText?.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            else -> inputText?.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        inputText?.isLongClickable = false
        stateDefault()
        // Text, hint and appearance can change the size, so a new layout pass is requested.
        requestLayout()
    }

    val text:String
        get() = inputText?.text.toString()

    fun setText(text: String?){
        inputText?.setText(text)
    }

    /**
     * Exposes the label layout so callers can set errors or hints on it directly.
     */
    val floatingLabel: TextInputLayout?
        get() = inputTextLabel

    /**
     * The error icon was removed in init, so only this message shows.
     */
    fun setErrorMessage(text:String){
        inputTextLabel?.error = text
    }

    companion object{
        /**
         * style() compares the view model's input type name against these strings.
         */
        const val EMAIL_FIELD = "email"
        const val NUMERIC_FIELD = "number"
        const val PASSWORD_FIELD = "password"
    }
}
