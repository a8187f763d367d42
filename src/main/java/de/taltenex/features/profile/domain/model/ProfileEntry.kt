package de.taltenex.features.profile.domain.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.LineBreak
import de.taltenex.presentation.theme.taltenexBlack

/**
 * Only title must be passed, and it may be null; copy defaults to taltenexBlack with paragraph
 * line breaking.
 */
data class ProfileEntry(
    val title: String?,
    val iconRes: Int? = null,
    val copy: String? = null,
    val showWarning: Boolean = false,
    val linkInformation: LinkInformation? = null,
    val copyColor: Color = taltenexBlack,
    val copyLineBreak: LineBreak = LineBreak.Paragraph,
) : ProfileWidget
