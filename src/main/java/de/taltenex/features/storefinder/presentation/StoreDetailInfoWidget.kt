/*
 * Renders a store info block: up to three optional styled texts stacked in a full-width column,
 * followed by an optional button. A local padding variable carries spacing from one text to the
 * next, so each text's top gap depends on which earlier texts were actually drawn. A preview
 * composable shows all three texts in white on a blue background.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.storefinder.domain.data.model.TextInfo
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.diversificationCopy
import de.taltenex.presentation.theme.diversificationHeadline
import de.taltenex.presentation.theme.diversificationSubline

/**
 * Any of headline, subline, copy and vm may be null, and a null entry is simply skipped. If all
 * four are null, the column renders empty. Each text takes its colour from its TextInfo, which
 * replaces only the colour of the theme style.
 */
@Composable
fun StoreDetailInfoWidget(
    headline: TextInfo?,
    subline: TextInfo?,
    copy: TextInfo?,
    modifier: Modifier = Modifier,
    vm: HxButtonVM? = null,
) {
    val grid8 = dimensionResource(id = R.dimen.grid_8)
    val grid16 = dimensionResource(id = R.dimen.grid_16)
    val grid32 = dimensionResource(id = R.dimen.grid_32)
    val grid0 = dimensionResource(id = R.dimen.grid_0)
    // Top spacing of each text depends on which text was shown before it
    var topPadding = grid0

    // The order of the blocks below matters, because each one reads topPadding as the earlier
    // blocks left it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        headline?.let {
            Text(
                text = headline.content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = grid32, end = grid32),
                style = diversificationHeadline
                    .copy(color = headline.color)
            )
            // After a headline, the next text drawn gets grid8 on top. That is the subline, or the
            // copy when there is no subline.
            topPadding = grid8
        }
        subline?.let {
            Text(
                text = subline.content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = grid32, top = topPadding, end = grid32),
                style = diversificationSubline
                    .copy(color = subline.color)
            )
            // A subline always sets grid16 for the copy, whatever came before it. With all three
            // texts, the subline sits grid8 below the headline and the copy grid16 below the
            // subline. With only a copy, it gets grid0.
            topPadding = grid16
        }
        copy?.let {
            Text(
                text = copy.content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = grid32, top = topPadding, end = grid32),
                style = diversificationCopy
                    .copy(color = copy.color)
            )
        }
        // The button gets no horizontal padding or topPadding here, so its spacing from the texts
        // is left to DynamicHeightButtonWidget.
        vm?.let {
            DynamicHeightButtonWidget(hxButtonVM = it)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun StoreDetailInfoWidgetPreview() {
    // No vm is passed, so the preview shows the texts without a button. The white text needs the
    // blue background modifier to be readable.
    StoreDetailInfoWidget(
        headline = TextInfo("Für die ganze Familie und Ihr Zuhause", taltenexWhite),
        subline = TextInfo("Fröhliches Familien-Shopping", taltenexWhite),
        copy = TextInfo(
            "Bei uns entdecken Sie aktuelle Modetrends für Babys, Mädchen, Jungen, Damen und Herren. Sie interessieren sich für angesagtes Spielzeug und moderne Dekoartikel für Ihr Zuhause? Finden Sie das, was Sie suchen, in unserem fröhlich-bunten Sortiment!",
            taltenexWhite
        ),
        modifier = Modifier.background(taltenexBlue)
    )
}
