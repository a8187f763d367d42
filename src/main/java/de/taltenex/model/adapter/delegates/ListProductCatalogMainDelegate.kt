/*
 * Binds catalog category rows for a RecyclerView. onCreateViewHolder inflates a row and caches its
 * title, icon, spacer and arrow views along with the category listener. onBindViewHolder fills
 * them from a ListProductMainCategoryVM, first resetting each view it may change because holders
 * are reused. It then picks the title color, the icon or spacer, and whether an expand arrow
 * shows, based on catalog level, drop state and child group size. Rows flagged inDrop grow from
 * zero height once, and the view model's animated flag stops later binds from replaying that.
 */
package de.taltenex.model.adapter.delegates

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.model.utils.listener.CategoryListener
import de.taltenex.view.viewmodels.ListProductMainCategoryVM
import de.taltenex.view.viewmodels.ViewType

class ListProductCatalogMainDelegate(private var categoryListener: CategoryListener) : ProductCategoryDelegate, ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.delegate_list_product_category)
        return ClassViewHolder(view, categoryListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is ClassViewHolder && item is ListProductMainCategoryVM) {
            holder.itemView.tag = item
            val context = holder.itemView.context
            val data = item.data
            holder.title.text = item.title
            // Black is the default, also for a null title; only a title exactly equal to "Sale"
            // turns red.
            var titleColor = ContextCompat.getColor(context, R.color.taltenex_black)
            item.title?.also {
                titleColor = if (it == "Sale") {
                    ContextCompat.getColor(context, R.color.taltenex_red)
                } else {
                    ContextCompat.getColor(context, R.color.taltenex_black)
                }
            }
            holder.title.setTextColor(titleColor)
            // Reset before the icon branch because a recycled holder may still show the spacer
            // from an earlier row.
            holder.spacer.visibility = View.GONE
            val pictureResId = getIconName(data.identifier, item.catalogLevel)
            // With no icon, level 0 rows and level 1 rows inside a drop keep the icon's space
            // (INVISIBLE); deeper rows drop it (GONE) and show the spacer only when in a drop.
            if (pictureResId == 0) {
                if (item.catalogLevel == 0 || (item.catalogLevel == 1 && item.inDrop)) {
                    holder.icon.visibility = View.INVISIBLE
                } else {
                    holder.icon.visibility = View.GONE
                    if (item.inDrop) {
                        holder.spacer.visibility = View.VISIBLE
                    } else {
                        holder.spacer.visibility = View.GONE
                    }
                }
            } else {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageDrawable(context.getDrawable(pictureResId))
            }
            // Default arrow state; it becomes visible only in the group branch below and stays
            // hidden when groupData is null.
            holder.arrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_down))
            holder.arrow.visibility = View.INVISIBLE
            val groupData = data.groupData
            groupData?.also {
                val sizeWithoutAllIn = groupData.size
                // count an "all in" entry that is not part of the list yet
                val sizeWithAllIn = if (groupData.find { entry -> entry.identifier == "kIdAllIn" } == null) {
                    sizeWithoutAllIn + 1
                } else {
                    sizeWithoutAllIn
                }
                // Rows inside a drop, the all-in row itself and groups larger than 6 never get an
                // arrow.
                if (groupData.size <= 6 && !item.inDrop && item.id != "kIdAllIn") {
                    //allIn can be the 7 entry
                    if (sizeWithAllIn <= 6 || item.catalogLevel < 1) {
                        holder.arrow.visibility = View.VISIBLE
                        if (item.isOpened) {
                            holder.arrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_up_24dp))
                        } else {
                            holder.arrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_down))
                        }
                    }
                } else {
                    holder.arrow.visibility = View.INVISIBLE
                }
            }
            // Set on every bind so a click acts on the current data and item rather than those of
            // a row bound earlier.
            holder.itemView.setOnClickListener {
                categoryAction(holder.catListener, data, item)
            }
            val height: Int = context.resources.getDimensionPixelSize(R.dimen.listRowHeight)
            // The animation runs once per view model; otherwise the height is set straight to the
            // full row height, also on a recycled view.
            if (item.inDrop && !item.animated) {
                runOpenAnimation(holder.itemView, height, item)
            } else {
                holder.itemView.layoutParams.height = height
            }
        }
    }

    /**
     * Icons
     */
    private fun getIconName(identifier: String?, level: Int): Int {
        // Only level 0 looks an identifier up in this fixed table; any other level, a null
        // identifier or an unlisted identifier returns 0, meaning no icon.
        if (level == 0) identifier?.let {
            return when (it) {
                "A0103" -> R.drawable.ic_category_new_24dp
                "" -> R.drawable.ic_category_underwear_24dp
                "A02" -> R.drawable.ic_category_girls_24dp
                "A03" -> R.drawable.ic_category_boys_24dp
                "A04" -> R.drawable.ic_category_women_24dp
                "A05" -> R.drawable.ic_category_living_24dp
                "A20" -> R.drawable.ic_category_sale_24dp
                else -> 0
            }
        }
        return 0
    }

    class ClassViewHolder(view: View, categoryListener: CategoryListener) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.list_row_title)
        val icon: ImageView = view.findViewById(R.id.category_icon)
        val spacer: View = view.findViewById(R.id.category_spacer)
        val arrow: ImageView = view.findViewById(R.id.list_row_arrow)
        val catListener: CategoryListener = categoryListener
    }

    /**
     * Grows the row's height from 0 to endHeight over ANIMATION_DURATION (100 ms), reassigning
     * layoutParams on each frame so the view lays out again.
     */
    private fun runOpenAnimation(view: View, endHeight: Int, viewModel: ListProductMainCategoryVM) {
        val valueAnimator = ValueAnimator.ofInt(0, endHeight)
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
        }
        valueAnimator.duration = ANIMATION_DURATION
        valueAnimator.start()
        // Marked right after start rather than on completion, so a rebind during the animation
        // takes the direct-height path.
        viewModel.animated = true
    }

    companion object {
        private const val ANIMATION_DURATION = 100L
    }

}
