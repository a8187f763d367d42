/*
 * A clickable profile widget. showArrow defaults to true and a11yLabel to null, while onClick has
 * no default and must always be supplied.
 */
package de.taltenex.features.profile.domain.model

data class ProfileCard(
    val iconRes: Int?,
    val title: String?,
    val copy: String?,
    val showArrow: Boolean = true,
    val a11yLabel: String? = null,
    val onClick: () -> Unit
) : ProfileWidget
