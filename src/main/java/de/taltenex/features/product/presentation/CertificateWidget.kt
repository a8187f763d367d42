/*
 * Shows product certificates as a grid with two images per row. Each image loads asynchronously
 * from the certificate's image source. Each image is a square that shares the row width equally.
 * Its description is the alt text, or the certificate name when the image or alt text is missing.
 * The whole grid is excluded from accessibility services.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.taltenex.features.product.domain.model.ProductCertificate

/**
 * Opting in is required because invisibleToUser is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CertificateWidget(certificates: List<ProductCertificate>, modifier: Modifier = Modifier) {

    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .semantics { invisibleToUser() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val itemsForRows = 2
        // chunked never yields an empty chunk, so rowItems[0] always exists; for example, five
        // certificates give rows of 2, 2 and 1.
        certificates.chunked(itemsForRows).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // With weight 1f beside a second weighted slot, each image takes half the row, and
                // aspectRatio 1f makes its height equal to that width.
                AsyncImage(
                    model = rowItems[0].image?.src,
                    contentDescription = rowItems[0].image?.altText
                        ?: rowItems[0].name, // Fallback text if image or alt text is missing
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .padding(4.dp),
                    contentScale = ContentScale.Fit
                )

                val secondRowItem = rowItems.getOrNull(1)
                if (secondRowItem != null) {
                    AsyncImage(
                        model = secondRowItem.image?.src,
                        contentDescription = secondRowItem.image?.altText
                            ?: secondRowItem.name, // Fallback text if image or alt text is missing
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio((1f))
                            .padding(4.dp),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // On an odd final row, this spacer takes the second half so the lone image
                    // stays half width instead of stretching across the row.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CertificateWidgetPreview() {
    // With an empty list, no rows are produced and only the padded, empty column renders.
    CertificateWidget(emptyList())
}
