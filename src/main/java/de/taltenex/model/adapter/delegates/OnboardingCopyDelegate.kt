/*
 * Shows an OnboardingCopyVM as centred HTML text in a ComposeView row of a RecyclerView.
 * onCreateViewHolder makes the holder. onBindViewHolder checks both the holder type and the item
 * type, tags the item view with the item and passes the title to bind. bind then sets the Compose
 * content.
 */
package de.taltenex.model.adapter.delegates

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.presentation.components.BaseComponentViewHolder
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.view.viewmodels.ViewType

class OnboardingCopyDelegate: ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ClassViewHolder(composeView)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>?
    ) = when {
        holder is ClassViewHolder && item is OnboardingCopyVM -> {
            // The tag keeps the bound OnboardingCopyVM reachable from the item view itself.
            holder.itemView.tag = item
            // title is nullable, and toString turns a null title into the string "null" before it
            // reaches bind.
            holder.bind(item.title.toString())
        }
        else -> Unit
    }

    class ClassViewHolder(val composeView: ComposeView) : BaseComponentViewHolder(composeView) {
        fun bind(title: String) {
            composeView.setContent {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The text is fixed at 15sp interstate_light in the bluish-grey theme colour,
                    // which is converted to an ARGB int for HtmlTextWidget. The text is centred,
                    // with 24dp padding at the sides and 16dp above and below.
                    HtmlTextWidget(modifier = Modifier,
                        text = title,
                        fontSize = 15.sp,
                        font = R.font.interstate_light,
                        color = taltenexBluishGrey.toArgb(),
                        align = TextAlign.Center
                    )
                }
            }
        }
    }
}
