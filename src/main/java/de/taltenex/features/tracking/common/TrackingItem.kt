/*
 * Event kinds whose camelCase keys differ from their capitalized constant names.
 */
package de.taltenex.features.tracking.common

enum class TrackingItem(val key: String) {
    PageView("pageView"),
    ViewItem("viewItem")
}
