/*
 * Binds a product image row by loading the image URL into a PhotoView through a Glide helper, with
 * a progress view and an optional loading listener. Its behaviour depends on whether a click
 * listener was given. With none, the photo is zoomable. With one, zoom is off, and the photo's
 * parent takes the clicks, carries the item as its tag and is sized from the screen dimensions.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.content.screenHeight
import android.content.screenWidth
import android.view.loadWithGlideIntoImageView
import android.view.inflate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.chrisbanes.photoview.PhotoView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ProductImageVM
import de.taltenex.view.viewmodels.ViewType

import timber.log.Timber

class ProductDetailImageDelegate(
  private val clickListener: View.OnClickListener?,
  private val loadingListener: ImageLoadingListener?
) : ViewTypeDelegate {


  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = parent.inflate(R.layout.delegate_product_image)
    return ViewHolder(view)
  }


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>?) {
    if (holder !is ViewHolder || item !is ProductImageVM) return

    holder.photoView.apply {
      // The transition name is built from the item id, so matching views that use the same id
      // share one name for shared element transitions.
      ViewCompat.setTransitionName(this, context.getString(R.string.transition_product_image, item.id))

      Timber.d("load detail image: %s", item.imageUrl)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      loadWithGlideIntoImageView(item.imageUrl, holder.photoProgress, 0L, loadingListener)

      // Zoom and parent click handling never coexist; a listener turns zooming off.
      isZoomable = clickListener == null

      if (!isZoomable) {
        // the wrapper around the photo view handles the clicks and gets a fixed size based on the screen
        (parent as View).tag = item
        (parent as View).setOnClickListener(clickListener)

        // For example, with a 1080×1920 screen and grid_32 at 64 px, width is 1016 and height is
        // min(1016, 960) = 960.
        val width = this.context.screenWidth() - this.resources.getDimensionPixelSize(R.dimen.grid_32)
        val height = this.context.screenHeight() / 2

        // The photo's direct parent must be the RecyclerView row, or this cast fails.
        val params = (parent as View).layoutParams as RecyclerView.LayoutParams
        params.apply {
          this.width = width
          this.height = minOf(width, height)
        }
        (parent as View).layoutParams = params
      }
    }
  }


  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The layout must contain both ids, because the fields are non-null.
     */
    val photoView: PhotoView = view.findViewById(R.id.photoView)
    val photoProgress: View = view.findViewById(R.id.photoProgress)
  }
}
