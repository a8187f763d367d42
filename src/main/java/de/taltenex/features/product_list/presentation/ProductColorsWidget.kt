/*
 * Draws a centred row of colour swatches for a product, capped at five slots with a "+N" counter
 * when there are more. The whole row gets one accessibility description built from the swatch
 * labels. Lists with fewer than two colours draw no row, only vertical spacers.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.product.domain.model.ProductColorContent
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.lightXxs

@Composable
fun ProductColorsWidget(productColors: List<ProductColorContent>) {
    // Zero or one colour leaves nothing to choose between, so only two spacers totalling 18dp of
    // height are emitted, and the function returns before any row or string lookup.
    if (productColors.isEmpty() || productColors.size == 1) {
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(modifier = Modifier.height(2.dp))
        return
    }
    val colorsCount = productColors.size
    val maxVisibleColors = 5
    val isOverflowing = colorsCount > maxVisibleColors
    // Only four are kept on overflow so the "+N" text takes the fifth slot; for example, 7 colours
    // show 4 swatches and "+3", while exactly 5 colours show all five and no label.
    val visibleColors = if (isOverflowing) {
        productColors.take(maxVisibleColors - 1)
    } else {
        productColors
    }
    val remainingColorCount = productColors.size - visibleColors.size

    // Both strings get the label list as one argument but in different positions: overflow passes
    // labels then the hidden count, otherwise the total count then labels.
    val a11yDescription = if (isOverflowing) {
        stringResource(R.string.product_colors_a11y_all_colors, visibleColors.map { it.label }, remainingColorCount)
    } else {
        stringResource(R.string.product_colors_a11y_visible_colors, colorsCount, visibleColors.map { it.label })
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = a11yDescription },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each swatch sits between two 2dp spacers, so neighbours end up 4dp apart and the row
        // edges get 2dp.
        visibleColors.forEach {
            Spacer(modifier = Modifier.width(2.dp))
            ProductColorWidget(Color.fromHex(it.color.hex), it.outOfStock)
            Spacer(modifier = Modifier.width(2.dp))
        }
        if (isOverflowing) {
            Text(text = "+$remainingColorCount", color = taltenexBlack, style = lightXxs)
            Spacer(modifier = Modifier.width(2.dp))
        }
    }
    Spacer(modifier = Modifier.height(2.dp))
}

@Composable
@Preview
fun ProductColorsWidgetPreview() {
    val image = Image("", null, null, null)
    val contents = listOf(
        ProductColorContent("yellow", HexColor("#ffff00"), "", image, true),
        ProductColorContent("red", HexColor("#ff0000"), "", image, true),
        ProductColorContent("green", HexColor("#ffff00ff"), "", image, false),
        ProductColorContent("green", HexColor("#ffff00ff"), "", image, false),
        ProductColorContent("green", HexColor("#ffff00ff"), "", image, false),
        ProductColorContent("green", HexColor("#ffff00ff"), "", image, false),
    )

    // Six entries exceed the limit, so the preview shows four swatches followed by "+2".
    ProductColorsWidget(productColors = contents)
}
