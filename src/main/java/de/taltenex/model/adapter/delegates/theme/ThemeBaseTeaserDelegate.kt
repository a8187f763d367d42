/*
 * Provides a RecyclerView delegate for theme teasers that inflates a single-image layout, plus
 * setTeaser, a helper that subclasses call from their own bind step to load the item's image into
 * the teaserImage view. The placeHolder view and an optional loading listener are passed through
 * to the image loader. This class's own onBindViewHolder is empty, so teaser data only appears
 * through a subclass that overrides it.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.loadWithGlide
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ThemeTeaserVM
import de.taltenex.view.viewmodels.ViewType

open class ThemeBaseTeaserDelegate :
    ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeaserViewHolder(parent.inflate(R.layout.delegate_theme_teaser_single_image))
    }

    fun setTeaser(view: View, item: ThemeTeaserVM, listener: ImageLoadingListener? = null) {

        val imageView: ImageView = view.findViewById(R.id.teaserImage)
        val placeHolderView: View = view.findViewById(R.id.placeHolder)

        // A null imageUrl skips the load call, and the ImageView is left untouched.
        item.imageUrl?.let { url ->
            imageView.loadWithGlide(
                url,
                placeHolderView,
                transitionDurationInMillis = 150,
                listener = listener
            )
        }

    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>?
    ) {
    }

    class TeaserViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
