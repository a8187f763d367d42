/*
 * Exposes alt text on any Media by smart casting to its subclass and reading that subclass's own
 * altText property.
 */
@file:JvmName("MediaKt")

package de.taltenex.features.themeworld.domain.model

val Media.altText: String?
    get() {
        return when (this) {
            is Media.MediaImage -> altText
            is Media.MediaVideo -> altText
        }
    }
