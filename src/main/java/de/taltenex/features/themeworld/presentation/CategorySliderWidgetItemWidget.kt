/*
 * Draws one card of a category slider from a ThemeWorldItem and reports taps to the caller. Only
 * CategorySliderItem values produce output. The card is stacked top to bottom: an image area, an
 * optional overline and headline, an optional row with a date and a notification button, and a
 * divider in the item's wave color. A tap anywhere on the card becomes a LinkAction wrapped in
 * Event.OpenTarget and is passed to onEvent. The notification button gets the same onEvent. A
 * preview feeds a sample item through the composable.
 */
package de.taltenex.features.themeworld.presentation

import android.content.userLocale
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.taltenex.common.DateFormatterConfig
import de.taltenex.common.formatOfPattern
import de.taltenex.features.common.domain.model.AspectRatio
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image
import de.taltenex.features.common.ext.toColor
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionTargetInfo
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.AnchorProperty
import de.taltenex.features.themeworld.domain.model.CategorySliderItem
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.boldXs
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.interstateRegular
import de.taltenex.presentation.theme.regularXxs
import java.time.ZonedDateTime

@Composable
fun CategorySliderWidgetItemWidget(
    themeWorldItem: ThemeWorldItem,
    onEvent: (Event) -> Unit
) {
    // Any other ThemeWorldItem subtype renders nothing. Past this check, the smart cast lets the
    // rest of the function read CategorySliderItem fields such as pageId, categoryId and
    // notifyData.
    if (themeWorldItem !is CategorySliderItem) {
        return
    }

    // This takes the first AnchorProperty in the list and is null if there is none. Only its
    // anchor reaches the click action.
    val anchorProperty =
        themeWorldItem.properties.find {
            it is AnchorProperty
        } as? AnchorProperty

    // The card has a fixed width of 195dp, and clickable sits on this outer Box, so the image, the
    // texts and the divider all trigger the same navigation.
    Box(
        modifier =
            Modifier
                .background(taltenexWhite)
                .width(195.dp)
                .clickable {
                    // The action is built inside the click lambda, so each tap reads the item's
                    // current values. The target type follows pageId. With pageId null and
                    // categoryId "42", the action is CATEGORY pointing at "42". With pageId "7",
                    // it is CMS_THEME pointing at "7", and categoryId is ignored.
                    val action =
                        LinkAction(
                            if (themeWorldItem.pageId == null) {
                                LinkActionType.CATEGORY
                            } else {
                                LinkActionType.CMS_THEME
                            },
                            themeWorldItem.pageId ?: themeWorldItem.categoryId,
                            secondaryId = null,
                            notifyData = themeWorldItem.notifyData,
                            trackingInfo = HashMap(),
                            linkActionTargetInfo =
                                LinkActionTargetInfo(
                                    themeWorldItem.waveColor,
                                    themeWorldItem.overline ?: ""
                                ),
                            anchor = anchorProperty?.anchor
                        )
                    // Navigation itself is left to whoever handles the event. This composable only
                    // emits it.
                    onEvent(Event.OpenTarget(action))
                },
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // The image area has a fixed height of 140dp. Its grey background shows wherever the
            // image is not drawn.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(140.dp)
                        .background(taltenexGrey),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // FillBounds stretches the image to the full 195x140 area without keeping its
                // aspect ratio. The request asks for ARGB_8888 bitmaps.
                AsyncImage(
                    model =
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(themeWorldItem.image.src)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .build(),
                    contentDescription = themeWorldItem.image.altText,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }

            Row(
                modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Inside apply, this is the overline string. When the overline is null, both
                    // the text and its spacer are skipped, so the headline moves up to the top of
                    // the padded area.
                    themeWorldItem.overline?.apply {
                        Text(
                            text = this,
                            modifier = Modifier.testTag("slider_widget_item_widget_title"),
                            style = boldXs.copy(color = taltenexBlack, platformStyle = PlatformTextStyle(false))
                        )
                        // The 4dp gap exists only when an overline is shown and separates it from
                        // the headline.
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    // The headline is optional in the same way and has no spacer after it.
                    themeWorldItem.headline?.apply {
                        Text(
                            text = this,
                            style =
                                regularXxs.copy(
                                    color = taltenexBluishGrey,
                                    platformStyle = PlatformTextStyle(false)
                                ),
                        )
                    }
                }
            }
            // The whole row, including the notification button, depends on validFrom. An item
            // without a start date therefore shows no notification button.
            themeWorldItem.validFrom?.apply {
                Row(
                    modifier =
                        Modifier
                            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The date is drawn as a small light grey chip with rounded corners.
                    Box(
                        modifier =
                            Modifier.background(taltenexLightGrey, RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // this@apply is the validFrom ZonedDateTime, not the outer item. The same
                        // user locale picks the day-with-short-month pattern and also formats the
                        // value, so month names and the pattern's order come from one locale.
                        Text(
                            this@apply.formatOfPattern(
                                DateFormatterConfig.getPattern(
                                    DateFormatterConfig.DateFormatterType.DAY_WITH_SHORT_MONTH_NAME,
                                    LocalContext.current.userLocale()
                                ),
                                LocalContext.current.userLocale()
                            ),
                            modifier = Modifier.padding(4.dp),
                            fontSize = 11.sp,
                            fontFamily = interstateRegular,
                        )
                    }
                    // SpaceBetween keeps this button at the row's far end, opposite the date chip.
                    NotificationButtonWithoutTextWidget(
                        modifier = Modifier,
                        data = themeWorldItem.notifyData,
                        isGrey = true,
                        onEvent = onEvent
                    )
                }
            }
            // This divider uses the same waveColor that the click action passes in
            // LinkActionTargetInfo.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = themeWorldItem.waveColor.toColor(),
                thickness = 2.dp
            )
        }
    }
}

@PreviewFontScale
@PreviewScreenSizes
@Preview
@Composable
fun CategorySliderWidgetItemWidgetPreview() {
    val aspectRatio = AspectRatio(340, 170, "17:12")
    val image = Image("https://media.example/images/teaser.jpg", aspectRatio,"",null)
    val waveColor = HexColor("a94321")
    // validFrom is set to the current time, so the preview includes the date chip and the
    // notification button.
    val theValidFrom = ZonedDateTime.now()
    val notifyData = NotifyData("test", "test2","test", "test", ZonedDateTime.now().toEpochSecond())
    // The arguments are positional, so their order must follow the CategorySliderItem constructor.
    val item = CategorySliderItem(
        "Das ist nur ein Test",
        "Dies ist ebenfalls nur ein Test",
        image,
        theValidFrom,
        "123",
        null,
        waveColor,
        notifyData)
    // The empty lambda discards every event, so taps in the preview have no effect.
    CategorySliderWidgetItemWidget(item,{})
}
