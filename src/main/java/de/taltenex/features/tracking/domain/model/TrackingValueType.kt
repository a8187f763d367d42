/*
 * Names five filter and sort kinds as fixed tracking value constants.
 */
package de.taltenex.features.tracking.domain.model

enum class TrackingValueType {
    FILTER_SIZE,
    FILTER_COLOR,
    FILTER_BRAND,
    FILTER_CATEGORY,
    FILTER_SORT
}
