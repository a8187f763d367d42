/*
 * Forwards only the action's URL to the openUrl callback, ignoring its other fields.
 */
package de.taltenex.features.themeworld.listener

class InternalLinkTouchListener(
    val openUrl: (url: String) -> Unit,
) : ActionTouchListener {
    override fun onActionHandle(action: EfLinkAction) {
        openUrl(action.url)
    }
}
