/*
 * Shows a collapsible section. init inflates the layout and records the headline's base start
 * margin. setData binds an AccordionVM: it styles the headline from brand data, moves the content
 * view into this container, colours the side bars and wires the arrow click. showContent writes
 * the open flag back into the bound VM, so rebinding the same VM restores the expanded state.
 * Child views are found lazily on first use, after init has inflated them.
 */
package de.taltenex.view.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.setTextOrHide
import android.view.visible
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.core.content.ContextCompat

import de.taltenex.R
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.brand.BrandData
import de.taltenex.view.viewmodels.AccordionVM

class AccordionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val headline: TextView? by lazy { findViewById(R.id.headline) }
    private val arrow: ImageView? by lazy { findViewById(R.id.arrow) }
    private val clickArea: android.view.View? by lazy { findViewById(R.id.clickArea) }
    private val content: FrameLayout? by lazy { findViewById(R.id.content) }

    private val colorLeft: android.view.View? by lazy { findViewById(R.id.colorLeft) }
    private val colorRight: android.view.View? by lazy { findViewById(R.id.colorRight) }
    private val colorBottom: android.view.View? by lazy { findViewById(R.id.colorBottom) }

    private val delimiter: android.view.View? by lazy { findViewById(R.id.delimiter) }

    private var data: AccordionVM? = null

    private val trackingHelper by lazy { TrackingHelper(TrackingManager.getInstance(context)) }

    /**
     * Base margin from the inflated layout. setData adds the brand extra to this value rather than
     * to the current margin, so repeated binds do not accumulate.
     */
    private val startMargin: Int

    init {
        // Passing true attaches the inflated layout to this view, so the lazy findViewById lookups
        // can resolve.
        val headline = inflate(R.layout.accordion_layout, true).findViewById<TextView>(R.id.headline)
        val params = headline?.getLayoutParams() as? MarginLayoutParams
        startMargin = params?.marginStart ?: 0
    }

    /**
     * Keeps the VM's open flag, content visibility and arrow icon in step. Up arrow means shown.
     */
    private fun showContent(show: Boolean) {
        data?.open = show

        content?.visible(show)
        arrow?.setImageDrawable(
            ContextCompat.getDrawable(
                context, if (show) R.drawable.ic_arrow_up_24dp else R.drawable.ic_arrow_down
            )
        )
    }

    fun setData(data: AccordionVM) {
        this@AccordionView.data = data
        // Text is set only when both brandData and headline exist; otherwise null goes to
        // setTextOrHide. Typeface and size are still applied whenever brandData is present.
        headline?.let { headlineView ->
            var text: String? = null

            data.brandData?.let {
                data.headline?.let { str ->
                    text = it.additionalText + str
                    val params = headlineView.layoutParams as? MarginLayoutParams
                    if (null != params) {
                        // extraMargin is converted from dp to px, e.g. startMargin 16px plus 8dp
                        // at density 2 gives 16 + 16 = 32px.
                        params.marginStart = startMargin + (it.extraMargin.value * resources.displayMetrics.density).toInt()
                        headlineView.layoutParams = params
                    }
                }

                // If the resolved font is not a Typeface, null is passed.
                headlineView.setTypeface(createFontFamilyResolver(context).resolve(it.fontFamily).value as? Typeface)
                headlineView.setTextSize(it.textSize.value)
            }

            headlineView.setTextOrHide(text)
        }

        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere. So the content view is detached from its old parent first, which also removes
        // that parent's other children.
        content?.removeAllViews()
        data.content?.let {
            if (null != it.parent) {
                val parentView = it.parent as? ViewGroup
                parentView?.removeAllViews()
            }
            content?.addView(it)
        }

        // With no color, the bars keep whatever colour an earlier bind set.
        data.color?.let {
            colorLeft?.setBackgroundColor(it)
            colorRight?.setBackgroundColor(it)
            colorBottom?.setBackgroundColor(it)
        }

        arrow?.visible(data.hasArrow)

        // With an arrow, each click flips the current data.open and reports the headline to
        // tracking, and the saved state is applied immediately. Without an arrow, the listener is
        // cleared and the content is always shown.
        if (data.hasArrow) {
            clickArea?.setOnClickListener {
                showContent(!data.open)
                trackingHelper.trackClickOnProductDetailPage(data.headline)
            }

            showContent(data.open)
        } else {
            clickArea?.setOnClickListener(null)
            showContent(true)
        }

        // The delimiter and the bottom colour bar are shown alternately, never together.
        delimiter?.visible(data.hasDelimiter)
        colorBottom?.visible(!data.hasDelimiter)
    }
}
