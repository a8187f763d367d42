/*
 * Holds one button's title and url from the page navigation response.
 */
package de.taltenex.features.page_navigation.data.remote.dto

data class ButtonNavigationDto(
    val title: String,
    val url: String
)
