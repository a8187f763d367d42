/*
 * Renders a profile card that lists family card benefits as rows, with a button at the bottom.
 * ProfileFamilyCardInfoWidget builds the card and hands each row's text, icons, click handler and
 * accessibility description to the private BenefitRow, which lays them out and merges them into
 * one accessible element. The item's isBingoAllowed flag decides whether the first benefit row
 * appears, and the two previews render both states. Every user action leaves through the onEvent
 * callback as Event.OpenTarget, carrying either a fixed string ID or the item itself.
 */
package de.taltenex.features.profile.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.profile.domain.model.ProfileFamilyCardInfo
import de.taltenex.features.themeworld.domain.model.Button
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

/**
 * Preview with isBingoAllowed true, so the first benefit row is shown; the empty lambda discards
 * all events.
 */
@Composable
@Preview
fun ProfileFamilyCardInfoWidgetPreview() {
    ProfileFamilyCardInfoWidget(ProfileFamilyCardInfo(true)) {}
}

/**
 * Preview with isBingoAllowed false, so the list starts at the second benefit.
 */
@Preview
@Composable
fun ProfileFamilyCardInfoWidgetWithOutBingoPreview() {
    ProfileFamilyCardInfoWidget(ProfileFamilyCardInfo(false)) {}
}

/**
 * Holds no state of its own, so recomposing with a different item re-evaluates the flag and the
 * first row appears or disappears accordingly.
 */
@Composable
fun ProfileFamilyCardInfoWidget(
    item: ProfileFamilyCardInfo,
    onEvent: (Event) -> Unit
) {
    val cornerRadius = dimensionResource(R.dimen.cardCornerRadius)
    // Background and padding sit on the Card's modifier, so the white fills the whole padded area
    // and the rounded card surface is inset within it (16dp on three sides, 8dp below).
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(cornerRadius),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(R.dimen.cardElevationEnabled)
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexWhite)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.family_card),
                style = regularM.copy(color = taltenexBlack),
            )

            // Only this row depends on the item; the other four rows and the button are always
            // rendered.
            if (item.isBingoAllowed) {
                BenefitRow(
                    text = stringResource(R.string.profile_bonus_card_info_benefit_1),
                    onClick = { onEvent.invoke(Event.OpenTarget("BENEFITS_1_ID")) },
                    contentDescription = stringResource(R.string.profile_bonus_card_info_benefit_1) + ", " + stringResource(R.string.profile_a11y_display_information),
                    startIcon = R.drawable.ic_pokal,
                    endIcon = R.drawable.ic_info_round,
                )
            }
            // The description joins the row text and the accessibility hint with a comma, so a
            // screen reader announces both as one phrase for the merged row.
            BenefitRow(
                text = stringResource(R.string.profile_bonus_card_info_benefit_2),
                onClick = { onEvent.invoke(Event.OpenTarget("BENEFITS_2_ID")) },
                contentDescription = stringResource(R.string.profile_bonus_card_info_benefit_2) + ", " + stringResource(R.string.profile_a11y_display_information),
                startIcon = R.drawable.ic_return,
                endIcon = R.drawable.ic_info_round,
            )

            // This row passes no onClick, end icon or description, so it keeps BenefitRow's no-op
            // click, shows no trailing icon and its description falls back to the visible text.
            BenefitRow(
                text = stringResource(R.string.profile_bonus_card_info_benefit_3),
                startIcon = R.drawable.ic_rabatte,
            )

            BenefitRow(
                text = stringResource(R.string.profile_bonus_card_info_benefit_4),
                onClick = { onEvent.invoke(Event.OpenTarget("BENEFITS_4_ID")) },
                contentDescription = stringResource(R.string.profile_bonus_card_info_benefit_4) + ", " + stringResource(R.string.profile_a11y_display_information),
                startIcon = R.drawable.ic_star,
                endIcon = R.drawable.ic_info_round,
            )

            BenefitRow(
                text = stringResource(R.string.profile_bonus_card_info_benefit_5),
                startIcon = R.drawable.ic_geschenk,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.grid_24)))

            val validNumberButtonText = stringResource(R.string.profile_bonus_card_info_button)
            // The click handler passed here sends the whole item as the target, unlike the rows,
            // which send fixed string IDs.
            FixedHeightButtonWidget(
                button = Button(validNumberButtonText, LinkAction(LinkActionType.CATEGORY, "", null, trackingInfo = null, anchor = null), null, null),
                color = taltenexYellow,
                contentColor = taltenexYellowForeColor,
                onClick = { onEvent.invoke(Event.OpenTarget(item)) }
            )
        }
    }
}

/**
 * Lays out an optional leading icon, the text and an optional trailing icon in one row, 16dp below
 * the previous content. mergeDescendants makes the whole row a single accessibility node, which is
 * why both images pass a null contentDescription; the row's description, or the text when none is
 * given, stands for all of it. The clickable modifier always applies, using the empty default
 * lambda when the caller passes no handler.
 */
@Composable
private fun BenefitRow(
    text: String,
    onClick: () -> Unit = {},
    contentDescription: String? = null,
    @DrawableRes startIcon: Int? = null,
    @DrawableRes endIcon: Int? = null,
) {
    // Shared by both icons, so leading and trailing images are always the same 24dp square.
    val buttonHeight = 24.dp
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // Falls back to the visible text when no explicit description is given
                this.contentDescription = contentDescription ?: text
            }
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The spacer sits inside the let, so without a start icon the text begins flush at the
        // row's start with no 8dp gap.
        startIcon?.let {
            Image(
                painter = painterResource(id = startIcon),
                contentDescription = null,
                modifier = Modifier.size(buttonHeight)
            )
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = text,
            style = lightXs.copy(color = taltenexBluishGrey),
        )
        // Same pattern mirrored: the 8dp gap before the trailing icon exists only when the icon
        // does.
        endIcon?.let {
            Spacer(Modifier.width(8.dp))
            Image(
                painter = painterResource(id = endIcon),
                contentDescription = null,
                modifier = Modifier.size(buttonHeight)
            )
        }
    }
}
