/*
 * Holds one stored notification: link, texts, trigger time, optional image, an id and a shown
 * flag.
 */
package de.taltenex.features.themeworld.data.local.entity

import de.taltenex.features.common.domain.model.Image

data class NotifyDataEntity(
    val id: Int = 0,
    val linkType: String,
    val linkTarget: String,
    val title: String,
    val subTitle: String,
    val triggerDate: Long,
    val image: Image? = null,
    val hasShown: Boolean = false
)
