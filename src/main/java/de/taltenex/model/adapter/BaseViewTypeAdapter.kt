/*
 * Routes each RecyclerView callback to a delegate chosen by the item's viewType from
 * delegateAdapters, which subclasses fill in their init blocks. Attach, detach and recycle events
 * go to holders that implement RecyclerCleanUp.
 */
package de.taltenex.model.adapter

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.media.RecyclerCleanUp
import de.taltenex.view.viewmodels.ViewType
import java.util.Collections

abstract class BaseViewTypeAdapter<T : ViewType>(var items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by AdapterConstants view type ids, and must hold a delegate for every viewType present
     * in items.
     */
    protected var delegateAdapters = SparseArrayCompat<ViewTypeDelegate>()

    // Most subclasses register their delegates through this call.
    @JvmName("delegates") protected fun getDelegateAdapters() = delegateAdapters

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, Collections.emptyList())
    }

    /**
     * The two-argument overload also ends here, with an empty list. Payloads are copied to a fresh
     * mutable list, and the !! throws if no delegate is registered for that position's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegateAdapters[getItemViewType(position)]!!.onBindViewHolder(holder, items[position], position, payloads.toMutableList())
    }

    fun getAllItems(): List<T> {
        return items
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws NullPointerException when viewType has no registered delegate, for example 410 in
        // an adapter that registered only 151.
        return delegateAdapters[viewType]!!.onCreateViewHolder(parent)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        (holder as? RecyclerCleanUp)?.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        (holder as? RecyclerCleanUp)?.onDetach()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        (holder as? RecyclerCleanUp)?.recycle()
    }
}
