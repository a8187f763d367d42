/*
 * Binds one square color swatch. The holder keeps references to the container, product image,
 * color placeholder, strike line and selection border. onBindViewHolder sizes the container from
 * the screen width and stores the view model in its tag. It then loads the product image through
 * Glide with a placeholder tinted in the swatch's color, and toggles the border and strike line
 * from selected and outOfStock. extendLoadingListener wraps the optional outer
 * ImageLoadingListener so that the placeholder's visibility follows the load result.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.loadWithGlideIntoImageView
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.configuration.ScreenManager
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ProductColorVM
import de.taltenex.view.viewmodels.ProductImageVM
import de.taltenex.view.viewmodels.ViewType

class ProductDetailColorDelegate(
    private val clickListener: View.OnClickListener?,
    private val loadingListener: ImageLoadingListener?
) : ViewTypeDelegate {

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val colorContainer: View      = view.findViewById(R.id.productColorContainer)
        val imageView: ImageView      = view.findViewById(R.id.photoView)
        val placeHolder: View         = view.findViewById(R.id.colorPlaceHolder)
        val strikeLine: View          = view.findViewById(R.id.strikeLine)
        val selectedBorder: View      = view.findViewById(R.id.selectedBorder)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_color, false)
        // The click listener is attached once per created view, not on each bind, so every
        // recycled swatch shares the same listener.
        view.setOnClickListener(clickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        if (holder !is ViewHolder || item !is ProductColorVM)
            return

        // Swatch edge: total = screen width - grid_16, margins = 4 * grid_2, size = ceil((total -
        // margins) / 4.5), so four and a half swatches fit across. For example, 1080 - 48 = 1032,
        // then ceil((1032 - 24) / 4.5) = 224 px.
        val total = ScreenManager(holder.imageView.context).getScreenWidth() - holder.imageView.context.resources.getDimensionPixelSize(R.dimen.grid_16)
        val margins = holder.imageView.context.resources.getDimensionPixelSize(R.dimen.grid_2) * (2 * 2)
        val size = Math.ceil((total - margins) / 4.5).toInt()

        holder.colorContainer.tag = item
        // Width and height both get the same size, which keeps the swatch square.
        holder.colorContainer.layoutParams.width = size
        holder.colorContainer.layoutParams.height = size

        // Without a product image nothing is loaded, and the recycled view's previous image is
        // cleared.
        if (item.productImage == null) holder.imageView.setImageDrawable(null)
        item.productImage?.let {
            // The URL is the image base URL plus "/product_list_xl/" plus productImage. The
            // placeholder argument is null when the item has no color value.
            holder.imageView.loadWithGlideIntoImageView(
                UrlUtils.getImageBaseUrl(holder.imageView.context) + "/product_list_xl/" + it,
                getColorPlaceHolder(holder, item),
                150L,
                extendLoadingListener(holder)
            )
        }
        if (item.selected) {
            holder.selectedBorder.setBackgroundResource(R.drawable.product_detail_color_background)
        } else {
            holder.selectedBorder.setBackgroundResource(R.drawable.product_detail_color_background_not_selected)
        }
        // INVISIBLE rather than GONE keeps the strike line's layout space, so the swatch layout
        // does not shift.
        if (item.outOfStock) {
            holder.strikeLine.visibility = View.VISIBLE
        } else {
            holder.strikeLine.visibility = View.INVISIBLE
        }
    }

    /**
     * Each forwarding call is skipped when the outer listener is null. The callback argument of
     * onImageLoaded is neither invoked nor forwarded.
     */
    private fun extendLoadingListener(holder: ViewHolder): ImageLoadingListener {
        return object : ImageLoadingListener {
            override fun onImageLoaded(url: String, callback: () -> Unit) {
                loadingListener?.onImageLoaded(url)
                // A loaded image hides the tinted placeholder. A failed load shows it again, so
                // the plain color appears in place of the picture.
                holder.placeHolder.visibility = View.GONE
            }

            override fun onImageLoadingFailed() {
                loadingListener?.onImageLoadingFailed()
                holder.placeHolder.visibility = View.VISIBLE
            }

            override fun onGalleryImagePositionChanged(position: Int, item: ProductImageVM) {
                loadingListener?.onGalleryImagePositionChanged(position, item)
            }
        }
    }

    private fun getColorPlaceHolder(holder: ViewHolder, item: ProductColorVM): View? {
        if (!TextUtils.isEmpty(item.value)) {
            // mutate() stops the tint from spreading to other views that share the same background
            // drawable state.
            var drawable = DrawableCompat.wrap(holder.placeHolder.background).mutate()
            DrawableCompat.setTint(
                drawable,
                Color.parseColor(Utils.fixColorValue(item.value))
            )
            holder.placeHolder.background = drawable
            return holder.placeHolder
        }
        // TextUtils.isEmpty is true for both null and "", and in either case the placeholder stays
        // untinted and no placeholder is passed to Glide.
        return null
    }
}
