/*
 * A RelativeLayout label that inflates its binding into itself and styles it from an HxLabelVM.
 * The model is either passed in or built from XML attributes: text defaults to empty, text and
 * background colours default to black and gray, and width is match_parent only when that exact
 * string is given, else wrap_content. style() stores the model's colours and text style, sets text
 * and width, and builds a rounded-rectangle background. It then hands off to stateDefault(), which
 * applies only the attributes that are non-null.
 */
package de.taltenex.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inflate
import android.widget.RelativeLayout

import androidx.core.widget.TextViewCompat

import de.taltenex.R
import de.taltenex.components.databinding.HxLabelBinding

open class HxLabel : RelativeLayout {
    private var textColor: Int? = null
    private var backgroundColor: Int? = null
    private var textStyle: Int? = null

    //  DATA BINDING
    private lateinit var binding: HxLabelBinding
    private lateinit var shapeDefault: GradientDrawable
    private var viewModel: HxLabelVM? = null

    /**
     * Checking backgroundColor before using shapeDefault matters: shapeDefault is lateinit and is
     * assigned only in style(), right after backgroundColor is set.
     */
    private fun stateDefault() {
        backgroundColor?.let {
            binding.hxLabelBackground.background = shapeDefault
        }
        textStyle?.let {
            TextViewCompat.setTextAppearance(binding.hxLabelText, it)
        }
        textColor?.let {
            binding.hxLabelText.setTextColor(it)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, vm: HxLabelVM? = null) {
        binding = HxLabelBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                this,
                true
            )
        this.inflate(R.layout.hx_label, false)
        viewModel = vm
        // XML attributes are read only when no model was passed in, so a supplied model wins over
        // attributes.
        if (vm == null && attrs != null) {
            val a = getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.HxLabel, 0, 0)
            viewModel = HxLabelVM(
                    label = a.getString(R.styleable.HxLabel_hxl_label) ?: ""
                    , textColor = a.getColor(R.styleable.HxLabel_hxl_textcolor, Color.BLACK)
                    , backgroundColor = a.getColor(R.styleable.HxLabel_hxl_backgroundcolor, Color.GRAY)
                    , textstyle = null
                    , width = if (a.getString(R.styleable.HxLabel_hxl_layoutwidth) == "match_parent") ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
            // The TypedArray must be recycled once all values have been read.
            a.recycle()
        }
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // With neither model nor attributes, all three fields are still null here, so
        // stateDefault() changes nothing.
        if (this.viewModel == null) {
            stateDefault()
        } else {
            this.viewModel?.let { style(it) }
        }
    }

    constructor(context: Context, viewmodel: HxLabelVM) : super(context) {
        init(context, null, viewmodel)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context
                , attrs: AttributeSet
                , defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    fun style(viewmodel: HxLabelVM) {
        val r = resources

        backgroundColor = viewmodel.backgroundColor
        textColor = viewmodel.textColor
        textStyle = viewmodel.textstyle
        // This edits the existing layout params of the text view in place; the requestLayout() at
        // the end makes the new width take effect.
        binding.hxLabelText.layoutParams.width = viewmodel.width
        binding.hxLabelText.text = viewmodel.label

        // A fresh drawable is built on each call, so restyling replaces the old background instead
        // of mutating it.
        shapeDefault = GradientDrawable()
        shapeDefault.shape = GradientDrawable.RECTANGLE
        shapeDefault.cornerRadius = r.getDimension(R.dimen.labelCornerRadius)
        shapeDefault.setColor(viewmodel.backgroundColor)
        stateDefault()
        requestLayout()
    }
}
