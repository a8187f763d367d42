/*
 * Carries link type and target, title, subtitle, image, and a trigger date held as a plain string.
 */
package de.taltenex.features.themeworld.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ImageDto

data class NotifyDataDto(
    val linkType: String,
    val linkTarget: String,
    val title: String,
    val subtitle: String,
    val triggerDate: String,
    val image: ImageDto
)
