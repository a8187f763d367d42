/*
 * Shows a headline and a horizontal carousel of recommended products as one row of the product
 * detail list. Each collection's horizontal scroll offset is stored in its
 * RecommendationCollectionVM, so the offset survives recycling. On bind the holder detaches its
 * scroll listener and jumps to position 0. It then either replays the stored offset with scrollBy
 * in a posted runnable and reattaches the listener afterwards, or reattaches it at once. Once
 * attached, the listener adds every scroll dx to the view model. Edit mode dims the row, shows a
 * blocker view and passes the mode on to attached product holders.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.adapter.RecommendationAdapter
import de.taltenex.model.adapter.delegates.ProductDelegate
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.shared.LastRecoItemDecoration
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.RecommendationCollectionVM
import de.taltenex.view.viewmodels.ViewType

class RecommendationDelegate(
        private val clickListener: View.OnClickListener,
        private val wishlistListener: WishlistListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_detail_recommendation, false)
                .apply { setOnClickListener(clickListener) }
        return ViewHolder(view, clickListener, wishlistListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder !is ViewHolder || item !is RecommendationCollectionVM) return


        // The current collection is stored as the wrapper's tag on every bind, so the tag always
        // matches the item shown.
        holder.recommendationWrapper.tag = item

        holder.recommendationHeadline.text = item.headline

        // The first bind copies the products. Later binds replace them only when hasChanges
        // reports a difference, otherwise the holder's list is kept as it is.
        if (holder.items.isEmpty()) {
            holder.items.addAll(item.productVMs)
        } else if (hasChanges(holder.items, item.productVMs)) {
            holder.items.clear()
            holder.items.addAll(item.productVMs)
        }
        holder.setMode(item.editMode)
        holder.recommendationRecycler.adapter?.notifyDataSetChanged()
        // Detaching the listener before resetting keeps the jump to 0 and the replayed scrollBy
        // from being added to scrollPosition a second time.
        holder.removeScrolling()
        // Example: with a stored offset of 480 px, the row resets to 0, scrollBy(480, 0) runs
        // later, and only then does the listener resume counting from 480.
        if (item.scrollPosition != 0) {
            val restore = Runnable {
                // Cleared when it runs, so a later removeScrolling does not try to cancel a
                // runnable that has already finished.
                holder.pendingRestore = null
                holder.recommendationRecycler.scrollBy(item.scrollPosition, 0)
                holder.initScrolling(item)
            }
            holder.pendingRestore = restore
            // The restore runs on a later pass of the view's message queue rather than inside
            // bind. It is remembered so that a rebind before it runs can cancel it.
            holder.recommendationRecycler.postDelayed(restore, 1)
        } else {
            holder.initScrolling(item)
        }

    }

    /**
     * Order is not compared: old [A,B] and new [B,A] count as unchanged, so the old order stays.
     * Duplicates can also hide a change: old [A,B] and new [A,A] count as unchanged, while old
     * [A,A] and new [A,B] count as changed.
     */
    private fun hasChanges(oldList: ArrayList<ProductVM>, newList: ArrayList<ProductVM>): Boolean {
        if (oldList.size != newList.size) return true
        return !oldList.containsAll(newList)
    }

    class ViewHolder(
            view: View,
            val clickListener: View.OnClickListener,
            private val wishlistListener: WishlistListener? = null) : RecyclerView.ViewHolder(view) {

        val recommendationHeadline: TextView = view.findViewById(R.id.recommendation_headline)
        val recommendationRecycler: RecyclerView = view.findViewById(R.id.recommendation_recycler)
        val recommendationBlocker: View = view.findViewById(R.id.recommendation_blocker)
        val recommendationWrapper: ConstraintLayout = view.findViewById(R.id.recommendation_wrapper)
        /**
         * Set by initScrolling just before the listener is attached, so onScrolled always finds it
         * initialised.
         */
        lateinit var reco: RecommendationCollectionVM

        val items = ArrayList<ProductVM>()

        /** The posted scroll restore that has not run yet, if any. */
        var pendingRestore: Runnable? = null

        init {
            recommendationRecycler.layoutManager =
                    LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            recommendationRecycler.adapter = RecommendationAdapter(items, clickListener, wishlistListener)
            recommendationRecycler.addItemDecoration(LastRecoItemDecoration(recommendationRecycler.context.resources))
        }



        /**
         * The listener is one instance per holder, so removeOnScrollListener can detach it by
         * identity.
         */
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adds horizontal pixels, positive when scrolling forward, so the value is an
                // offset from position 0.
                reco.scrollPosition += dx
            }
        }

        fun initScrolling(item: RecommendationCollectionVM) {
            reco = item
            recommendationRecycler.addOnScrollListener(scrollListener)
        }

        fun removeScrolling() {
            // This cancels a restore still queued from an earlier bind, so another collection's
            // offset is not replayed onto this item.
            pendingRestore?.let { recommendationRecycler.removeCallbacks(it) }
            pendingRestore = null
            recommendationRecycler.removeOnScrollListener(scrollListener)
            // The row is reset to the start so the stored offset can be replayed as a relative
            // scrollBy from 0.
            recommendationRecycler.scrollToPosition(0)
            recommendationRecycler.invalidate()
        }

        fun setMode(edit: Boolean) {

            var alpha = 1.0f
            if (edit) {
                alpha = 0.3f
                recommendationBlocker.visibility = View.VISIBLE
            } else {
                recommendationBlocker.visibility = View.GONE
            }
            recommendationHeadline.alpha = alpha
            recommendationRecycler.alpha = alpha

            // Only product holders currently attached are found; positions with no attached holder
            // return null and are skipped.
            for (i in 0 until (recommendationRecycler.adapter?.itemCount ?: 0)) {
                val h = recommendationRecycler.findViewHolderForAdapterPosition(i)
                if (h is ProductDelegate.ViewHolder) {
                    h.setMode(edit)
                }
            }

        }
    }
}
