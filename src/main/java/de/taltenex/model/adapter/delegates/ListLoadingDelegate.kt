/*
 * Shows the loading row at the end of a lazily loaded list and asks LazyLoadingListener for more
 * data. onBindViewHolder shows the retry button when item.error is set and the Lottie animation
 * otherwise, and the button's click switches back to the animation path. Because the loading flag
 * lives on the ProductLoadingVM rather than the holder, rebinding the same item does not call the
 * listener again while that flag stays true.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.utils.listener.LazyLoadingListener
import de.taltenex.view.viewmodels.ProductLoadingVM
import de.taltenex.view.viewmodels.ViewType

class ListLoadingDelegate(
    private var lazyLoadingListener: LazyLoadingListener?
) : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_list_loading)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (holder is NewsViewHolder && item is ProductLoadingVM) {
            ((holder.itemView.layoutParams) as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            if (item.error) {
                showButton(holder.button, holder.animation, item)
            } else {
                showAnimation(holder.button, holder.animation, item)
            }
        }
    }

    private fun showAnimation(button: View, animation: View, item: ProductLoadingVM) {
        button.visibility = View.INVISIBLE
        animation.visibility = View.VISIBLE
        // Trigger the next lazy load only once per loading item
        if (!item.loading) {
            lazyLoadingListener?.onStartEventLazyLoading()
            item.loading = true
        }
    }

    private fun showButton(button: View, animation: View, item: ProductLoadingVM) {
        animation.visibility = View.INVISIBLE
        button.visibility = View.VISIBLE
        // The retry reaches the listener only if item.loading is false at the moment of the click;
        // otherwise it just shows the animation.
        button.setOnClickListener {
            showAnimation(button, animation, item)
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var button: HxButton = view.findViewById(R.id.reloadButton)
        var animation: LottieAnimationView = view.findViewById(R.id.loadingAnimation)
    }
}
