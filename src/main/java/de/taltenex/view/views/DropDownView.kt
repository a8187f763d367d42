/*
 * Dropdown header whose label and down icon share one color that reflects a warning flag.
 * setWarning records the flag and recolors both views, and hasWarning reads the flag back. The
 * constructor inflates the layout and then clears the warning, so every instance starts in the
 * bluish-grey state.
 */
package de.taltenex.view.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.taltenex.R

class DropDownView: FrameLayout {

    val icon: ImageView? by lazy { findViewById(R.id.icon_down) as ImageView? }
    val label: TextView? by lazy { findViewById(R.id.dropdown_label) as TextView? }

    /**
     * This stays in step with the colors only when it is changed through setWarning; assigning it
     * directly leaves the colors as they were.
     */
    var active: Boolean = false

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_dropdown, this)
        setWarning()
    }

    fun setText(text: String?) {
        label?.text = text
    }

    fun setWarning(active: Boolean = false) {
        this.active = active
        if (active) {
            setColor(R.color.taltenex_red)
        } else {
            setColor(R.color.taltenex_bluish_grey)
        }
    }

    fun hasWarning(): Boolean {
        return active
    }

    private fun setColor(id: Int) {
        val color = ContextCompat.getColor(context, id)
        label?.setTextColor(color)
        icon?.drawable?.let{
            // Mutating first gives this icon its own drawable state, so the tint does not spread
            // to other views that share the same drawable resource.
            val mutated: Drawable = it.mutate()
            mutated.setTint(color)
            icon?.setImageDrawable(mutated)
        }
    }

}
