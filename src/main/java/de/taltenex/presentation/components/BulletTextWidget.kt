package de.taltenex.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.regularXxxs

/**
 * A line of text preceded by a bullet ("- " by default) whose continuation lines are indented to
 * the same position as the text — a hanging indent.
 */
@Composable
fun BulletTextWidget(text: String, style: TextStyle, modifier: Modifier = Modifier, bullet: String = "- ") {
    Row(modifier = modifier) {
        Text(text = bullet, style = style)
        // The weight gives the text only the width left after the bullet, so wrapped lines start
        // under the text rather than under the bullet.
        Text(text = text, style = style, modifier = Modifier.weight(1f))
    }
}

/**
 * The narrow width forces the sample text to wrap.
 */
@Preview(showBackground = true, widthDp = 200)
@Composable
fun BulletTextWidgetPreview() {
    BulletTextWidget(
        text = "A text long enough to wrap, so the hanging indent shows",
        style = regularXxxs.copy(color = taltenexBluishGrey),
    )
}
