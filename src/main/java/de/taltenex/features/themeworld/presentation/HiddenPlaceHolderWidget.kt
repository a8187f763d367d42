/*
 * Shows a placeholder for a hidden theme-world item. If the item is a HiddenPlaceHolder with
 * non-blank text, it draws that text centred in a full-width white row, framed by a dashed grey
 * rounded outline. Any other item draws nothing.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.features.themeworld.domain.model.HiddenPlaceHolder
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun HiddenPlaceHolderWidget(themeWorldItem: ThemeWorldItem) {
    // The is-check smart-casts the item so its text can be read. For another item type, or for
    // null, empty or whitespace-only text, nothing is composed and the widget takes no space.
    if(themeWorldItem is HiddenPlaceHolder && !themeWorldItem.text.isNullOrBlank()) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.drawBehind {
                    // With no size or corner arguments, the rectangle fills the whole draw area.
                    // Because drawBehind comes before padding, the outline encloses the text plus
                    // its 8dp inner padding. The dashes are 2dp drawn and 2dp gap, starting at
                    // phase 0.
                    drawRoundRect(
                        color = taltenexGrey,
                        style = Stroke(
                            width = 1.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(2.dp.toPx(), 2.dp.toPx()),
                                0f
                            )
                        )
                    )
                }
                    .padding(8.dp),
                text = themeWorldItem.text,
                color = taltenexBluishGrey,
                textAlign = TextAlign.Center)
        }
    }
}

@Preview
@Composable
fun HiddenPlaceHolderWidgetPreview() {
    HiddenPlaceHolderWidget(themeWorldItem = HiddenPlaceHolder(text = "stage_c_teaser ausgeblendet (Kundensegmente [2323456256])"))
}
