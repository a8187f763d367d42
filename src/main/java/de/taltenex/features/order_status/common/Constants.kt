/*
 * Holds fixed order-status values: progress step sizes for online and local stores, step indices,
 * a maximum of 100, a display time and an item cap.
 */
package de.taltenex.features.order_status.common

object Constants {
    const val ONE_PROGRESS_STEP_ONLINE_STORE = 3

    const val ONE_PROGRESS_STEP_LOCAL_STORE = 5

    const val MAX_PROGRESS = 100

    const val PROGRESS_STEP_PREPARED_FOR_SHIPPING = 2

    const val PROGRESS_STEP_SHIPPING_TO_SHOP = 3

    const val PROGRESS_STEP_READY_FOR_PICKUP = 4

    const val DISPLAY_TIME_MS = 3000L

    const val MAX_ORDER_ITEMS = 3
}
