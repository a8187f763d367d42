/*
 * Draw block that draws the content first and then a 2-pixel line along its bottom edge, colored
 * by the stage teaser's background color.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.themeworld.domain.model.StageTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

internal class TeaserBackgroundLine(
  private val themeWorldItem: ThemeWorldItem
) : (ContentDrawScope) -> Unit {
  /**
   * The item must be a StageTeaser, or the cast throws on every draw, and a null backgroundColor
   * falls back to the fixed default hex color.
   */
  override fun invoke(drawScope: ContentDrawScope) {
    // Drawing the content before the line keeps the line on top of it.
    drawScope.drawContent()
    // Draws a line along the bottom edge in the teaser's background color
    drawScope.drawLine(
      color = Color.fromHex((themeWorldItem as StageTeaser).backgroundColor ?: "#0065bd"),
      start = Offset(0f, drawScope.size.height),
      end = Offset(drawScope.size.width, drawScope.size.height),
      strokeWidth = 2f
    )
  }
}
