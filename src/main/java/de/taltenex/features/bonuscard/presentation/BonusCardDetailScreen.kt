/*
 * Renders a vertically scrolling bonus card detail screen. The white top section holds a tappable
 * card with a decorative wave image, the barcode image and the barcode text. When
 * showReplaceButton is true, it adds a replace button and a mirrored bottom wave, followed by a
 * grey section with a remove action. The composable keeps no state except the remembered scroll
 * state; every user action is passed back to the caller through onCopyBarcode, onReplaceClick or
 * onRemoveClick.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.BarcodeImage
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularXs

@Composable
@Suppress("LongMethod")
fun BonusCardDetailScreen(
    barcode: String,
    onCopyBarcode: () -> Unit,
    onReplaceClick: () -> Unit,
    onRemoveClick: () -> Unit,
    backgroundColor: Color = taltenexLightGrey,
    showReplaceButton: Boolean = true,
) {
    // The outer column fills the screen and scrolls as a whole, so backgroundColor is only visible
    // where the inner sections leave space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .verticalScroll(rememberScrollState())
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
        ) {
            val familyCard = stringResource(R.string.family_card)
            // Splits the barcode into single characters joined by hyphens for the spoken label;
            // for "123" this gives "1-2-3".
            val a11yFormattedCode = barcode.toCharArray().joinToString("-")
            // Prefixes the localized family card text, giving for example "<family card text>,
            // 1-2-3" as the full description of the card area.
            val a11yCurrentCardSelection = "$familyCard, $a11yFormattedCode"
            // The whole padded column, not just the card, is one click target that calls
            // onCopyBarcode, and it is also merged into one accessibility node carrying the
            // description built above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(taltenexWhite)
                    .padding(horizontal = 16.dp)
                    .padding(top = 40.dp)
                    .semantics(mergeDescendants = true) {
                        contentDescription = a11yCurrentCardSelection
                    }
                    .clickable { onCopyBarcode() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = taltenexWhite
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = dimensionResource(id = R.dimen.cardElevationEnabled),
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.cardCornerRadius)),
                ) {
                    // Purely decorative, so it has no content description and is stretched to the
                    // card width.
                    Image(
                        painter = painterResource(id = R.drawable.bonuscard_wave),
                        modifier = Modifier.fillMaxWidth(),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Receives the raw barcode string, not the hyphenated form used for
                    // accessibility.
                    BarcodeImage(barcode)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                // Hides the plain barcode text from accessibility so the merged
                                // parent node is announced only with the hyphenated description
                                // and the digits are not read twice.
                                invisibleToUser()
                            },
                        text = barcode,
                        textAlign = TextAlign.Center,
                        style = lightXs.copy(color = taltenexBlack),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Because Column is an inline function, the return below exits BonusCardDetailScreen
            // itself. When showReplaceButton is false, the bottom wave and the grey remove section
            // are never composed, and this spacer is the last element drawn.
            Spacer(modifier = Modifier.height(40.dp))
            // without the replace button the rest of the screen is not shown either
            if (!showReplaceButton) return
            // Yellow replace button that forwards taps directly to onReplaceClick.
            DynamicHeightButtonWidget(
                modifier = Modifier
                    .fillMaxWidth(),
                buttonText = stringResource(R.string.bonuscard_details_button_replace_card),
                backgroundColor = taltenexYellow,
                borderColor = taltenexYellow,
                contentColor = taltenexYellowForeColor,
                textStyle = regularXs,
                icon = R.drawable.ic_arrow_right_24,
                onClick = onReplaceClick
            )
            Spacer(modifier = Modifier.height(40.dp))
            // The wave is tinted with taltenexLightGrey, the same colour as the background of the
            // column below, so the white section appears to flow into the grey one.
            Image(
                painter = painterResource(id = R.drawable.ic_wave_bottom),
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(
                        // mirror horizontally
                        scaleX = -1f
                    ),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(taltenexLightGrey)
            )
        }
        // The vertical padding of 32 dp comes on top of the 40 dp spacers at the start and end of
        // this section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexLightGrey)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // Because clickable is applied before padding, the 8 dp padding lies inside the tap
            // area, which enlarges the target around the remove text and icon.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable {
                        onRemoveClick()
                    }
                    .padding(8.dp)
            ) {
                Text(
                    text = stringResource(R.string.bonuscard_details_button_remove_card),
                    style = regularXs.copy(color = taltenexBluishGrey),
                )
                Spacer(modifier = Modifier.size(4.dp))
                // Decorative arrow with no content description; it takes the same bluish grey as
                // the text and is sized smaller than its 24 dp resource name suggests.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_24),
                    modifier = Modifier
                        .size(18.dp),
                    contentDescription = null,
                    tint = taltenexBluishGrey
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Preview
@Composable
fun BonusCardDetailScreenPreview() {
    // Relies on the defaults, so the preview shows the light grey background and includes the
    // replace button and remove section.
    BonusCardDetailScreen(
        barcode = "123456789",
        onCopyBarcode = {},
        onReplaceClick = {},
        onRemoveClick = {},
    )
}
