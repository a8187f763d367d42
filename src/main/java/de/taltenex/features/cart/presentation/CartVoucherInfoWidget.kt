/*
 * Shows an informational text on a light grey panel, with a preview that renders it using the
 * checkout voucher string. The outer padding comes before the background, so it leaves an
 * uncoloured 16 by 8 dp margin around the panel. The inner 16 dp padding sits inside the grey
 * area.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.lightXxs

@Composable
fun CartVoucherInfoWidget(infoText: String) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(taltenexLightGrey)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centre alignment shows only across wrapped lines, because the Column places the Text at
        // the start.
        Text(
            text = infoText,
            style = lightXxs.copy(color = taltenexBluishGrey),
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun CartVoucherInfoWidgetPreview() {
    CartVoucherInfoWidget(stringResource(R.string.cart_checkout_voucher))
}
