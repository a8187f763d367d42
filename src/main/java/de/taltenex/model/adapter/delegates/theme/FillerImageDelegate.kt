/*
 * Binds a filler-image row in a RecyclerView: onCreateViewHolder inflates the filler layout, and
 * onBindViewHolder loads the item's image URL into the holder's ImageView through the Glide
 * helper, using the shared placeholder animation duration.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.inflate
import android.view.loadWithGlideIntoImageView
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.Constants
import de.taltenex.view.viewmodels.ThemeFillerImageVM
import de.taltenex.view.viewmodels.ViewType

import android.view.ViewGroup

class FillerImageDelegate : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_theme_filler_image, false)
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>
    ) {
        // Holders or items of any other type are ignored without error; a matching item is kept as
        // the view's tag.
        if (holder is ClassViewHolder && item is ThemeFillerImageVM) {
            holder.itemView.tag = item

            // When imageUrl is null nothing is loaded, and nothing here clears the ImageView, so a
            // recycled view keeps its previous image.
            item.imageUrl?.let { url ->
                holder.productImage.loadWithGlideIntoImageView(url, null, Constants.IMAGE_PLACEHOLDER_ANIMATION_DURATION)
            }
        }
    }

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productImage: ImageView = view.findViewById(R.id.fillerImage)
    }
}
