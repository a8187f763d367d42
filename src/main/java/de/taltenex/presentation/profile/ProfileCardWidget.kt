/*
 * Renders a ProfileCard as a tappable card with three columns side by side: an optional 64dp icon,
 * a text column with optional title and copy, and an optional grey right arrow. Each nullable or
 * flagged part of the card is drawn only when present, and taps on the whole card go to
 * card.onClick with a bounded ripple. Two previews build the same card with and without an icon.
 */
package de.taltenex.presentation.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.profile.domain.model.ProfileCard
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.profileCardCopy
import de.taltenex.presentation.theme.profileCardHeadline

@Composable
fun ProfileCardWidget(
    card: ProfileCard,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.cardCornerRadius))
    // remember keeps one interaction source across recompositions, so the ripple state tied to it
    // is not reset on each redraw.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before background and clickable, so the 16dp side and 8dp vertical margin
    // stays outside both the white background and the touch area. height(IntrinsicSize.Max) gives
    // the row a fixed height, which lets the fillMaxHeight columns below stretch to the tallest
    // one.
    Card(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .height(IntrinsicSize.Max)
            .background(taltenexWhite)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = card.onClick
            ),
        shape = shape,
        elevation = dimensionResource(R.dimen.cardElevationEnabled),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 4.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxHeight with Center arrangement centres the icon vertically against the text
            // column. When iconRes is null this column is empty, so the text starts 12dp from the
            // card edge (4dp row padding plus 8dp column padding).
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                card.iconRes?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier.size(64.dp))
                }
            }
            // weight(1f) gives this column all width left after the icon and arrow, which pushes
            // the arrow to the right edge. The 64dp minimum matches the icon size, so a single
            // short line is still centred on the icon's height.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .heightIn(min = 64.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                card.title?.let {
                    Text(
                        text = it,
                        style = profileCardHeadline
                    )
                    // The spacer sits inside the title branch, so copy shown without a title gets
                    // no 4dp gap above it.
                    Spacer(modifier = Modifier.height(4.dp))
                }
                card.copy?.let {
                    Text(
                        text = it,
                        style = profileCardCopy
                    )
                }
            }
            Column (
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // With showArrow false this column stays empty and takes no width, leaving the
                // weighted text column to reach the end padding.
                if (card.showArrow) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_24),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(taltenexMidGrey)
                    )
                }
            }
        }
    }
}

@Preview(
    name = "ProfileCardWidgetPreview",
    group = "Profile",
    showBackground = true
)
@Composable
fun ProfileCardWidgetNoIconPreview() {
    // A null iconRes exercises the branch where the icon column renders nothing.
    val card = ProfileCard(
        iconRes = null,
        title = stringResource(R.string.login_button),
        copy = stringResource(R.string.profile_card_login_copy),
        onClick = {},
        showArrow = true
    )
    ProfileCardWidget(card = card)
}

@Preview(
    name = "ProfileCardWidgetPreview",
    group = "Profile",
    showBackground = true
)
@Composable
fun ProfileCardWidgetPreview() {
    // Same card as the preview above except for the icon, so the two show how the layout shifts
    // when an icon is present.
    val card = ProfileCard(
        iconRes = R.drawable.ic_hotline_64,
        title = stringResource(R.string.login_button),
        copy = stringResource(R.string.profile_card_login_copy),
        onClick = {},
        showArrow = true
    )
    ProfileCardWidget(card = card)
}
