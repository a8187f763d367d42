/*
 * Selectable color swatch for a filter. Construction inflates the layout, keeps the
 * FilterColorSelectVM as both field and view tag, registers the caller's click listener and styles
 * the swatch. Selection lives only in isChecked. toogleState flips it and shows or hides the check
 * mark, and this class never calls it from a click itself.
 */
package de.taltenex.view.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.loadRoundedCornerWithGlide
import android.widget.ImageView
import android.widget.RelativeLayout
import de.taltenex.R
import de.taltenex.model.utils.UrlUtils
import de.taltenex.view.viewmodels.FilterColorSelectVM

open class FilterColorSelector(context: Context, viewmodel: FilterColorSelectVM, listener: View.OnClickListener):RelativeLayout(context){

    private var filterColorImage: ImageView? = null
    private var filterColorSelected: ImageView? = null
    private var viewmodel: FilterColorSelectVM? = null
    private var isChecked = false

    init {
        init(viewmodel, listener)
    }

    private fun init(vm: FilterColorSelectVM, listener: View.OnClickListener) {
        inflate(R.layout.delegate_filter_selection_color, true)
        filterColorImage = findViewById(R.id.filterColorImage) as ImageView?
        filterColorSelected = findViewById(R.id.filterColorSelected) as ImageView?
        this.viewmodel = vm
        // With the view model stored as tag, code that holds only the view, such as the click
        // listener, can reach it through getTag.
        tag = vm
        setOnClickListener(listener)
        // Wrap-content on both axes lets the swatch take the size of its inflated content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (this.viewmodel != null) {
            style(this.viewmodel!!)
        } else {
            stateDefault()
        }
    }

    fun style(viewmodel: FilterColorSelectVM) {
        // no facet image is loaded for white
        if (viewmodel.imageLabel != "weiss") {
            // The URL joins the base URL from UrlUtils, the fixed "/facet-image-color/" segment
            // and imageName, so an imageName of "red.png" ends the URL in
            // "/facet-image-color/red.png".
            val url: String = UrlUtils.getImageBaseUrl(context) + "/facet-image-color/" + viewmodel.imageName
            filterColorImage?.loadRoundedCornerWithGlide(url)
        }
        stateDefault()
        requestLayout()
    }

    /**
     * Returns the new state. A first call on a fresh swatch returns true and shows the mark. A
     * second call returns false and hides it with INVISIBLE, which keeps its space in the layout.
     */
    fun toogleState(): Boolean {
        if (isChecked) {
            isChecked = false
            filterColorSelected?.visibility = View.INVISIBLE
        } else {
            isChecked = true
            filterColorSelected?.visibility = View.VISIBLE
        }
        return isChecked
    }

    private fun stateDefault() {
        filterColorSelected?.visibility = View.INVISIBLE
    }
}
