/*
 * Builds the Compose screen for adding a digital bonus card: a scrolling body with headline, copy,
 * a row of benefit icons, a button to get the card, a wave divider and a privacy section with HTML
 * text, plus an activate button pinned below it. The caller supplies three callbacks that the
 * screen only forwards to its buttons and links, and one flag that decides whether the first icon
 * appears. The screen holds no state of its own apart from the remembered scroll position.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.taltenex.R
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs

/**
 * Has no size modifier, so each icon is drawn at its drawable's own size; the null content
 * description marks it as decorative for accessibility services.
 */
@Composable
private fun BenefitIcon(iconRes: Int) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
    )
}

/**
 * The three callbacks are passed straight through, and showPokal defaults to true so callers that
 * omit it get all five benefit icons.
 */
@Composable
fun BonusCardAddDigitalScreen(
    onGetBonusCardClick: () -> Unit,
    onActivateClick: () -> Unit,
    onPrivacyLinkClick: (String) -> Unit,
    showPokal: Boolean = true,
) {
    // In a Column, children without weight are measured first, so the activate button takes its
    // height and the weighted scrolling area gets whatever height remains.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) comes before verticalScroll so the scroll container has a bounded height; the
        // light grey background also fills any space left below short content.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(taltenexLightGrey)
                .verticalScroll(rememberScrollState())
        ) {
            // The white top block ends with the wave image tinted light grey, which blends into
            // the light grey privacy block that follows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(taltenexWhite)
            ) {
                Text(
                    text = stringResource(R.string.bonuscard_digital_headline),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                    style = regularM.copy(color = taltenexBluishGrey),
                )
                Text(
                    text = stringResource(R.string.bonuscard_digital_copy),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    style = lightXs.copy(color = taltenexBluishGrey),
                )
                // spacedBy with CenterHorizontally keeps a fixed 24dp gap and centres the whole
                // group, so it stays centred whether four or five icons are shown.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                ) {
                    // When showPokal is false, only four icons are placed and the row re-centres
                    // them.
                    if (showPokal) {
                        BenefitIcon(R.drawable.ic_pokal_circle_48dp)
                    }
                    BenefitIcon(R.drawable.ic_return_circle)
                    BenefitIcon(R.drawable.ic_sale_circle_48dp)
                    BenefitIcon(R.drawable.ic_star_circle_48dp)
                    BenefitIcon(R.drawable.ic_gift_circle)
                }
                // align is available because this call sits directly inside a Column scope, and it
                // centres the button horizontally with 32dp above and below.
                GetBonusCardButton(
                    onGetBonusCardClick,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 32.dp)
                )

                // Wave drawable is mirrored horizontally
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer(scaleX = -1f),
                    painter = painterResource(id = R.drawable.ic_wave_bottom),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(taltenexLightGrey)
                )
            }
            // Its background uses the same colour as the wave tint, so the two sections join
            // without a visible edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(taltenexLightGrey)
                    .padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 32.dp)
            ) {
                Text(
                    text = stringResource(R.string.bonuscard_add_privacy_headline),
                    style = lightXs.copy(color = taltenexBluishGrey),
                )
                // The widget takes its colour as an ARGB Int, hence toArgb; a tapped link's target
                // URL is passed through the listener to onPrivacyLinkClick.
                HtmlTextWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    fontId = R.font.interstate_regular,
                    rawText = stringResource(R.string.bonuscard_add_privacy_copy),
                    textSize = 11.sp,
                    textColor = taltenexBluishGrey.toArgb(),
                    textAlign = TextAlign.Left,
                    onTouchListener = InternalLinkTouchListener { targetUrl -> onPrivacyLinkClick(targetUrl) },
                )
            }
        }

        // This button sits outside the scrolling column, so it stays visible however long the
        // privacy text gets.
        DynamicHeightButtonWidget(
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_arrow_right_18,
            buttonText = stringResource(id = R.string.family_card_activate),
            backgroundColor = taltenexYellow,
            borderColor = taltenexYellow,
            contentColor = taltenexYellowForeColor,
            textStyle = regularXs,
            onClick = onActivateClick,
        )
    }
}

/**
 * Leaves showPokal at its default of true, so the preview shows all five icons, and uses no-op
 * callbacks.
 */
@Preview
@Composable
private fun BonusCardAddDigitalScreenPreview() {
    BonusCardAddDigitalScreen(
        onGetBonusCardClick = {},
        onActivateClick = {},
        onPrivacyLinkClick = {},
    )
}
