/*
 * Binds a horizontal strip of color swatches. Each bind builds a new ProductDetailAdapter over the
 * item's colors and passes the click and image-loading listeners through to it. It then sets a
 * horizontal LinearLayoutManager and restores the saved scroll offset.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.ProductDetailAdapter
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ProductColorSliderVM
import de.taltenex.view.viewmodels.ViewType

class ProductDetailColorSliderDelegate(
    private val clickListener: View.OnClickListener?,
    private val loadingListener: ImageLoadingListener?
) : ViewTypeDelegate {

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val recycler: RecyclerView = view.findViewById(R.id.recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_color_slider, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        if (holder !is ViewHolder || item !is ProductColorSliderVM)
            return

        // A fresh adapter is created on every bind, so all inner swatch rows are rebuilt, even
        // when the same item is bound again.
        holder.recycler.adapter = ProductDetailAdapter(item.colors, clickListener, loadingListener)
        holder.recycler.layoutManager = LinearLayoutManager(holder.recycler.context, RecyclerView.HORIZONTAL, false)
        // post defers the scroll until the nested list has laid out its children. scrollBy is
        // relative, so starting from the fresh layout manager's left edge it lands scrollOffset
        // pixels in.
        holder.recycler.post { holder.recycler.scrollBy(item.scrollOffset, 0) }
    }


}
