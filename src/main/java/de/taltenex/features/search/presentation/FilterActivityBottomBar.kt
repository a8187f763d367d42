/*
 * Draws a full-width, 48dp bar that shows how many products match and a right arrow, on a
 * background colour chosen by the caller. A tap anywhere on the bar calls onClick and shows a
 * bounded ripple. The count picks which string is shown, and the text and arrow are centred
 * together.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXs

@Composable
fun FilterActivityBottomBar(
    backgroundColor: Color,
    count: Int,
    onClick: () -> Unit
) {
    // clickable is placed before background, so the ripple is drawn over the coloured fill and
    // covers the whole sized row.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .height(48.dp)
            .fillMaxWidth()
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 0 and 1 get their own fixed strings. Any other value, including negatives, goes to the
        // formatted string with count as its argument, so a count of 25 formats that string with
        // 25.
        val countText = when (count) {
            0 -> stringResource(id = R.string.products_count_zero)
            1 -> stringResource(id = R.string.search_filter_single_product_button)
            else -> stringResource(id = R.string.search_filter_product_button, count)
        }
        Text(
            text = countText,
            style = regularXs.copy(color = taltenexWhite)
        )
        // The arrow is decorative, so it has no description and the count text carries the meaning
        // for screen readers.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_18),
            contentDescription = null,
            tint = taltenexWhite
        )
    }
}
