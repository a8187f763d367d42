/*
 * Declares no members, so it acts only as a shared marker type, as RecommendationTracking uses it.
 */
package de.taltenex.features.tracking.domain.model

interface Trackable
