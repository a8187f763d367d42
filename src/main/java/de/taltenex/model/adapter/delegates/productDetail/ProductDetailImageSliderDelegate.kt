/*
 * Renders a product's image gallery as one row of the product detail list. Each bind fills a
 * horizontal inner list with the item's images and scrolls it back to the position stored in the
 * ProductImageSliderVM. It also links the page indicator and sets the badge. A scroll listener
 * writes the settled page back into that view model and reports the new image to the loading
 * listener. The holder keeps its last listener so each bind can detach it before adding a new one,
 * which stops listeners from earlier binds piling up on a recycled holder.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.adapter.ProductDetailAdapter
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.PhotoSnapHelper
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ProductImageSliderVM
import de.taltenex.view.viewmodels.ProductImageVM
import de.taltenex.view.viewmodels.ViewType
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class ProductDetailImageSliderDelegate(
        private val clickListener: View.OnClickListener?,
        private val loadingListener: ImageLoadingListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_image_slider, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  item: ViewType,
                                  position: Int,
                                  payloads: MutableList<Any>) {
        // A holder or item of another kind is left untouched, because this delegate only serves
        // its own view type.
        if (holder !is ViewHolder || item !is ProductImageSliderVM) return

        // If the layout has no recyclerView, all slider setup is skipped, including the indicator,
        // scroll listener and badge.
        holder.recycler?.let {

            // Recycler
            val imageAdapter = ProductDetailAdapter(item.images, clickListener, loadingListener)

            // LayoutManager
            val horizontalLayoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false).apply {
                // The position is kept as pending by the layout manager and applied at its first
                // layout. With item.currentItem = 2, a rebound row opens on the third image
                // instead of the first.
                scrollToPosition(item.currentItem)
            }
            it.adapter = imageAdapter
            it.layoutManager = horizontalLayoutManager

            // PagerIndicator
            holder.pager.attachToRecyclerView(it)
            // With 0 or 1 images there is nothing to page through, so the indicator is removed
            // from layout.
            holder.pager.visibility = if (item.images.size > 1) View.VISIBLE else View.GONE

            // Scroll listener
            holder.scrollListener?.let { old -> it.removeOnScrollListener(old) }
            // The listener captures this bind's item, so it must be replaced on every bind.
            // Otherwise an old listener would write positions into another product's view model.
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        // The snap helper settles on one page, so the first visible position is
                        // taken as the current page. findFirstVisibleItemPosition can return -1
                        // when nothing is visible; getOrNull then yields null and no callback
                        // fires.
                        val firstVisibleItem = getCurrentItem(recyclerView)
                        // If the list settles on the same image it already showed, the view model
                        // is not updated and no callback fires.
                        if (item.currentItem != firstVisibleItem) {
                            item.currentItem = firstVisibleItem
                            item.images.getOrNull(firstVisibleItem)?.let { image ->
                                loadingListener?.onGalleryImagePositionChanged(firstVisibleItem, image as ProductImageVM)
                            }
                        }
                    }
                }
            }
            holder.scrollListener = listener
            it.addOnScrollListener(listener)

            // Badge
            holder.badge.apply {
                // The badge is cleared when there is none, so a recycled holder does not keep the
                // previous product's badge.
                if (item.badgeRes != null) {
                    setImageDrawable(ContextCompat.getDrawable(context, item.badgeRes!!))
                } else {
                    setImageDrawable(null)
                }
            }
        }

    }


    /**
     * The cast holds because bind always installs a LinearLayoutManager before this listener can
     * run.
     */
    private fun getCurrentItem(recycler: RecyclerView): Int {
        return (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recycler: RecyclerView? = view.findViewById(R.id.recyclerView)
        val pager: ScrollingPagerIndicator = view.findViewById(R.id.pager_indicator)
        val badge: ImageView = view.findViewById(R.id.productBadge)
        /**
         * Holds the listener added by the latest bind, so the next bind can remove exactly that
         * one.
         */
        var scrollListener: RecyclerView.OnScrollListener? = null

        init {
            // The snap helper is attached once, when the holder is created, and snaps the
            // horizontal list to whole images.
            val snapHelper = PhotoSnapHelper()
            snapHelper.attachToRecyclerView(recycler)
        }
    }

}
