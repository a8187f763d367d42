/*
 * Draws a full-width list section header: a light grey column holding one padded, styled line of
 * text. The text's semantics are replaced by a single node, so screen readers announce the title
 * once, as a heading.
 */
package de.taltenex.presentation.components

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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.listRowHeader

@Composable
fun ListHeaderWidget(
    title: String,
    modifier: Modifier = Modifier,
) {
    // Only the inner Text gets the caller's modifier. The Column always fills the width and paints
    // the grey band behind it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexLightGrey),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // Each ">" becomes "," in the spoken description only. For example, "Hilfe >
                    // Konto" is read as "Hilfe , Konto", while the visible text keeps the ">".
                    contentDescription = title.replace(">", ",")
                    heading()
                    // Marks the node as disabled for accessibility services, next to the heading
                    // role set just above.
                    disabled()
                }
                .padding(
                    start = dimensionResource(R.dimen.listRowHeaderPaddingHorizontal),
                    top = dimensionResource(R.dimen.listRowHeaderPaddingVertical),
                    end = dimensionResource(R.dimen.listRowHeaderPaddingHorizontal),
                    bottom = dimensionResource(R.dimen.listRowHeaderPaddingVertical)
                ),
            style = listRowHeader
        )
    }
}

@Preview(group = "Profile", name = "ListHeaderWidgetPreview", showBackground = true)
@Composable
fun ListHeaderWidgetPreview() {
    ListHeaderWidget("Oft gefragt")
}
