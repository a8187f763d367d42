/*
 * Models wishlist actions, each carrying whether it should trigger the reminder: Load always does,
 * Update never does, and each Add or Remove instance decides when it is created.
 */
package de.taltenex.features.wishlist.presentation

sealed class WishlistAction(val shouldTriggerReminder: Boolean = false)  {
    data object Load : WishlistAction(
        shouldTriggerReminder = true
    )
    data object Update: WishlistAction(
        shouldTriggerReminder = false
    )

    class Add(shouldTriggerReminder: Boolean) : WishlistAction(shouldTriggerReminder)

    class Remove(shouldTriggerReminder: Boolean) : WishlistAction(shouldTriggerReminder)
}
