/*
 * Builds a half-screen error state inside a list and fills it from the item. The delegate's own
 * listener goes on the whole row when it is created. Each bind forces full span in staggered
 * grids, places the image using the item's top padding, and shows or hides the image, headline,
 * copy text, header and error button depending on which item fields are set. The copy text depends
 * on connectivity at bind time. The button is styled through an HxButtonVM, and its tag and click
 * listener come from the item.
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
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.ErrorStateHalfVM
import de.taltenex.view.viewmodels.ViewType

class ErrorStateHalfscreenWithContentDelegate(
  var clickListener: View.OnClickListener?
) : ViewTypeDelegate {
  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val itemView = parent.inflate(R.layout.delegate_error_state_halfscreen, false).apply {
      setOnClickListener(clickListener)
    }
    return ErrorStateHalfViewHolder(itemView)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>?
  ) {
    if (holder !is ErrorStateHalfViewHolder || item !is ErrorStateHalfVM) return

    // Only staggered grids need a full-span flag, which makes the row cross every column. Layout
    // params from other managers are left alone.
    if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
      val layoutParams = holder.itemView
        .layoutParams as StaggeredGridLayoutManager.LayoutParams
      layoutParams.isFullSpan = true
    }

    val context = holder.itemView.context

    holder.image?.apply {
      // The cast requires the image's parent to give margin params. The margin is set again on
      // each bind, so a recycled holder never keeps an old offset.
      val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
      // toInt drops any fraction, so 24.7 becomes a 24 px top margin.
      layoutParams.topMargin = item.paddingTop.toInt()
      setLayoutParams(layoutParams)
      item.imageRes?.apply {
        // If setImageResource throws, the image is hidden rather than the bind failing. A null
        // imageRes also hides it.
        try {
          setImageResource(this)
          visibility = View.VISIBLE
        } catch (cause: Exception) {
          visibility = View.GONE
        }
      } ?: run {
        visibility = View.GONE
      }
    }

    // The label keeps the headline string reachable, because inside the inner apply, this refers
    // to the TextView.
    item.headline?.apply headlineText@{
      holder.headline?.apply {
        text = this@headlineText
        visibility = View.VISIBLE
        item.colorRes?.apply {
          setTextColor(ContextCompat.getColor(context, this))
        }
        // Applied after colorRes, so overrideTextColor wins when both are set.
        item.overrideTextColor?.apply {
          holder.headline?.setTextColor(this)
        }
      }
    } ?: run {
      holder.headline?.visibility = View.GONE
    }

    // Connectivity is checked on each bind only. The text does not change if the connection
    // changes while the row is on screen, until it is bound again.
    val copyText =
      if (Utils.checkConnection(context)) {
        item.copy
      } else {
        item.copyOffline
      }
    holder.copy?.apply {
      setTextOrHide(copyText)
    }

    // The header and its info text are shown or hidden together, based only on whether headerInfo
    // is set.
    item.headerInfo?.apply {
      holder.headerInfo?.text = this@apply
      holder.headerInfo?.visibility = View.VISIBLE
      holder.header?.visibility = View.VISIBLE
    } ?: run {
      holder.headerInfo?.visibility = View.GONE
      holder.header?.visibility = View.GONE
    }

    // The button appears only when the item carries a listener. The else branch hides it again in
    // recycled holders.
    if (item.clickListener != null) {
      // Falls back to the retry icon when the item names no icon.
      var drawable = if (item.buttonIcon != null) {
        ContextCompat.getDrawable(context, item.buttonIcon!!)
      } else {
        ContextCompat.getDrawable(context, R.drawable.ic_retry_24)
      }

      // Uses the same order as the headline: colorRes first, then overrideTextColor. If neither is
      // set, color stays null.
      var color = item.colorRes?.run {
        ContextCompat.getColor(context, item.colorRes!!)
      }
      color = item.overrideTextColor ?: color
      val padding = context.resources.getDimensionPixelSize(R.dimen.button_drawable_padding)

      // Falls back to the reload_button string when no label is given.
      val buttonText = item.buttonText ?: context.getString(R.string.reload_button)
      val errorButtonViewModel = HxButtonVM(
        label = buttonText,
        color = color,
        icon = drawable,
        textstyle = item.textStyle,
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        drawablePadding = padding
      )

      holder.errorButton?.let { button ->
        button.style(context, errorButtonViewModel)
        // The listener receives the button as its view and can read the item from its tag.
        button.tag = item
        button.setOnClickListener(item.clickListener)
        button.visibility = View.VISIBLE
        item.buttonText?.apply {
          button.setText(this)
        }
      }
    } else {
      holder.errorButton?.visibility = View.GONE
    }
  }

  class ErrorStateHalfViewHolder(
    view: View,
  ) : RecyclerView.ViewHolder(view) {
    /**
     * The manager is fetched on first access, not when the holder is created.
     */
    val trackingManager: TrackingManager by lazy { TrackingManager.getInstance(view.context) }

    val image: ImageView? = view.findViewById(R.id.errorImage)
    val headline: TextView? = view.findViewById(R.id.errorHeadline)
    val copy: TextView? = view.findViewById(R.id.errorCopy)
    val headerInfo: TextView? = view.findViewById(R.id.headerInfo)
    val header: View? = view.findViewById(R.id.header)
    val errorButton: HxButton? = view.findViewById(R.id.errorButton)
  }
}
