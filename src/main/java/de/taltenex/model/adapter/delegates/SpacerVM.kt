/*
 * Model for a spacer row holding a Dp height, with view type 410 and group 0.
 */
package de.taltenex.model.adapter.delegates

import androidx.compose.ui.unit.Dp
import de.taltenex.model.adapter.AdapterConstants.SPACER
import de.taltenex.view.viewmodels.ViewType

open class SpacerVM(
  open val height: Dp,
) : ViewType {

  override val viewType: Int
    get() = SPACER

  override val groupId: Int
    get() = 0
}
