/*
 * Card item built from a TileModel and handed an empty FeedItemData as its base. The tile's
 * headline goes into contentHeadline and the title, and the target's id and type go into fields
 * and the unique id. The background color is passed on as the wave color.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.apimodel.TileModel

class TileModelVM(tmItem: TileModel, var backgroundColor: String?, viewType: Int = 169) : CardVM(FeedItemData(), viewType) {
    var contentHeadline: String? = null
    var targetType: String? = null
    var targetId: String? = null
    override val groupId: Int?
        get() = null

    override val viewType: Int
        get() = 169

    init {
        contentHeadline = tmItem.getContentHeadline()
        this.setTitle(tmItem.getContentHeadline())
        // With no target, targetId, targetType and the unique id all stay unset.
        tmItem.getTarget()?.let {
            targetId = it.getTargetId()
            targetType = it.getTargetType()
            this.setUniqueId(it.getTargetId())
        }
        // The safe call skips this step when item is null.
        item?.setTarget(tmItem.getTarget())

        this.setWaveColor(backgroundColor)
    }
}
