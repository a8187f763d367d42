/*
 * Renders a vertical list of care labels, each shown as an icon loaded with Coil beside its label
 * text. The column carries one combined accessibility description, so the icons in each row need
 * none of their own.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.lightXs

@Composable
fun CareLabelWidget(
    careLabels: List<ProductDetail.CareLabel>,
    modifier: Modifier = Modifier,
) {
    // Joins every label with commas, so labels "Wash 30°" and "Do not tumble dry" become "Wash
    // 30°, Do not tumble dry".
    val contentDescription: String = careLabels.joinToString(separator = ", ") { it.label }
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .semantics { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Draws one row per label in list order; an empty list leaves only the padded column.
        careLabels.forEach { careLabel ->
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = careLabel.image.src,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = careLabel.label,
                    modifier = Modifier.padding(start = 16.dp),
                    style = lightXs.copy(color = taltenexBlack),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CareLabelWidgetPreview() {
    // Previews with an empty list, so only the empty padded column is shown.
    CareLabelWidget(listOf())
}
