/*
 * Converts notification data between the stored entity and the domain model in both directions.
 * Each direction copies the six shared fields one to one.
 */
package de.taltenex.features.themeworld.data.local

import de.taltenex.features.themeworld.data.local.entity.NotifyDataEntity
import de.taltenex.features.themeworld.domain.model.NotifyData

/**
 * The entity's id and hasShown are not passed on.
 */
internal fun NotifyDataEntity.toNotifyData() = NotifyData(
    linkType = linkType,
    linkTarget = linkTarget,
    title = title,
    subTitle = subTitle,
    triggerDate = triggerDate,
    image = image
)

/**
 * No id or hasShown is given, so the new entity takes their defaults of 0 and false.
 */
internal fun NotifyData.toNotifyDataEntity() = NotifyDataEntity(
    linkType = this.linkType,
    linkTarget = this.linkTarget,
    title = this.title,
    subTitle = this.subTitle,
    triggerDate = this.triggerDate,
    image = this.image
)
