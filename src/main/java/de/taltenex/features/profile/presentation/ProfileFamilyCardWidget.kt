/*
 * Draws a tappable family card with a wave header, an ITF barcode of the card number, the printed
 * number and an arrow icon. The card merges its children's semantics into one spoken description
 * that separates each digit with hyphens, so the inner barcode image and text are hidden from
 * accessibility services. Tapping sends an OpenTarget event carrying the whole card item to the
 * handler the caller passes in. A preview function renders the card with a sample number.
 */
package de.taltenex.features.profile.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.profile.domain.model.ProfileFamilyCard
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs

/**
 * The sample number has 18 digits, an even length, so the barcode encodes it without a leading
 * zero.
 */
@Preview
@Composable
fun ProfileBonusCardWidgetPreview() {
    ProfileFamilyCardWidget(
        item = ProfileFamilyCard(
            cardNumber = "318945557455589267"
        ),
        onEvent = {}
    )
}

@Composable
fun ProfileFamilyCardWidget(
    item: ProfileFamilyCard,
    onEvent: (Event) -> Unit
) {
    // The label is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val familyCardLabel = stringResource(R.string.family_card)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // Joining the characters with hyphens spells the number out digit by digit, so
                // "123" becomes "1-2-3" after the label.
                contentDescription =
                    "$familyCardLabel, ${item.cardNumber.toCharArray().joinToString("-")}"
            }
            .clickable {
                // The item is passed unchanged, so the handler receives the same card this widget
                // displays.
                onEvent(Event.OpenTarget(item))
            }
            .background(taltenexWhite)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(dimensionResource(R.dimen.cardCornerRadius)),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(R.dimen.cardElevationEnabled)
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The wave image is scaled to the card's width, and its height follows the drawable's
            // aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.bonuscard_wave),
                contentDescription = null, // none, decorative only
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Row(
                modifier = Modifier.padding(start = 40.dp, top = 32.dp, end = 16.dp, bottom = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets this column take all the row width the 24dp arrow icon leaves
                // over.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(taltenexWhite),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ITF encodes digits in pairs, so odd-length numbers get a leading zero
                    val cardNumber =
                        if (item.cardNumber.length % 2 != 0) "0${item.cardNumber}" else item.cardNumber
                    val barcodeEncoder = BarcodeEncoder()
                    // The bitmap is 600 by 176 pixels, and the encoder and bitmap are created
                    // again on every recomposition. ITF accepts only digits, so a card number with
                    // other characters makes this call throw.
                    val bitmap: Bitmap = barcodeEncoder.encodeBitmap(
                        cardNumber,
                        BarcodeFormat.ITF, // Interleaved 2 of 5
                        600,
                        176
                    )
                    // FillBounds stretches the 600 by 176 bitmap to the full width and 44dp height
                    // without keeping its aspect ratio.
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null, // the card's content description covers the number
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // This shows the stored number, not the padded one, so "12345" is printed as
                    // is while the barcode encodes "012345".
                    Text(
                        text = item.cardNumber,
                        modifier = Modifier
                            .semantics {
                                invisibleToUser() // a11y: the card's content description spells out the number
                            },
                        style = lightXxs
                    )
                }
                // The icon is decorative, and only the card's clickable modifier responds to taps.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_24),
                    contentDescription = null, // purely decorative
                    modifier = Modifier.size(24.dp),
                    tint = taltenexMidGrey
                )
            }
        }
    }
}
