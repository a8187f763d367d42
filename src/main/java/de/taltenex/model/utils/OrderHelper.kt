/*
 * Opens an order's detail web page in ModalActivity with a slide-up animation and reports whether
 * it did.
 */
package de.taltenex.model.utils

import android.app.ActivityOptions
import androidx.fragment.app.FragmentActivity
import de.taltenex.R
import de.taltenex.activities.ModalActivity
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.order_status.domain.model.OrderState

object OrderHelper {

    fun openOrderDetail(context: FragmentActivity, order: OrderDetailEntry): Boolean {
        // Transmitted orders open nothing, and false tells the caller so.
        if (order.orderState == OrderState.Transmitted) return false
        // Without an order id the modal title is empty.
        val title = order.orderId?.let { context.getString(R.string.order_state_details, it) }
            ?: ""
        // Request code 9001 marks the result delivered back to this activity, and the slide-up
        // enter animation pairs with the slide-down close.
        context.startActivityForResult(
            ModalActivity.webIntent(context, title, order.detailWebUrl), 9001,
            ActivityOptions.makeCustomAnimation(
                context, R.anim.anim_slide_up, R.anim.anim_stay
            ).toBundle()
        )
        return true
    }

}
