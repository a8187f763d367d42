/*
 * Renders an onboarding header row in a RecyclerView by hosting Compose content inside a
 * ComposeView. onCreateViewHolder only wraps an empty ComposeView in ClassViewHolder.
 * onBindViewHolder checks the holder and item types, tags the view with the item and hands its
 * title to bind, which builds the composition. A new holder therefore shows nothing until it is
 * first bound.
 */
package de.taltenex.model.adapter.delegates

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.features.a11y.data.local.maxFontScaleFor
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.presentation.components.BaseComponentViewHolder
import de.taltenex.presentation.theme.TaltenexBluishGrey
import de.taltenex.view.viewmodels.ViewType

class OnboardingHeaderDelegate : ViewTypeDelegate {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val context = parent.context
    val view = ComposeView(context)

    return ClassViewHolder(view)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>,
  ) {
    // Any other holder or item type is skipped silently, and the view keeps whatever it showed
    // before.
    if (holder is ClassViewHolder && item is OnboardingHeaderVM) {
      holder.itemView.tag = item

      // title is a String?, so toString() turns a null title into the text "null" rather than an
      // empty string.
      holder.bind(item.title.toString())
    }
  }

  class ClassViewHolder(val composeView: ComposeView) : BaseComponentViewHolder(composeView) {
    fun bind(
      title: String,
    ) {
      // setContent replaces the earlier composition on every bind, so a recycled holder shows only
      // the newest title.
      composeView.setContent {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.Top,
        ) {
          // The size is 28sp passed through maxFontScaleFor with 1.5f, and the text is centred
          // inside a full-width row with 24dp side padding.
          HtmlTextWidget(
            modifier = Modifier,
            text = title,
            textSize = 28.sp.maxFontScaleFor(1.5f),
            fontRes = R.font.interstate_regular,
            textColor = TaltenexBluishGrey.toArgb(),
            alignment = TextAlign.Center,
          )
        }
      }
    }
  }
}
