/*
 * Binds a dismissible info teaser card. The holder looks up the image, headline, subline, close
 * button, call-to-action text and container as nullable views, so a layout without one of them
 * just skips that part. onBindViewHolder starts from default grid paddings, adjusts them according
 * to the CTA, headline and subline, and applies them last. CTA and close taps go to the injected
 * InfoTeaserOnClickListener with the item's target data or its unique id.
 */
package de.taltenex.model.adapter.delegates.infoTeaser

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.setTextOrHide
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.listener.InfoTeaserOnClickListener
import de.taltenex.view.viewmodels.InfoTeaserVM
import de.taltenex.view.viewmodels.ViewType

class InfoTeaserDelegate(private var clickListener: InfoTeaserOnClickListener) : ViewTypeDelegate {
    class InfoTeaserViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView?       = view.findViewById(R.id.infoTeaserImage)
        val headline: TextView?     = view.findViewById(R.id.infoTeaserHeadline)
        val subline: TextView?      = view.findViewById(R.id.infoTeaserSubline)
        val closeButton: ImageView? = view.findViewById(R.id.infoTeaserCloseButton)
        val ctaButtonText: TextView?    = view.findViewById(R.id.infoTeaserCTAButtonText)
        val container: View?        = view.findViewById(R.id.constraintLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_info_teaser, false)
        return InfoTeaserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {

        if (holder !is InfoTeaserViewHolder || item !is InfoTeaserVM)
            return

        holder.itemView.tag = item

        val context = holder.itemView.context
        // Defaults are grid_32 top, grid_24 bottom and grid_16 sides. Top and bottom are vars
        // because the CTA and subline checks below may change them before they are applied.
        var topPadding = context.resources.getDimensionPixelSize(R.dimen.grid_32)
        var bottomPadding = context.resources.getDimensionPixelSize(R.dimen.grid_24)
        val sidePadding = context.resources.getDimensionPixelSize(R.dimen.grid_16)

        holder.ctaButtonText?.let { cta ->
            cta.setOnClickListener {
                // The listener is attached even when the CTA ends up hidden. It passes the item's
                // target, tab and object unchanged.
                clickListener.onCtaClicked(item.teaserTarget, item.targetTab, item.targetObject)
            }
            // The CTA is shown only when both the button text and the target are non-empty.
            if (!item.buttonText.isNullOrEmpty() && !item.teaserTarget.isNullOrEmpty()) {
                cta.visibility = View.VISIBLE
                cta.text = item.buttonText
                // When there is no headline and no subline, the top padding shrinks from grid_32
                // to the grid_16 side padding.
                if (item.headline.isNullOrEmpty() && item.subline.isNullOrEmpty()) {
                    topPadding = sidePadding
                }
                // With a visible CTA the bottom padding is 0. The later subline check tests for 0,
                // so it leaves this value alone.
                bottomPadding = 0
            } else {
                cta.visibility = View.GONE
            }
        }
        // An unknown or null layout leaves the image empty.
        holder.image?.let { imageView ->
            imageView.setImageDrawable(null)
            item.infoLayout?.let { layout ->
                when (layout) {
                    "info" -> imageView.setImageResource(R.drawable.ic_info_info_teaser)
                    "gift" -> imageView.setImageResource(R.drawable.ic_geschenk_info_teaser)
                    "warning" -> imageView.setImageResource(R.drawable.ic_ausrufezeichen_info_teaser)
                    "truck" -> imageView.setImageResource(R.drawable.ic_truck_info_teaser)
                }
            }
        }
        holder.closeButton?.let { closeButton ->
            closeButton.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // the row's current place. It is RecyclerView.NO_POSITION (-1) if the row is no
                // longer in the adapter.
                clickListener.onCloseClicked(holder.adapterPosition, item.uniqueId)
            }
            // When closeable is null, the button's visibility is left untouched.
            item.closeable?.let { show ->
                if (show) {
                    closeButton.visibility = View.VISIBLE
                } else {
                    closeButton.visibility = View.GONE
                }
            }
        }
        holder.headline?.setTextOrHide(item.headline)
        holder.subline?.setTextOrHide(item.subline)

        // Example: with no subline and no CTA, the bottom padding becomes grid_16 instead of
        // grid_24. With a visible CTA it stays 0.
        if (item.subline.isNullOrEmpty() && bottomPadding != 0) {
            bottomPadding = sidePadding
        }
        // Applied last so the padding reflects every adjustment made above.
        holder.container?.setPadding(
            sidePadding,
            topPadding,
            sidePadding,
            bottomPadding
        )
    }


}
