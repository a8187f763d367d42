/*
 * Provides a bordered button view whose label, icon, colors and width come from an HxButtonVM,
 * either passed in directly or assembled from XML attributes. Every constructor funnels into init,
 * which builds the model when only attributes exist, inflates a labelled or icon-only layout,
 * finds the inner button and label views, and then applies the model. style is where the model is
 * turned into text, tints, padding and freshly built background shapes, so setColor and outside
 * callers restyle by going through it again.
 */
package de.taltenex.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import de.taltenex.R

open class HxButton : RelativeLayout {

    /**
     * Opacity used by setEnabled: full when enabled, faded when disabled.
     */
    companion object {
        private const val ALPHA_DISABLED = 0.2f
        private const val ALPHA_ENABLED = 1.0f
    }

    /**
     * Uses the given model as is; XML attributes are only read when no model is supplied.
     */
    constructor(context: Context, viewModel: HxButtonVM) : super(context) {
        init(context, null, viewModel)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Last model applied; it stays null only for the context-only constructor, where style never
     * runs during init.
     */
    var viewModel: HxButtonVM? = null
    private var buttonView: View? = null
    private var hxButtonLabel: TextView? = null
    @ColorInt private var buttonColor: Int = Color.BLACK
    private var icon: Drawable? = null

    /**
     * Built by style; stateDefault checks initialization because init can reach it before any
     * style call.
     */
    private lateinit var shapeDefault: GradientDrawable
    private lateinit var shapePressed: GradientDrawable

    private fun init(context: Context, attrs: AttributeSet?, vm: HxButtonVM? = null) {
        viewModel = vm
        if (vm == null && attrs != null) {

            val a = context.obtainStyledAttributes(attrs, R.styleable.HxButton, 0, 0)

            val label = a.getString(R.styleable.HxButton_label)
            val drawable = a.getDrawable(R.styleable.HxButton_drawable)
            val color = a.getColor(R.styleable.HxButton_btcolor, Color.BLACK)
            val filled = a.getBoolean(R.styleable.HxButton_filled, false)
            val layoutWidth = a.getString(R.styleable.HxButton_layoutwidth)
            val textstyle = a.getResourceId(R.styleable.HxButton_textstyle, R.style.hxButtonDefault)
            val corners = a.getBoolean(R.styleable.HxButton_roundCorners, true)
            val drawablePadding: Int = a.getDimensionPixelSize(R.styleable.HxButton_drawablePadding, 0)
            a.recycle()

            // android:minHeight is read separately and used as the button's minimum height
            var minHeight: Int = 0
            // Index 0 refers to the single requested attribute, and 0 is the fallback when it is
            // absent.
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.minHeight)).apply {
                minHeight = getDimensionPixelSize(0, 0)
                recycle()
            }

            // Only the literal string match_parent widens the button; null or any other value,
            // such as wrap_content, gives WRAP_CONTENT.
            val width = if (layoutWidth == "match_parent") ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            viewModel = HxButtonVM(label, color, drawable,
                    textstyle, width,
                    marginTop = null, marginBottom = null,
                    filled = filled, roundCorners = corners,
                    minHeight = minHeight, drawablePadding = drawablePadding
            )
        }

        // A null or empty label selects the icon-only layout; both layouts need the ids looked up
        // below, or those fields stay null.
        if (viewModel?.label.isNullOrEmpty()) {
            inflate(R.layout.hx_icon_button, true)
        } else {
            inflate(R.layout.hx_button, true)
        }
        buttonView = findViewById(R.id.button2)
        hxButtonLabel = findViewById(R.id.hxButtonLabel)
        // This view itself always wraps its content; the model width goes to the inner button view
        // instead.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        viewModel?.let {
            style(context, it)
        } ?: stateDefault()
    }

    private fun stateDefault() {
        hxButtonLabel?.visibility = View.VISIBLE
        if (::shapeDefault.isInitialized) buttonView?.background = shapeDefault
    }

    /**
     * Returns null if the inflated layout has no label view.
     */
    fun getLabelText(): String? {
        return hxButtonLabel?.text?.toString()
    }

    /**
     * The description is read back from the label so it matches the resolved resource text.
     */
    fun setText(@StringRes stringId: Int) {
        hxButtonLabel?.setText(stringId)
        contentDescription = getLabelText()
    }

    fun setText(text: String?) {
        hxButtonLabel?.text = text
        contentDescription = text
    }

    /**
     * Has no effect without a model; otherwise every shape and tint is rebuilt through style.
     */
    fun setColor(@ColorInt color: Int) {
        viewModel?.color = color
        viewModel?.let { style(context, it) }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) ALPHA_ENABLED else ALPHA_DISABLED
    }

    fun style(context: Context, vm: HxButtonVM) {
        viewModel = vm
        // A null color keeps the previous buttonColor, which starts as black.
        vm.color?.let {
            buttonColor = it
        }
        buttonView?.layoutParams?.let {
            it.width = vm.width
        }
        if (vm.minHeight > 0) {
            buttonView?.minimumHeight = vm.minHeight
        }

        hxButtonLabel?.text = vm.label
        contentDescription = vm.label
        // mutate keeps the tints below from changing other users of the same drawable.
        icon = vm.icon?.mutate()
        hxButtonLabel?.gravity = Gravity.CENTER
        hxButtonLabel?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
        // Label-to-icon padding is used only for a non-empty label; a null or empty label forces
        // 0.
        vm.label?.let { label ->
            when (label.isEmpty()) {
                true -> hxButtonLabel?.compoundDrawablePadding = 0
                else -> hxButtonLabel?.compoundDrawablePadding = vm.drawablePadding
            }
        } ?: hxButtonLabel?.let {
            it.compoundDrawablePadding = 0
        }

        // Applied before the colors below, so the text color set afterwards overrides any color in
        // the style.
        vm.textstyle?.let { style ->
            hxButtonLabel?.let { TextViewCompat.setTextAppearance(it, style) }
        }

        // A fresh shape on each call, so colors or corners from an earlier style never linger.
        shapeDefault = GradientDrawable()
        shapeDefault.shape = GradientDrawable.RECTANGLE
        if (vm.roundCorners) {
            shapeDefault.cornerRadius = resources.getDimensionPixelSize(R.dimen.buttonCornerRadius).toFloat()
        }

        // Filled gives a solid buttonColor background with a contrasting foreground; outlined
        // gives a white background with label and icon in buttonColor.
        if (vm.filled) {
            shapeDefault.setColor(buttonColor)

            // White is set first; the helper's callback then sets label and icon to the color it
            // receives.
            icon?.setTint(Color.WHITE)
            // Pick a readable foreground color for the filled background
            A11yColorHelper.getForeColorForBackground(context, buttonColor, Color.WHITE) { color ->
                hxButtonLabel?.setTextColor(color)
                icon?.setTint(color)
            }
        } else {
            hxButtonLabel?.setTextColor(buttonColor)
            icon?.setTint(buttonColor)

            shapeDefault.setColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        // The border uses buttonColor in both filled and outlined modes.
        shapeDefault.setStroke(resources.getDimensionPixelSize(R.dimen.buttonBorderWidth), buttonColor)

        shapePressed = GradientDrawable()
        shapePressed.shape = GradientDrawable.RECTANGLE
        shapePressed.setColor(buttonColor)
        shapePressed.setStroke(resources.getDimensionPixelSize(R.dimen.buttonBorderWidth), buttonColor)
        if (vm.roundCorners) {
            shapePressed.cornerRadius = resources.getDimensionPixelSize(R.dimen.buttonCornerRadius).toFloat()
        }

        // shapeDefault is initialized by now, so this also makes the label visible and sets the
        // background.
        stateDefault()

        buttonView?.background = shapeDefault
        requestLayout()
    }

    /**
     * Changes only the inner button view's width; the params are reassigned so the view picks up
     * the change, and nothing happens if it has none yet.
     */
    fun updateLayoutParams(width: Int) {
        buttonView?.let {
            val lp = it.layoutParams
            lp?.let {
                lp.width = width
                buttonView?.layoutParams = lp
                requestLayout()
            }
        }
    }
}
