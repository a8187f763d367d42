/*
 * Renders a fixed-height vertical gap in a RecyclerView by hosting Compose content in a
 * ComposeView. The delegate creates a bare ComposeView for each holder. Each bind replaces that
 * view's content with a Column sized to the SpacerVM height. The Column holds a text with the
 * item's class name and height, and both are hidden from accessibility services.
 */
package de.taltenex.model.adapter.delegates

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.presentation.components.BaseComponentViewHolder
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.view.viewmodels.ViewType

class SpacerDelegate : ViewTypeDelegate {

  class ClassViewHolder(val composeView: ComposeView) : BaseComponentViewHolder(composeView) {

    fun bind(spacerVM: SpacerVM) {
      composeView.setContent {
        Column(
          modifier =
            Modifier.height(spacerVM.height).semantics { invisibleToUser() },
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = spacerVM::class.java.simpleName + " " + spacerVM.height.toString(),
            modifier =
              Modifier.height(spacerVM.height).semantics { invisibleToUser() },
            color = taltenexWhite,
          )
        }
      }
      // Asks for a new layout pass so that the reused view is measured again with the height of
      // its new content.
      composeView.requestLayout()
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>?,
  ) {
    // Holders or items of any other type are ignored, and the view is left as it was.
    when(holder) {
      is ClassViewHolder -> {
        when(item) {
          is SpacerVM -> holder.bind(item)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val context = parent.context
    val composeView = ComposeView(context)
    return ClassViewHolder(composeView)
  }
}
