/*
 * Binds an ErrorStateVM into an error view with an optional image, headline, copy text, header
 * info and action button for a RecyclerView adapter. onCreateViewHolder inflates the layout and
 * routes clicks on the whole item to the delegate's clickListener. onBindViewHolder then fills the
 * ErrorStateViewHolder's views from the item. Each optional part is shown only when the item
 * supplies its data and is hidden otherwise, so a recycled holder does not keep a part from an
 * earlier item.
 */
package de.taltenex.model.adapter.delegates.error

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.setTextOrHide
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.components.HxButtonVM
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.ErrorStateVM
import de.taltenex.view.viewmodels.ViewType

/**
 * clickListener is open so a subclass can override it; it is read when a holder is created, so
 * changing it later only affects holders created afterwards.
 */
open class ErrorStateDelegate(open var clickListener: View.OnClickListener?) : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ErrorStateViewHolder(parent.inflate(R.layout.delegate_error_state_fullscreen).apply { setOnClickListener(clickListener) })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>?) {
        // Any other pairing of holder and item is ignored and leaves the views untouched.
        if (holder is ErrorStateViewHolder && item is ErrorStateVM) {
            // Under a staggered grid the error item spans all columns, while other layout managers
            // keep their own params.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            }

            val context = holder.itemView.context
            holder.image?.let { image ->
                item.imageRes?.let { imageRes ->
                    try {
                        image.setImageResource(imageRes)
                        image.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        image.visibility = View.GONE
                    }
                } ?: run { image.visibility = View.GONE }
            }

            val headline = holder.headline
            val headlineText = item.headline
            if (headlineText != null) {
                headline?.text = headlineText
                headline?.visibility = View.VISIBLE

                item.colorRes?.let { colorRes ->
                    headline?.setTextColor(ContextCompat.getColor(context, colorRes))
                }

                // This runs after the colorRes step, so when both are set overrideTextColor wins.
                item.overrideTextColor?.let { textColor ->
                    headline?.setTextColor(textColor)
                }
            } else {
                headline?.visibility = View.GONE
            }

            // When Utils.checkConnection returns false, the offline copy is used, and
            // setTextOrHide then handles the chosen text.
            val text = if (Utils.checkConnection(context)) item.copy else item.copyOffline
            holder.copy?.setTextOrHide(text)

            val headerInfo = item.headerInfo
            if (headerInfo != null) {
                holder.headerInfo?.text = headerInfo
                holder.headerInfo?.visibility = View.VISIBLE
                // The header and headerInfo views are always shown and hidden together.
                holder.header?.visibility = View.VISIBLE
            } else {
                holder.headerInfo?.visibility = View.GONE
                holder.header?.visibility = View.GONE
            }

            // The button appears only when the item carries its own click listener; otherwise it
            // is hidden.
            if (item.clickListener != null) {
                // Without a buttonIcon, the retry drawable is used.
                val buttonIcon = item.buttonIcon.let { icon ->
                    if (icon != null) ContextCompat.getDrawable(context, icon)
                    else ContextCompat.getDrawable(context, (R.drawable.ic_retry_24))
                }
                // The button colour follows the same order as the headline: overrideTextColor
                // first, then the colorRes colour, else null.
                val baseColor = item.colorRes?.let { ContextCompat.getColor(context, it) }
                val buttonStyle = HxButtonVM(
                        label = item.buttonText ?: context.getString(R.string.reload_button),
                        color = item.overrideTextColor ?: baseColor,
                        icon = buttonIcon,
                        textstyle = item.textStyle,
                        width = ViewGroup.LayoutParams.WRAP_CONTENT,
                        drawablePadding = context.resources.getDimensionPixelSize(R.dimen.button_drawable_padding)
                )

                holder.errorButton?.let { errorButton ->
                    errorButton.style(context, buttonStyle)

                    // The item is stored as the tag so that the item's listener can read which
                    // error was clicked from the view.
                    errorButton.tag = item
                    errorButton.setOnClickListener(item.clickListener)
                    errorButton.visibility = View.VISIBLE
                    // The label is set again after styling when the item supplies buttonText.
                    item.buttonText?.let { buttonText ->
                        errorButton.setText(buttonText)
                    }
                }
            } else {
                holder.errorButton?.visibility = View.GONE
            }
        }
    }


    class ErrorStateViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Each lookup is nullable, so a layout without one of these ids simply skips that part
         * during binding.
         */
        val image = v.findViewById<ImageView?>(R.id.errorImage)
        val headline = v.findViewById<TextView?>(R.id.errorHeadline)
        val copy = v.findViewById<TextView?>(R.id.errorCopy)
        val headerInfo = v.findViewById<TextView?>(R.id.headerInfo)
        val header = v.findViewById<View?>(R.id.header)
        val errorButton = v.findViewById<HxButton?>(R.id.errorButton)
    }
}
