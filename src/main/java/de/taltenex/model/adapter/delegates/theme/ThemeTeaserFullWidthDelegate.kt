/*
 * Binds a theme teaser view model to a RecyclerView row built from the full-width teaser layout.
 * On each bind it sets the staggered-grid full-span flag from the view model's fullWidth and
 * stores the view model as the row's tag. It hides the image when the holder last loaded a
 * different URL, then passes setTeaser a listener made by buildListener. That listener writes the
 * loaded URL back to the holder, so loadedUrl is the state shared between binding and image
 * loading.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import de.taltenex.R
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ProductImageVM
import de.taltenex.view.viewmodels.ThemeTeaserVM
import de.taltenex.view.viewmodels.ViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeTeaserFullWidthDelegate: ThemeBaseTeaserDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_theme_teaser_full_width)
        return TeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>?
    ) {
        // Binding does nothing if the holder is not a TeaserViewHolder or the item is not a
        // ThemeTeaserVM.
        if (holder is TeaserViewHolder) {
            (item as? ThemeTeaserVM)?.let { vm ->
                if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                        vm.fullWidth
                }
                holder.itemView.tag = vm
                // A reused holder that last showed another URL hides its image until onImageLoaded
                // makes it visible again, so the old picture is not shown. For example, loadedUrl
                // "a" and imageUrl "b" give INVISIBLE, while null or a matching URL gives VISIBLE.
                if (holder.loadedUrl != null && holder.loadedUrl != vm.imageUrl ) {
                    holder.teaserImage?.visibility = View.INVISIBLE
                } else {
                    holder.teaserImage?.visibility = View.VISIBLE
                }
                setTeaser(holder.itemView, vm, buildListener(holder))
            }
        }
    }

    class TeaserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val teaserImage: ImageView? = view.findViewById(R.id.teaserImage)
        /**
         * Set only by the load listener; it stays null until the first image for this holder has
         * loaded.
         */
        var loadedUrl: String? = null
    }

    private fun buildListener(holder: TeaserViewHolder): ImageLoadingListener {
        return object : ImageLoadingListener {
            override fun onImageLoaded(url: String, callback: (() -> Unit)) {
                // Each call starts a new scope on the IO dispatcher. The visibility change is
                // switched to Main because views must be changed on the main thread. The callback
                // then runs after that, back on the IO dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    holder.loadedUrl = url
                    withContext(Dispatchers.Main) {
                        holder.teaserImage?.visibility = View.VISIBLE
                    }
                    callback.invoke()
                }
            }

            /**
             * Gallery position changes and load failures do nothing here. After a failure, the
             * image keeps the visibility that the last bind gave it.
             */
            override fun onGalleryImagePositionChanged(position: Int, item: ProductImageVM) {
            }

            override fun onImageLoadingFailed() {
            }
        }
    }

}
