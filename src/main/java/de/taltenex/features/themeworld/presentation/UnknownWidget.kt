/*
 * Draws a full-width placeholder row, as tall as the product view dimension, for theme world items
 * of type UnknownElement. When highlighted, the row gets the red theme background and shows the
 * item's class name with its notFoundType; otherwise it stays blank but still takes up the same
 * height.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import de.taltenex.R
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.UnknownElement
import de.taltenex.presentation.theme.taltenexRed

@Composable
fun UnknownWidget(
    themeWorldItem: ThemeWorldItem,
    highlighted: Boolean,
) {
    // Other item types render nothing, and the smart cast made here is what lets notFoundType be
    // read below.
    if (themeWorldItem !is UnknownElement) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.product_view_height))
            .then(
                if (highlighted) Modifier.background(
                    color = taltenexRed
                ) else Modifier
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        if (highlighted) {
            Text(
                text = "${themeWorldItem.javaClass.simpleName} (${themeWorldItem.notFoundType})"
            )
        }
    }
}
