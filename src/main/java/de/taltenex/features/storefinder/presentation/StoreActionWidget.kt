/*
 * Renders a store promotion block by handing the headline, subline and description to
 * StoreDetailInfoWidget inside a colored, padded modifier, then adds a fixed gap after it. The
 * optional button model is forwarded unchanged. The two previews show the block without and with
 * that model.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.storefinder.domain.data.model.TextInfo
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun StoreActionWidget(
    headline: TextInfo?,
    subline: TextInfo?,
    description: TextInfo?,
    backgroundColor: Color,
    vm: HxButtonVM? = null,
) {
    // Sides get grid_16 and top and bottom get grid_48, so the text sits further from the vertical
    // edges than from the sides.
    val grid16 = dimensionResource(id = R.dimen.grid_16)
    val grid48 = dimensionResource(id = R.dimen.grid_48)
    // The description is passed under the name copy, and null texts are forwarded as they are. The
    // background is applied before the padding, so the color also fills the insets; swapping the
    // two would leave the insets uncolored.
    StoreDetailInfoWidget(
        headline = headline,
        subline = subline,
        copy = description,
        modifier = Modifier
            .background(backgroundColor)
            .padding(start = grid16, top = grid48, end = grid16, bottom = grid48),
        vm = vm
    )
    // The spacer is a sibling of the info widget rather than part of it. It therefore lies outside
    // the colored background and gives grid_24 of vertical space when the caller stacks this
    // inside a Column.
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.grid_24)))
}

@Preview(
    name = "Action without CTA",
    group = "FilialFinder",
    showBackground = true
)
@Composable
fun StoreActionWidgetPreview() {
    // Leaves vm at its default null, showing the block without a call to action.
    StoreActionWidget(
        headline = TextInfo(
            content = "Für die ganze Familie und Ihr Zuhause",
            color = taltenexWhite,
        ),
        subline = TextInfo(
            content = "Fröhliches Familien-Shopping",
            color = taltenexWhite,
        ),
        description = TextInfo(
            content = "Bei uns entdecken Sie aktuelle Modetrends für Babys, Mädchen, Jungen, Damen und Herren. Sie interessieren sich für angesagtes Spielzeug und moderne Dekoartikel für Ihr Zuhause? Finden Sie das, was Sie suchen, in unserem fröhlich-bunten Sortiment!",
            color = taltenexWhite,
        ),
        backgroundColor = taltenexRed
    )
}

@Preview(
    name = "Action with CTA",
    group = "FilialFinder",
    showBackground = true
)
@Composable
fun StoreActionWidgetWithCtaPreview() {
    // Supplies a button model whose color matches the red background.
    StoreActionWidget(
        headline = TextInfo(
            content = "Für die ganze Familie und Ihr Zuhause",
            color = taltenexWhite,
        ),
        subline = TextInfo(
            content = "Fröhliches Familien-Shopping",
            color = taltenexWhite,
        ),
        description = TextInfo(
            content = "Bei uns entdecken Sie aktuelle Modetrends für Babys, Mädchen, Jungen, Damen und Herren. Sie interessieren sich für angesagtes Spielzeug und moderne Dekoartikel für Ihr Zuhause? Finden Sie das, was Sie suchen, in unserem fröhlich-bunten Sortiment!",
            color = taltenexWhite,
        ),
        backgroundColor = taltenexRed,
        vm = HxButtonVM(
            label = "zur Aktion",
            color = taltenexRed,
        )
    )
}
