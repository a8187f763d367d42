/*
 * Order statuses, each tied to a code string exposed through displayName.
 */
package de.taltenex.model.cart

enum class OrderStatusEnum(private val value: String) {

    PAYMENT_PENDING("WCP");

    val displayName: String
        get() = value

}
