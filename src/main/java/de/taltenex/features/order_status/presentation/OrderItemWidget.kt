/*
 * Renders one order as a card with a Lottie state icon, the state text, a progress bar, the order
 * date and an optional pickup link, and draws up to two thin boxes beneath it so the card looks
 * like the top of a stack. All content comes from an OrderDetailEntry. Taps are reported through
 * onEvent as Event.OpenTarget, carrying either the whole entry or the store id. For screen
 * readers, the outer Column merges its children into one spoken description, and the visible date
 * and state Text nodes are hidden so nothing is announced twice. Three previews cover different
 * stack sizes and an entry mapped from an OrderDto.
 */
package de.taltenex.features.order_status.presentation

import android.content.userLocale
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import de.taltenex.R
import de.taltenex.common.DateFormatterConfig
import de.taltenex.common.formatOfPattern
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.order_status.data.remote.dto.OrderDto
import de.taltenex.features.order_status.data.remote.toOrderDetailEntry
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.order_status.domain.model.OrderState
import de.taltenex.features.order_status.domain.model.OrderStoreDetailId
import de.taltenex.model.utils.maxSize22
import de.taltenex.model.utils.maxSize30
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularXxxs
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The modifier parameter is applied to the inner card Box, not to the outer clickable Column.
 * stackSize picks how many edge boxes are drawn: 1 or less draws none, 2 draws one, and 3 or more
 * draws two.
 */
@Composable
fun OrderItemWidget(
    modifier: Modifier = Modifier,
    orderDetailEntry: OrderDetailEntry,
    onEvent: (Event) -> Unit,
    stackSize: Int = 1,
) {
    // The composition is remembered per raw resource id, so recomposition does not reload the
    // animation. It is delegated with by, so reads always see the latest loaded value.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(orderDetailEntry.iconFilenameResId))

    val a11yDescription = stringResource(R.string.order_a11y_prefix)
    val a11yLocale = LocalContext.current.userLocale()
    // The order date is parsed as an ISO zoned date-time and converted to Europe/Berlin. It is
    // then formatted with the medium date pattern for the user's locale, the same way the visible
    // date text further down is built. When formattedOrderDate is null, the result is null.
    val a11yOrderDate = orderDetailEntry.formattedOrderDate?.let {
        ZonedDateTime.parse(it).withZoneSameInstant(ZoneId.of("Europe/Berlin")).formatOfPattern(
            DateFormatterConfig.getPattern(DateFormatterConfig.DateFormatterType.DATE_MEDIUM, a11yLocale),
            a11yLocale
        )
    }
    // A missing date is replaced by an empty string, so the date template is still resolved rather
    // than dropped.
    val a11yDate = stringResource(R.string.order_state_date, a11yOrderDate ?: "")
    // This uses the same resource id and pickup-date argument as the visible state Text, so the
    // spoken state always matches what is shown.
    val a11yState = stringResource(orderDetailEntry.orderStateResId, orderDetailEntry.formattedPickupDate ?: "")
    // The three parts are joined as "prefix date, state", with a space after the prefix and a
    // comma before the state.
    val a11yDescriptionDetailState = "$a11yDescription $a11yDate, $a11yState"

    // Tapping anywhere on the card sends OpenTarget with the entry. mergeDescendants makes the
    // Column a single accessibility node whose description replaces the children's separate texts.
    Column(modifier = Modifier
        .clickable { onEvent(Event.OpenTarget(orderDetailEntry)) }
        .semantics(mergeDescendants = true) { contentDescription = a11yDescriptionDetailState },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // zIndex 2 keeps the card above the edge boxes, whose zIndex values are 0 and -1.
        Box(
            modifier = modifier
                .zIndex(2f)
                .graphicsLayer {
                    // The shadow is drawn in the graphics layer. Setting clip to true with the
                    // rounded shape also rounds the white background and the content drawn after
                    // it.
                    shadowElevation = 10.dp.toPx()
                    shape = RoundedCornerShape(4.dp)
                    clip = true
                }
                .background(taltenexWhite)
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .size(64.dp)
                    )
                    // The state text is hidden from accessibility because the merged description
                    // on the outer Column already speaks it.
                    Text(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            this.invisibleToUser()
                        },
                        text = stringResource(
                            id = orderDetailEntry.orderStateResId,
                            orderDetailEntry.formattedPickupDate ?: ""
                        ),
                        color = taltenexBluishGrey,
                        style = lightXs.copy(fontSize = lightXs.fontSize.maxSize30)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 12.dp, end = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The bar is drawn striped when the order is marked lost; otherwise it is a
                    // plain green fill over a translucent grey track.
                    OrderWidgetProgressBar(
                        progress = orderDetailEntry.currentProcess,
                        backgroundColor = taltenexBluishGrey.copy(alpha = 0.24f),
                        progressColor = taltenexGreen,
                        striped = orderDetailEntry.orderLost
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .background(taltenexWhite),
                    mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                    mainAxisSpacing = 8.dp,
                    crossAxisSpacing = 16.dp
                ) {


                    // The date line is shown only when formattedOrderDate is non-null. The parsing
                    // and formatting repeat the accessibility path, so both show the same
                    // Berlin-zone medium date.
                    orderDetailEntry.formattedOrderDate?.let {

                        val orderDate = ZonedDateTime.parse(
                            it
                        ).withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val pattern = DateFormatterConfig.getPattern(
                            DateFormatterConfig.DateFormatterType.DATE_MEDIUM,
                            LocalContext.current.userLocale()
                        )
                        val formattedDate = orderDate.formatOfPattern(pattern, LocalContext.current.userLocale())
                        Text(
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                // The date is hidden for the same reason as the state text: it
                                // already appears in the merged description.
                                this.invisibleToUser()
                            },
                            text = stringResource(id = R.string.order_state_date, formattedDate),
                            color = taltenexDarkGrey,
                            style = regularXxxs.copy(fontSize = regularXxxs.fontSize.maxSize22)
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The pickup link appears only when the entry has a physical store id. Its
                    // click is the innermost clickable, so a tap here sends OpenTarget with the
                    // store id instead of the card's OpenTarget with the entry.
                    orderDetailEntry.physicalStoreExternalId?.let {
                        Text(
                            modifier = Modifier.clickable {
                                onEvent(
                                    Event.OpenTarget(it)
                                )
                            },
                            text = stringResource(id = R.string.order_state_ready_for_pickup_button),
                            color = taltenexBlack,
                            style = regularXxxs.copy(fontSize = regularXxxs.fontSize.maxSize22)
                        )
                    }
                }
            }
        }

        // Stacked card edges below the main card, at most two of them
        repeat((if (stackSize < 3) stackSize else 3) - 1) { index ->
            Box(
                modifier = Modifier
                    .offset(y = -(12 * (index + 1)).dp)
                    .padding(horizontal = (8 * (index + 1)).dp)
                    .graphicsLayer {
                        // For edge index i, the box is shifted up by 12*(i+1) dp, inset by 8*(i+1)
                        // dp on each side, and given zIndex -i. For example, stackSize 5 is capped
                        // to 3 and gives two edges: the first is offset -12 dp, inset 8 dp, at z
                        // 0; the second is offset -24 dp, inset 16 dp, at z -1. Each step is
                        // narrower and further back.
                        shadowElevation = 10.dp.toPx()
                        shape = RoundedCornerShape(4.dp)
                        clip = true
                    }
                    .zIndex((1f - (index + 1)))
                    .background(taltenexWhite)
                    .height(24.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {}
        }

    }
}

/**
 * This preview passes an ISO timestamp as the order date, so the date line is rendered, and
 * stackSize 2 draws one edge box.
 */
@PreviewFontScale
@Composable
fun OrderItemWidgetPreview() {

    val state = OrderState.SoldOut

    val orderDetailEntry = OrderDetailEntry(
        formattedOrderDate = "2024-10-09T09:42:58.490Z",
        orderState = state,
        orderStateResId = R.string.order_state_shipping_to_shop,
        currentProcess = 60f,
        iconFilenameResId = R.raw.car
    )
    OrderItemWidget(orderDetailEntry = orderDetailEntry, onEvent = {}, stackSize = 2)
}

@PreviewFontScale
@Composable
fun OrderItemWidgetPreview2() {

    val state = OrderState.SoldOut
    // Supplying a store id makes the pickup link appear. stackSize 3 draws both edge boxes.
    val id = OrderStoreDetailId("1234")


    val orderDetailEntry = OrderDetailEntry(
        formattedOrderDate = "20.05.2024",
        orderState = state,
        physicalStoreExternalId = id,
        orderStateResId = R.string.order_state_shipping_to_shop,
        currentProcess = 60f,
        iconFilenameResId = R.raw.car
    )
    OrderItemWidget(orderDetailEntry = orderDetailEntry, onEvent = {}, stackSize = 3)
}

@PreviewFontScale
@Composable
fun OrderItemWidgetSendPreview() {
    // This preview builds the entry through the same toOrderDetailEntry mapping used for remote
    // data. With the default stackSize of 1, no edge boxes are drawn.
    val orderDto = OrderDto(
        state = "cancelled",
        id = "21234",
        orderedDate = "2024-10-09T09:42:58.490Z",
        deliveryInStore = true,
        storeId = "23",
        pickupUntilDate = "2024-10-09T09:42:58.490Z",
        url = ""
    )

    OrderItemWidget(orderDetailEntry = orderDto.toOrderDetailEntry(), onEvent = {})
}
