/*
 * Profile widget that carries nothing but a Compose color.
 */
package de.taltenex.features.profile.domain.model

import androidx.compose.ui.graphics.Color

data class ProfileError(val color: Color) : ProfileWidget
