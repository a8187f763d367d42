/*
 * Renders one promotion code as a white card with three parts: a date row, a title with the
 * discount and an optional badge, and an action area. The widget keeps no state of its own and
 * only reads fields of the PromoCode it is given. Which action area appears depends on the used
 * flag. Each of the three callbacks receives the code string when its text link is tapped. The two
 * previews at the end build one PromoCode for each branch of used.
 */
package de.taltenex.features.promotion_code.presentation

import android.content.userLocale
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.taltenex.R
import de.taltenex.common.DateFormatterConfig
import de.taltenex.common.formatOfPattern
import de.taltenex.common.toLocalDate
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularL
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs
import de.taltenex.view.viewmodels.PromoCode
import java.util.Date

/**
 * The caller's modifier comes first in the outer Column's chain, ahead of the fill, the white
 * background and the 16dp padding added here.
 */
@Composable
fun PromoCodeWidget(
    promoCode: PromoCode,
    onOnlineClick: (String) -> Unit,
    onStoreClick: (String) -> Unit,
    onRevertClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The left date text calls context.getString and context.userLocale() directly rather than
    // stringResource, so the context is read once here during composition.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Dates
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // When createdToday is true this shows a fixed resource string. Otherwise createdAt is
            // converted to a local date and formatted with the DAY_WITH_LONG_MONTH_NAME pattern
            // chosen for the user's locale, and that same locale is passed again for the
            // formatting itself.
            Text(
                text = if (promoCode.createdToday) {
                    context.getString(R.string.promotioncode_valid_from)
                } else {
                    promoCode.createdAt.toLocalDate().formatOfPattern(DateFormatterConfig.getPattern(
                        DateFormatterConfig.DateFormatterType.DAY_WITH_LONG_MONTH_NAME, context.userLocale()), context.userLocale())
                },
                style = lightXxs.copy(color = taltenexBluishGrey)
            )

            // The resource is chosen by daysValid. Exactly 1 selects promotioncode_valid_to_1, 2
            // or more selects promotioncode_valid_to_2, and 0 or any negative value falls to
            // promotioncode_valid_to_zero, which gets no format argument. For example, daysValid =
            // 5 formats promotioncode_valid_to_2 with 5.
            Text(
                text = if (promoCode.daysValid == 1) {
                    stringResource(id = R.string.promotioncode_valid_to_1, promoCode.daysValid)
                } else if (promoCode.daysValid > 1) {
                    stringResource(id = R.string.promotioncode_valid_to_2, promoCode.daysValid)
                } else {
                    stringResource(id = R.string.promotioncode_valid_to_zero)
                },
                style = lightXxs.copy(color = taltenexBluishGrey)
            )
        }

        // Title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The value is turned into text and given a "%" suffix before it is passed as the
            // format argument, so value 20 reaches promotioncode_title as "20%".
            Text(
                text = stringResource(id = R.string.promotioncode_title, promoCode.value.toString() + "%"),
                style = regularM.copy(color = taltenexBlack)
            )

            // The badge uses the same createdToday flag that swaps the left date for a fixed
            // string. The padding before clip and background is the 8dp gap from the title, and
            // the padding after background is the space inside the grey rounded box.
            if (promoCode.createdToday) {
                Text(
                    text = stringResource(id = R.string.label_new),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(taltenexLightGrey)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    style = regularL.copy(color = taltenexBlack, fontSize = 11.sp)
                )
            }
        }

        // The two branches exclude each other: a used code offers only the revert link, and an
        // unused code offers only the online and store links.
        if (promoCode.used) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The icon has no content description, so the text beside it is the only
                // description of this row for accessibility.
                Icon(
                    painter = painterResource(id = R.drawable.ic__6_checkmark),
                    contentDescription = null,
                    tint = taltenexGreen
                )

                Text(
                    text = stringResource(id = R.string.promocode_mark_as_used),
                    modifier = Modifier.padding(start = 8.dp),
                    style = lightXxs.copy(color = taltenexDarkGrey)
                )
            }


            Row(
                modifier = Modifier
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = stringResource(id = R.string.promotioncode_link_revert),
                    modifier = Modifier.clickable {
                        // Only promoCode.code is passed, so the caller must identify the code by
                        // its string.
                        onRevertClick(promoCode.code)
                    },
                    style = regularXs.copy(color = taltenexDarkGrey)
                )
            }

        } else {

            Row(
                modifier = Modifier
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The clickable covers only this text's own bounds, so the tap area is the visible
                // label.
                Text(
                    text = stringResource(id = R.string.promotioncode_link_online),
                    modifier = Modifier.clickable {
                        onOnlineClick(promoCode.code)
                    },
                    style = regularXs.copy(color = taltenexDarkGrey)
                )

                // Padding comes before clickable, so the 16dp gap from the online link lies
                // outside the tap area.
                Text(
                    text = stringResource(id = R.string.promotioncode_link_store),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .clickable {
                            onStoreClick(promoCode.code)
                        },
                    style = regularXs.copy(color = taltenexDarkGrey)
                )
            }
        }
    }
}

/**
 * createdToday true shows the resource string in place of a date and also shows the badge.
 * daysValid 5 selects promotioncode_valid_to_2, and used false shows the online and store links.
 */
@Preview(name = "PromoCodeWidget – unused", group = "PromotionCode", showBackground = true)
@Composable
private fun PromoCodeWidgetUnusedPreview() {
    val unusedCode = PromoCode(
        code = "ABC123",
        value = 20,
        createdToday = true,
        createdAt = Date(),
        daysValid = 5,
        used = false
    )

    PromoCodeWidget(
        promoCode = unusedCode,
        onOnlineClick = { },
        onStoreClick = { },
        onRevertClick = { }
    )
}

/**
 * createdToday false means createdAt, the current time, is formatted as a date. daysValid 1
 * selects promotioncode_valid_to_1, and used true shows the checkmark row and the revert link.
 */
@Preview(name = "PromoCodeWidget – used", group = "PromotionCode", showBackground = true)
@Composable
private fun PromoCodeWidgetUsedPreview() {
    val usedCode = PromoCode(
        code = "ABC123",
        value = 15,
        createdToday = false,
        createdAt = Date(),
        daysValid = 1,
        used = true
    )

    PromoCodeWidget(
        promoCode = usedCode,
        onOnlineClick = { },
        onStoreClick = { },
        onRevertClick = { }
    )
}
