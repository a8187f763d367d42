/*
 * A selectable option widget whose title and optional copy are string resource ids, with an
 * untyped value.
 */
package de.taltenex.features.profile.domain.model

import androidx.annotation.StringRes

data class RadioButton(
    @StringRes val titleResId: Int,
    @StringRes val copyResId: Int?,
    val value: Any,
    val isSelected: Boolean = false,
) : ProfileWidget
