/*
 * Draws a decorative wave row: bind passes the WaveVM's type and color to a WaveView and paints
 * the strip below it in the same color, so the wave and the strip meet in one color.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.viewmodels.WaveVM
import de.taltenex.view.views.WaveView

class ProductDetailWaveDelegate : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_detail_wave, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        val h = holder as? ViewHolder
        val wave = item as? WaveVM
        // For an item that is not a WaveVM nothing is set, so a recycled holder keeps its earlier
        // wave and color.
        wave?.let {
            h?.wave?.setWave(wave.type, wave.color)
            h?.bottom?.setBackgroundColor(wave.color)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups allow null, so a layout lacking either id just skips that part of bind.
         */
        val wave = view.findViewById<WaveView?>(R.id.delegate_wave)
        val bottom = view.findViewById<View?>(R.id.delegate_wave_bottom)

    }

}
