/*
 * Shows a full-screen, swipeable walkthrough of bonus card steps: a yellow top bar with a close
 * button, a horizontal pager with one page per step, and a footer with a dot indicator and a
 * finish button. The pager takes its page count from steps.size. The footer reads
 * pagerState.currentPage, so it recomposes as the user swipes, and the finish button appears only
 * on the final page. By default the steps come from defaultBonusCardHowToSteps, which builds five
 * localized steps and uses Dutch images when the device language is Dutch. onClose and onFinish
 * are handed straight to the close and finish buttons.
 */
package de.taltenex.features.bonuscard.presentation

import android.content.isDeviceLanguageNL
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.product.presentation.PagerDotsIndicator
import de.taltenex.presentation.theme.taltenexTypography
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow

/**
 * The steps default is itself a composable call, so the default texts and images are resolved
 * during composition. Callers such as the preview can pass their own list. With an empty list,
 * lastIndex is -1 and the finish button can never appear.
 */
@Composable
fun BonusCardHowToScreen(
    onClose: () -> Unit,
    onFinish: () -> Unit,
    steps: List<BonusCardHowToStep> = defaultBonusCardHowToSteps(),
) {
    // pageCount is a lambda that the pager reads as needed, so passing a list of a different size
    // changes the number of pages.
    val pagerState = rememberPagerState(pageCount = { steps.size })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(taltenexWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexYellow)
                .statusBarsPadding()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Closing is left entirely to the caller through onClose; the screen keeps no state of
            // its own beyond the pager position.
            IconButton(
                onClick = onClose
            ) {
                Icon(Icons.Filled.Close, "")
            }
        }

        // Pager
        HorizontalPager(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = pagerState
        ) { index ->
            BonusCardHowToPage(steps[index])
        }

        // Pager indicator and finish button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexWhite)
                .navigationBarsPadding()
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The dots are centered in the Box and mark the current page among steps.size dots, so
            // the indicator length always matches the pager.
            PagerDotsIndicator(
                pagerState.currentPage,
                steps.size
            )

            // For example, with the five default steps lastIndex is 4, so the button is shown only
            // while currentPage is 4. It is aligned to the end of the same Box, on the right
            // beside the centered dots.
            if (pagerState.currentPage == steps.lastIndex) {
                BonusCardHowToFinishButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = onFinish
                )
            }
        }
    }
}

/**
 * A compact button: a yellow Surface with rounded corners whose whole area is clickable, labeled
 * with a string resource in the theme's bodyLarge style.
 */
@Composable
private fun BonusCardHowToFinishButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Surface overload that takes onClick handles clicks itself, so no separate clickable
    // modifier is needed.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = taltenexYellow,
        content = {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                text = stringResource(R.string.footer_i_did_scan),
                style = taltenexTypography.bodyLarge
            )
        }
    )
}

/**
 * Renders the screen with no-op callbacks and the default steps, so the preview shows the
 * localized content for the preview's configuration.
 */
@Preview
@Composable
private fun BonusCardHowToScreenPreview() {
    BonusCardHowToScreen(
        onClose = {},
        onFinish = {},
        steps = defaultBonusCardHowToSteps()
    )
}

/**
 * This must be composable because it reads LocalContext and calls stringResource. Texts therefore
 * follow the current locale at composition time.
 */
@Composable
private fun defaultBonusCardHowToSteps(): List<BonusCardHowToStep> {
    // Read once and reused for steps 2 to 5. Step 1 uses the same image in every language.
    val isDeviceLanguageNL = LocalContext.current.isDeviceLanguageNL()
    // List order is page order. The five entries give lastIndex 4, which is the page where the
    // finish button appears.
    return listOf(
        BonusCardHowToStep(
            headline = stringResource(R.string.family_card_howto_headline_1),
            intro = stringResource(R.string.family_card_howto_copy_intro_1),
            copy = stringResource(R.string.family_card_howto_copy_1),
            image = R.drawable.family_card_howto_1,
        ),
        BonusCardHowToStep(
            headline = stringResource(R.string.family_card_howto_headline_2),
            intro = stringResource(R.string.family_card_howto_copy_intro_2),
            copy = stringResource(R.string.family_card_howto_copy_2),
            image = if (isDeviceLanguageNL) {
                // Each Dutch image is a separate drawable, chosen here instead of through resource
                // qualifiers.
                R.drawable.family_card_howto_2_nl
            } else {
                R.drawable.family_card_howto_2
            },
        ),
        BonusCardHowToStep(
            headline = stringResource(R.string.family_card_howto_headline_3),
            intro = stringResource(R.string.family_card_howto_copy_intro_3),
            copy = stringResource(R.string.family_card_howto_copy_3),
            image = if (isDeviceLanguageNL) {
                R.drawable.family_card_howto_3_nl
            } else {
                R.drawable.family_card_howto_3
            },
        ),
        BonusCardHowToStep(
            headline = stringResource(R.string.family_card_howto_headline_4),
            intro = stringResource(R.string.family_card_howto_copy_intro_4),
            copy = stringResource(R.string.family_card_howto_copy_4),
            image = if (isDeviceLanguageNL) {
                R.drawable.family_card_howto_4_nl
            } else {
                R.drawable.family_card_howto_4
            },
        ),
        BonusCardHowToStep(
            headline = stringResource(R.string.family_card_howto_headline_5),
            intro = stringResource(R.string.family_card_howto_copy_intro_5),
            copy = stringResource(R.string.family_card_howto_copy_5),
            image = if (isDeviceLanguageNL) {
                R.drawable.family_card_howto_5_nl
            } else {
                R.drawable.family_card_howto_5
            },
        )
    )
}
