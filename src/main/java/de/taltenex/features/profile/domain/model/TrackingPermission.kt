/*
 * Profile widget holding one tracking permission type and its checked flag.
 */
package de.taltenex.features.profile.domain.model

data class TrackingPermission(
    val type: TrackingPermissionType,
    val checked: Boolean = false,
) : ProfileWidget
