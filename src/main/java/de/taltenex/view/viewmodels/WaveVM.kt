/*
 * Wave tile item holding a WaveView wave type and an integer color. Its group is 0, and its view
 * type comes from AdapterConstants.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.view.views.WaveView

class WaveVM(val type: WaveView.Companion.WaveType, val color: Int) : ViewType {
    override val groupId: Int?
        get() = 0

    override val viewType: Int
        get() = AdapterConstants.WAVE_TILE
}
