/*
 * Draws an order history as a collapsible stack of order items, plus a preview of it. The first
 * entry is always drawn. When the list is expanded, or holds only one entry, up to two more
 * entries follow, separated by spacers. Otherwise a pull-arrow row is drawn over the first item,
 * and clicking it expands the list. Expansion is remembered local state that starts from isOpen,
 * and every path that expands the list also sends MarkOrdersAsRead.
 */
package de.taltenex.features.order_status.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.feed.domain.model.OrderHistory
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.order_status.domain.model.OrderState
import de.taltenex.features.order_status.domain.model.OrderStoreDetailId
import de.taltenex.features.themeworld.domain.model.Spacer
import de.taltenex.features.themeworld.presentation.SpacerWidget

import kotlin.math.min

import timber.log.Timber

@Composable
fun OrderWidget(
    orderHistory: OrderHistory,
    onEvent: (Event) -> Unit
) {
    // Caps how many stacked cards the arrow offset allows for; with 5 entries, min(3, 5) - 1 = 2,
    // so the arrow row moves up 48dp.
    val shown = 3
    val entries = orderHistory.orderDisplayEntries
    val itemCnt = entries.size

    // An empty history draws nothing, which also keeps entries.first() below from throwing.
    if (itemCnt < 1) {
        return
    }

    // This runs in an effect keyed on orderHistory, so MarkOrdersAsRead is sent once per shown
    // history while a single entry or an open history is shown.
    if (itemCnt == 1 || orderHistory.isOpen) {
        LaunchedEffect(orderHistory) {
            onEvent( Event.MarkOrdersAsRead )
        }
    }

    // remember has no key, so a later change to orderHistory.isOpen does not reset isExpanded
    // while this composable stays in the composition.
    var isExpanded by remember { mutableStateOf(orderHistory.isOpen) }
    Timber.tag("OrderWidget").d( "isExpanded: $isExpanded")
    Timber.tag("OrderWidget").d( "orderHistory.isOpen: ${orderHistory.isOpen}")
    // While the list is collapsed and holds more than one entry, the first event from any item is
    // dropped: it expands the list and marks orders as read instead of passing the event on. Once
    // expanded, or with a single entry, every event goes straight to onEvent.
    val handleEvent: (Event) -> Unit = { event ->
        if (!isExpanded && itemCnt > 1) {
            isExpanded = true
            onEvent( Event.MarkOrdersAsRead )
        } else {
            onEvent( event )
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // display first item always
        val firstItem = entries.first()
        // The last argument is the entry count while collapsed and 1 once expanded; zIndex 2 draws
        // this item above siblings that keep the default zIndex.
        OrderItemWidget(Modifier.zIndex(2f), firstItem, handleEvent, if (isExpanded) 1 else itemCnt)

        // With a single entry this branch runs even when collapsed, so the arrow never appears;
        // entries after index 2 are never drawn.
        if (isExpanded || itemCnt == 1) {
            entries.getOrNull(1)?.let { orderItem ->
                SpacerWidget(Spacer(24, "orderItem1"))
                OrderItemWidget(Modifier, orderItem, handleEvent)
            }
            entries.getOrNull(2)?.let { orderItem ->
                SpacerWidget(Spacer(24, "orderItem2"))
                OrderItemWidget(Modifier, orderItem, handleEvent)
            }

            SpacerWidget(Spacer(24, "orderItemEnd"))
        } else {
            val contentDesc = stringResource(R.string.order_a11y_show_more)
            Row(modifier = Modifier
                .semantics {
                    contentDescription = contentDesc
                }
                .fillMaxWidth()
                .offset(y = -24.dp * (min(shown, itemCnt) - 1))
                .zIndex(2f)
                .clickable {
                    // Clicking the arrow expands the list in the same way as handleEvent does,
                    // without forwarding any item event.
                    isExpanded = true
                    onEvent( Event.MarkOrdersAsRead )
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_pull),
                    contentDescription = null
                )
            }
        }
    }
}

@Preview
@Composable
fun OrderWidgetPreview() {
    val stateReadyForPickup = OrderState.ReadyForPickup

    // The two preview entries differ only in pickUpInStore and physicalStoreExternalId.
    val orderDetail1 = OrderDetailEntry(
        formattedOrderDate = "2024-10-09T09:42:58.490Z",
        formattedPickupDate = "2024-10-15T09:42:58.490Z",
        orderState = stateReadyForPickup,
        orderId = "1234",
        pickUpInStore = false,
        physicalStoreExternalId = null,
        orderStateResId = R.string.order_state_transmitted_snackbar,
        currentProcess = 60f,
        iconFilenameResId = R.drawable.ic_order_circle_64dp,
    )
    val orderDetail2 = OrderDetailEntry(
        formattedOrderDate = "2024-10-09T09:42:58.490Z",
        formattedPickupDate = "2024-10-15T09:42:58.490Z",
        orderState = stateReadyForPickup,
        orderId = "1234",
        pickUpInStore = true,
        physicalStoreExternalId = OrderStoreDetailId("1234"),
        orderStateResId = R.string.order_state_transmitted_snackbar,
        currentProcess = 60f,
        iconFilenameResId = R.drawable.ic_order_circle_64dp,
    )

    // Two entries make the preview take the multi-entry path, and the empty lambda drops every
    // event.
    Column {
        OrderWidget(OrderHistory(false,
                                  listOf(orderDetail1,
                                          orderDetail2,
                                         ))
        ) {}
    }
}
