package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.flexbox.FlexboxLayout
import de.taltenex.components.HxLabel
import de.taltenex.components.HxLabelVM
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.ProductLabel
import kotlin.math.min

/**
 * LabelView.Description
 *
 * Shows a container view which adds label views to it.
 * It shows at most two labels.
 *
 *
 */
class LabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):  FlexboxLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_LABEL_COUNT = 2
    }

    /**
     * Re-render labels on this label view.
     *
     * @param labels Custom labels as [ArrayList]<[HxLabelVM]>.
     * @param showDummy Show dummy label for spacing.
     */
    public fun showLabels(labels: ArrayList<HxLabelVM>? = null, showDummy: Boolean = true) {
        // Clears earlier labels so repeated calls do not stack them.
        this.removeAllViews()

        // An empty list is handled like null.
        if(labels != null && labels.count() > 0) {
            // Keeps the first MAX_LABEL_COUNT labels in order and drops the rest.
            val vms = (0 until min(MAX_LABEL_COUNT, labels.count())).map { labels[it] }
            val labelViews = vms.map { HxLabel(context, it) }

            for(label in labelViews)
                this.addView(label)
        } else if(showDummy) {
            val labelByEnum = Utils.getLabelByEnum(context, ProductLabel.IsNew, "", "")
            val label = HxLabel(context, labelByEnum)
            // Invisible but still laid out, so it holds the label's space.
            label.visibility = View.INVISIBLE
            this.addView(label)
        }
    }
}
