/*
 * Holds a link's title, URL and optional tracking, family-card and anchor values.
 */
package de.taltenex.features.themeworld.listener

data class EfLinkAction(
    val title: String,
    val url: String,
    val trackingInfo: String?,
    val familyCardReq: Boolean?,
    val anchor: String?,
)
