/*
 * Draws the feed footer as one centered row: text, a looping heart Lottie animation, then more
 * text. It renders only for FeedFooter items and ignores the item's title, because both texts come
 * from string resources.
 */
package de.taltenex.features.feed.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import de.taltenex.R
import de.taltenex.features.feed.domain.model.FeedFooter
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.regularM

@Composable
fun FeedFooterWidget(themeWorldItem: ThemeWorldItem) {
    // Other item types compose nothing, so the caller may hand it any ThemeWorldItem.
    if (themeWorldItem !is FeedFooter) return
    // Full width with Center arrangement keeps the three children grouped in the middle of the
    // line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.feed_footer_1),
            style = regularM,
        )
        // The composition loads asynchronously from the assets folder. It stays null until loaded,
        // and the delegated state recomposes the row when it arrives.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("heart.json"))
        // A 24dp box with 2dp side padding keeps the heart near text height, and IterateForever
        // loops it without end.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(24.dp)
                .padding(start = 2.dp, end = 2.dp),
            iterations = LottieConstants.IterateForever
        )
        Text(
            text = stringResource(R.string.feed_footer_2),
            style = regularM,
        )
    }
}
