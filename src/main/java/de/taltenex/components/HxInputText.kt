/*
 * A compound text field that inflates a layout holding a TextInputLayout around a
 * TextInputEditText, configures it from XML attributes or a view model, and switches the layout's
 * end icon between a clear icon, a password eye and an error icon. Construction runs init, which
 * derives a view model from attributes, installs default handlers through fieldActions and then
 * applies styling through style(). The inputType string, set from attributes or style(), is shared
 * state that every clear-icon and password branch checks. validate consults an optional Validator
 * and rewires the end icon for success or failure. Instance state bypasses the normal per-child
 * path and is saved and restored for the inner edit text only.
 */
package de.taltenex.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.inflate
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.taltenex.R

class HxInputText : RelativeLayout {
    private var viewModel: HxInputTextVM? = null
    private var inputText: TextInputEditText? = null
    private var inputTextLabel: TextInputLayout? = null
    /**
     * Holds the styled attributes only while createViewModelFromAttributeSet runs; it is recycled
     * there and must not be read afterwards.
     */
    private var attr: TypedArray? = null
    private var textStyle: Int? = null
    private var hintStyle: Int? = null
    private var validator: Validator? = null
    /**
     * String key compared against the companion constants; null or any other value falls to plain
     * text in style().
     */
    private var inputType: String? = null
    /**
     * Kept so a later fieldActions or clearFieldActions can remove it; without this, each
     * fieldActions call would stack another watcher.
     */
    private var textWatcher : TextWatcher? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    companion object {
        const val PASSWORD_FIELD = "password"
        const val EMAIL_FIELD = "email"
        const val NUMERIC_FIELD = "number"
    }

    val text: String
        get() { return inputText?.text.toString() }

    val floatingLabel: TextInputLayout?
        get() { return inputTextLabel }

    /**
     * The constructors never pass viewModel, so it starts null and can only come from attributes.
     * The order matters: views must be found before use, and attributes must be parsed (setting
     * inputType) before hideClearDrawable and fieldActions consult password mode.
     */
    private fun init(context: Context, attrs: AttributeSet?, viewModel: HxInputTextVM? = null) {
        inflate(R.layout.hx_input_text, true)
        this.viewModel = viewModel
        inputText = findViewById(R.id.hxInputText)
        inputTextLabel = findViewById(R.id.hxInputTextLabel)
        // Also assigns inputType directly from the attributes.
        createViewModelFromAttributeSet(context, attrs)
        inputTextLabel?.let {
            it.errorIconDrawable = null
            it.isHintEnabled = true
        }
        hideClearDrawable()
        // This installs touch, focus and editor handlers and a TextWatcher with no callback. A
        // later call replaces those handlers and the TextWatcher.
        fieldActions(null) // init with defaults
        updateInputTextBackground(R.color.taltenex_light_grey)
        // the view model may also have been created from the attribute set
        val currentViewModel = this.viewModel
        if (currentViewModel != null) {
            style(currentViewModel)
        } else {
            stateDefault()
        }
    }

    fun style(viewModel: HxInputTextVM) {
        textStyle = viewModel.textstyle
        hintStyle = viewModel.hintStyle
        // inputType is assigned before setText so the watcher, already installed by init, sees
        // password mode and skips the clear icon.
        inputType = viewModel.inputType
        inputText?.setText(viewModel.text)
        inputTextLabel?.hint = viewModel.hint

        when (viewModel.inputType) {
            PASSWORD_FIELD -> {
                // Starts in the hidden state, so the eye icon shows "visibility off" and a tap
                // calls togglePasswordVisibility.
                updatePasswordVisibility(false)
                inputTextLabel?.editText?.let { editText ->
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            EMAIL_FIELD -> inputText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            NUMERIC_FIELD -> inputText?.inputType = InputType.TYPE_CLASS_NUMBER
            else -> inputText?.inputType = InputType.TYPE_CLASS_TEXT
        }

        // Reapplies the text and hint appearances, which the setText and inputType changes above
        // do not carry.
        stateDefault()
        requestLayout()
    }

    /**
     * Adds actions to the field and reports text changes and submits to the listener, if any.
     */
    fun fieldActions(listener: TextListener?) {
        inputText?.apply {
            // Consumes the event only for a recognised clear-icon tap; all other touches return
            // false and reach the edit text as usual.
            setOnTouchListener { v, event ->
                var hasPerformed = false
                if (isClearIconTap(this, event)) {
                    inputText?.setText("")
                    hideClearDrawable()
                    // Clearing through setText above also fires the watcher's afterTextChanged, so
                    // the listener receives the empty text from both paths.
                    listener?.onTextChanged("", inputTextLabel)
                    v.performClick() // Accessibility indication
                    hasPerformed = true
                }
                hasPerformed
            }
        }

        textWatcher?.let { inputText?.removeTextChangedListener(it) }
        textWatcher = object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence != null && charSequence.isNotEmpty()) {
                    showClearDrawable()
                }
            }
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    showClearDrawable()
                }

                // Called on every change, programmatic ones included; an empty result does not
                // hide the clear icon here, only focus loss or a clear tap does.
                listener?.onTextChanged(s.toString(), inputTextLabel)
            }
        }
        inputText?.addTextChangedListener(textWatcher)

        // Focus loss greys the background, hides the clear icon and reports the text; focus gain
        // uses the darker grey and shows the clear icon only for non-empty, non-password text.
        // Both cases report the current text to the listener.
        inputText?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                updateInputTextBackground(R.color.taltenex_light_grey)
                hideClearDrawable()

                if (listener != null) {
                    listener.onTextChanged(inputText?.text.toString(), inputTextLabel)
                }
            } else {
                updateInputTextBackground(R.color.taltenex_grey)
                if (inputText?.text?.isNotEmpty() == true && inputType != PASSWORD_FIELD) {
                    showClearDrawable()
                }

                if (listener != null) {
                    listener.onTextChanged(inputText?.text.toString(), inputTextLabel)
                }
            }
        }
        inputText?.setOnEditorActionListener { view, actionId, _ ->
            handleEditorAction(view, actionId, listener)
        }
    }

    fun setErrorMessage(text: String) {
        inputTextLabel?.error = text
    }

    private fun updateInputTextBackground(color: Int) {
        // A freshly obtained drawable is tinted and set; the tint colour alone marks focus.
        var img: Drawable? = ContextCompat.getDrawable(context, R.drawable.round_top_border)
        img?.setTint(ContextCompat.getColor(context, color))
        inputText?.setBackground(img)
    }

    private fun isClearIconTap(editText: TextInputEditText, event: MotionEvent): Boolean {
        // Index 2 of compoundDrawables is the right-hand drawable; with none set, no tap counts.
        // For example, a width of 400 and a drawable 48 wide accept ACTION_UP at x of 352 or more.
        val drawableEnd = editText.compoundDrawables[2] ?: return false
        return event.action == MotionEvent.ACTION_UP && event.x >= (editText.width - drawableEnd.bounds.width())
    }

    private fun showClearDrawable() {
        // Skipped in password mode so the eye icon is never replaced or removed.
        if (inputType != PASSWORD_FIELD) {
            val clearDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_fieldclear)
            clearDrawable?.setTint(ContextCompat.getColor(context, R.color.taltenex_black))
            inputTextLabel?.endIconDrawable = clearDrawable
            inputTextLabel?.contentDescription = ContextCompat.getString(context, R.string.profile_a11y_clear_input)
        }
    }

    private fun hideClearDrawable() {
        if (inputType != PASSWORD_FIELD) {
            inputTextLabel?.endIconDrawable = null
        }
    }

    fun setText(text:String?) {
        inputText?.setText(text)
    }

    private fun setEndIcon(iconDrawableId: Int, iconTintColorId: Int) {
        // mutate() keeps the tint from leaking into other users of the same drawable resource, and
        // clearing the tint list stops the layout from overriding that tint.
        val icon = ContextCompat.getDrawable(context, iconDrawableId)?.mutate()
        icon?.setTint(ContextCompat.getColor(context, iconTintColorId))
        inputTextLabel?.endIconDrawable = icon
        inputTextLabel?.setEndIconTintList(null)
    }

    private fun createViewModelFromAttributeSet(context: Context, attrs: AttributeSet?) {
        // Runs only when no view model exists yet and XML attributes were supplied; the style ids
        // fall back to the default styles when an attribute is absent.
        if (viewModel == null && attrs != null) {
            var textStyle: Int
            var hintStyle: Int
            var hintValue: String?
            var textValue: String?
            attrs.let {
                attr = context.obtainStyledAttributes(it, R.styleable.HxInputText, 0, 0)
                textValue = attr?.getString(R.styleable.HxInputText_hxt_text)
                hintValue = attr?.getString(R.styleable.HxInputText_hxt_hint)
                textStyle = attr?.getResourceId(
                    R.styleable.HxInputText_hxt_textstyle,
                    R.style.hxInputTextDefault
                )!!
                hintStyle = attr?.getResourceId(
                    R.styleable.HxInputText_hxt_hintstyle,
                    R.style.hxHintDefault
                )!!
                inputType = attr?.getString(R.styleable.HxInputText_hxt_input_type)
                attr?.recycle()
            }

            // Text colour is fixed to black; inputType is the field already written above, not a
            // local.
            viewModel = HxInputTextVM(
                textValue,
                Color.BLACK,
                hintValue,
                textStyle,
                hintStyle,
                inputType
            )
        }
    }

    private fun handleEditorAction(view: TextView, actionId: Int, textListener: TextListener?): Boolean {
        // Returns true (event consumed) for DONE and NEXT and false for any other action.
        var hasPerformed = true
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> textListener?.onTextSubmit()
            EditorInfo.IME_ACTION_NEXT -> {
                val nextView = view.focusSearch(View.FOCUS_FORWARD)
                // NEXT moves focus forward; when there is no next view or it refuses focus, it
                // submits instead, so the last field behaves like DONE.
                if (nextView == null || !nextView.requestFocus(View.FOCUS_FORWARD)) {
                    textListener?.onTextSubmit()
                }
            }
            else -> hasPerformed = false
        }
        return hasPerformed
    }



    fun validate(displayError: Boolean = true): ValidationResult {
        // Without a validator every value passes.
        val result = validator?.validationFor(text) ?: ValidationResult(true)

        if (result.successful) {
            // The empty string clears the shown error message.
            floatingLabel?.setError("")
            if (inputType == PASSWORD_FIELD) {
                // Passes true when the text is currently shown, so the eye icon and its
                // description match the current transformation.
                updatePasswordVisibility(inputTextLabel?.editText?.transformationMethod !is PasswordTransformationMethod)
            } else {
                inputTextLabel?.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                showClearDrawable()
            }
        } else {
            inputTextLabel?.let {
                it.isErrorEnabled = true
                // When errors are not displayed, a zero-width space keeps the layout in error
                // state without visible message text.
                it.error = if(displayError) result.message else "\u200b"
                it.endIconContentDescription = null
                it.setEndIconOnClickListener(null)
                // Custom mode with the click listener removed makes the error icon inert until a
                // later successful validation resets the mode.
                it.endIconMode = TextInputLayout.END_ICON_CUSTOM
            }
            setEndIcon(R.drawable.round_error_24, R.color.colorError)
        }

        return result
    }

    fun setValidator(validator: Validator) {
        this.validator = validator;
    }

    /**
     * visible=true shows the "visibility on" icon with the hide-password description; each call
     * re-installs the toggle as the click handler.
     */
    private fun updatePasswordVisibility(visible: Boolean) {
        val iconDrawableId = if (visible) R.drawable.ic_4_visibility_on else R.drawable.ic_4_visibility_off
        val contentDescId = if (visible) R.string.profile_a11y_hide_password else R.string.profile_a11y_show_password
        setEndIcon(iconDrawableId, R.color.taltenex_black)

        inputTextLabel?.endIconContentDescription = context.getString(contentDescId)
        inputTextLabel?.setEndIconOnClickListener { _ -> togglePasswordVisibility() }
    }

    private fun togglePasswordVisibility() {
        inputTextLabel?.let { inputTextLabel ->
            inputTextLabel.editText?.let { editText ->
                val selection = editText.selectionStart
                val isPasswordHidden = editText.transformationMethod is PasswordTransformationMethod

                if (!isPasswordHidden) {
                    // Hide the password
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    // Show the password
                    editText.transformationMethod = null
                    editText.inputType = InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }

                editText.setSelection(selection)
                // Passes the old hidden state, which equals the new visible state after the
                // toggle.
                updatePasswordVisibility(isPasswordHidden)
            }
        }
    }

    private fun stateDefault() {
        // Null styles, as when neither attributes nor style() supplied them, are skipped.
        inputText?.let { editText -> textStyle?.let { TextViewCompat.setTextAppearance(editText, it) } }
        hintStyle?.let { inputTextLabel?.setHintTextAppearance(it) }
    }

    fun addValidationForFocusChange() {
        inputText?.let {
            // Replaces the focus listener set by fieldActions, so background, clear-icon and
            // listener updates on focus stop; a later fieldActions call restores them and drops
            // this validation.
            it.onFocusChangeListener =
                object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (!hasFocus) {
                            validate(false)
                        }
                    }
                }
        }
    }

    /**
     * The editor action listener is left in place, so DONE and NEXT still reach the last listener.
     */
    fun clearFieldActions() {
        inputText?.setOnTouchListener(null)
        inputText?.removeTextChangedListener(textWatcher)
        inputText?.onFocusChangeListener = null
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Stops children from saving into the shared container by their ids; the inner edit text
        // state goes into this view's SavedState instead, so several instances with the same child
        // ids do not overwrite each other.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.childrenStates = SparseArray()

        // manually save edit texts states
        inputText?.saveHierarchyState(savedState.childrenStates as SparseArray<Parcelable>)
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state came from onSaveInstanceState above; any other Parcelable fails the
        // cast.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)

        // manually restore edittexts states
        inputText?.restoreHierarchyState(savedState.childrenStates as SparseArray<Parcelable>)
    }

    /**
     * Carries the parent state plus the inner edit text's hierarchy state across process
     * recreation.
     */
    class SavedState : BaseSavedState {

        var childrenStates: SparseArray<Any>? = null

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel) {
            // The class loader is needed to unparcel the child states, which are framework and
            // custom view states.
            childrenStates = parcel.readSparseArray(classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeSparseArray(childrenStates)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(
                        parcel: Parcel,
                        classLoader: ClassLoader?
                    ): SavedState {
                        return SavedState(parcel, classLoader)
                    }
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        // Falls back to a null class loader when the framework does not supply
                        // one.
                        return createFromParcel(parcel, null)
                    }
                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
