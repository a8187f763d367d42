/*
 * A two-state selectable label: a RelativeLayout holding an inflated label and background that
 * switches between two rounded-rectangle drawables. Setup goes through init, which takes a view
 * model passed from code or builds one from XML attributes. When a view model exists, style()
 * resolves the colors, builds both shapes, shows the default state and installs a click handler.
 * Each click runs toogleState, which swaps between stateSelected and stateDefault and then calls
 * the external listener. A non-null customColor overrides the stroke, fill, label color and
 * clear-icon tint.
 */
package de.taltenex.components

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inflate
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import de.taltenex.R
import de.taltenex.components.databinding.HxFilledCheckboxBinding

import kotlin.math.roundToInt

open class HxFilledCheckbox : RelativeLayout {

    /**
     * Held apart from the view's own click listener, which style() takes over; it is called after
     * each toggle.
     */
    private var clicklistener: OnClickListener? = null
    /**
     * Written by stateDefault and stateSelected, and read by toogleState to choose the next state;
     * assigning it directly does not change the look.
     */
    var isChecked: Boolean = false
    private lateinit var binding: HxFilledCheckboxBinding

    /**
     * Stays null when neither a code constructor nor XML attributes supplied one.
     */
    private var viewmodel: HxFilledCheckboxVM? = null

    /**
     * Both shapes are created in style(); stateDefault checks whether this one is initialized
     * before using it.
     */
    private lateinit var shapeDefault: GradientDrawable
    private lateinit var shapeSelected: GradientDrawable

    /**
     * Resolved color ints, written by style() and applied to the shape strokes and fill.
     */
    private var strokeColor: Int = 0
    private var pressedColor: Int = 0

    /**
     * Used as a color int, not a resource id.
     */
    var customColor: Int? = null
    var viewContext: Context? = null

    companion object {
        /**
         * Edge length of the clear icon divided by the label's line height.
         */
        private const val IMAGE_SIZE_TEXT_RELATION = 1.15
    }

    constructor(
        context: Context,
        viewmodel: HxFilledCheckboxVM,
        listener: OnClickListener?,
        customElementColor: Int? = null
    ) : super(
        context
    ) {
        // Set before init because style(), called from init, reads customColor.
        this.customColor = customElementColor
        init(context, null, viewmodel, listener)
    }

    constructor(
        context: Context,
        viewmodel: HxFilledCheckboxVM,
        listener: OnClickListener?
    ) : super(
        context
    ) {
        init(context, null, viewmodel, listener)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * With a label line height of 40 px the icon is drawn at 40 × 1.15 = 46 px square, at the
     * label's end; if the drawable cannot be loaded, nothing changes.
     */
    fun addFieldClearImage(
        @DrawableRes imageRes: Int = R.drawable.ic_fieldclear,
        @ColorRes colorRes: Int = R.color.taltenex_dark_grey
    ) {
        ContextCompat.getDrawable(context, imageRes)?.also { drawable ->
            customColor?.also {
                drawable.setTint(it)
            } ?: run {
                drawable.setTint(ContextCompat.getColor(context, colorRes))
            }

            val size = binding.hxFilledCheckboxLabel.lineHeight * IMAGE_SIZE_TEXT_RELATION
            drawable.setBounds(0, 0, size.roundToInt(), size.roundToInt())
            binding.hxFilledCheckboxLabel.setCompoundDrawables(null, null, drawable, null)
        }
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        vm: HxFilledCheckboxVM? = null,
        listener: OnClickListener? = null
    ) {
        viewContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = HxFilledCheckboxBinding.inflate(inflater, this, true)
        inflate(
            R.layout.hx_filled_checkbox, false
        )

        clicklistener = listener

        viewmodel = vm

        // A view model is built only when none was passed and attributes exist, so the plain
        // one-argument constructor ends with none.
        viewmodel ?: run {
            attrs?.also {
                val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.HxFilledCheckbox, 0, 0
                )
                val title = typedArray.getString(R.styleable.HxFilledCheckbox_hxc_label) ?: ""

                val strokeColor = typedArray.getColor(
                    R.styleable.HxFilledCheckbox_hxc_strokecolor,
                    Color.BLACK
                )
                val selected = typedArray.getColor(
                    R.styleable.HxFilledCheckbox_hxc_pressedcolor,
                    Color.LTGRAY
                )
                val selectedstroke = typedArray.getColor(
                    R.styleable.HxFilledCheckbox_hxc_pressedStrokecolor,
                    Color.BLACK
                )
                val textStyle: Int = typedArray.getResourceId(
                    R.styleable.HxFilledCheckbox_hxc_textstyle,
                    R.style.hxFilledCheckboxDefault
                )
                // The width attribute is read as text; only exactly "match_parent" gives
                // MATCH_PARENT, and any other or absent value gives WRAP_CONTENT.
                val width = if (typedArray.getString(R.styleable.HxFilledCheckbox_hxc_layoutwidth) == "match_parent")
                    ViewGroup.LayoutParams.MATCH_PARENT
                else
                    ViewGroup.LayoutParams.WRAP_CONTENT

                typedArray.recycle()
                viewmodel = HxFilledCheckboxVM(
                    title, null, textStyle, strokeColor, selectedstroke, selected, width,
                    labelColor = R.color.taltenex_bluish_grey, selectedLabelColor = R.color.taltenex_black
                )
            }
        }

        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Without a view model style() never runs, so no shapes or click handler exist and
        // stateDefault only resets the text color and isChecked.
        if (viewmodel != null) {
            this.tag = viewmodel
            style(context, viewmodel!!)
        } else {
            this.tag = viewmodel
            stateDefault()
        }
    }

    fun fullWidth() {
        val l = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.hxFilledCheckboxBackground.layoutParams = l
    }

    fun setText(text: String) {
        binding.hxFilledCheckboxLabel.text = text
    }

    /**
     * The view model's label color is applied first, then customColor replaces it when set.
     */
    fun stateDefault() {
        viewContext?.also { context ->
            viewmodel?.also { vm ->
                vm.labelColor?.also { color ->
                    binding.hxFilledCheckboxLabel.setTextColor(context.getColor(color))
                }
            }
        }
        customColor?.also { fgcolor ->
            binding.hxFilledCheckboxLabel.setTextColor(fgcolor)
        }

        // Until style() has run the lateinit shape is unset, so the background is left as is.
        if (::shapeDefault.isInitialized) {
            binding.hxFilledCheckboxBackground.background = shapeDefault
        }
        isChecked = false
    }

    fun stateSelected() {
        viewmodel?.selectedLabelColor?.also { fgcolor ->
            viewContext?.also { context ->
                binding.hxFilledCheckboxLabel.setTextColor(context.getColor(fgcolor))
            }
        }
        binding.hxFilledCheckboxBackground.background = shapeSelected
        isChecked = true
    }

    /**
     * Can be called again to restyle; it rebuilds both shapes and always returns the view to the
     * default state.
     */
    fun style(context: Context, viewmodel: HxFilledCheckboxVM) {
        customColor?.also {
            strokeColor = it
            pressedColor = it
        } ?: run {
            // ContextCompat.getColor throws when the id is not a color resource, which sends raw
            // color values to the catch.
            try {
                strokeColor = ContextCompat.getColor(context, viewmodel.strokeColor)
                pressedColor = ContextCompat.getColor(context, viewmodel.pressedColor)
            } catch (ex: Exception) {
                // the values are no color resources; take them directly as color values
                strokeColor = viewmodel.strokeColor
                pressedColor = viewmodel.pressedColor
            }
        }

        // The label width comes from the view model: MATCH_PARENT or WRAP_CONTENT when built from
        // attributes.
        binding.hxFilledCheckboxLabel.layoutParams.width = viewmodel.width

        binding.hxFilledCheckboxLabel.setText(viewmodel.label)

        shapeDefault = GradientDrawable()
        shapeDefault.shape = GradientDrawable.RECTANGLE
        val r = resources
        shapeDefault.cornerRadius = r.getDimensionPixelSize(R.dimen.filledCheckboxCornerRadius).toFloat()
        shapeDefault.setColor(Color.WHITE)
        shapeDefault.setStroke(r.getDimensionPixelSize(R.dimen.buttonBorderWidth), strokeColor)

        shapeSelected = GradientDrawable()
        shapeSelected.shape = GradientDrawable.RECTANGLE
        shapeSelected.cornerRadius = r.getDimensionPixelSize(R.dimen.filledCheckboxCornerRadius)
            .toFloat()
        shapeSelected.setColor(pressedColor)

        // A selected stroke id that is not a color resource falls back to black instead of
        // failing.
        try {
            if (customColor != null){
                shapeSelected.setStroke(r.getDimensionPixelSize(R.dimen.buttonBorderWidth),
                    customColor!!
                )
            }else{
                shapeSelected.setStroke(r.getDimensionPixelSize(R.dimen.buttonBorderWidth),ContextCompat.getColor(context, viewmodel.pressedStrokeColor))
            }
        } catch (ex: Resources.NotFoundException) {
            shapeSelected.setStroke(r.getDimensionPixelSize(R.dimen.buttonBorderWidth),ContextCompat.getColor(context, R.color.taltenex_black))
        }

        stateDefault()

        // setTextAppearance can overwrite the text color, so customColor is applied again after
        // it.
        viewmodel.textstyle?.also { textStyle ->
            TextViewCompat.setTextAppearance(binding.hxFilledCheckboxLabel, textStyle)
            customColor?.also {
                binding.hxFilledCheckboxLabel.setTextColor(it)
            }
        }

        // Replaces any click listener set directly on this view.
        this.setOnClickListener {
            toogleState()
        }

        requestLayout()
    }

    fun toogleState() {
        if (!this.isChecked) {
            stateSelected()
        } else {
            stateDefault()
        }
        // The listener runs after the state change, so it sees the new isChecked.
        clicklistener?.onClick(this)
    }
}
