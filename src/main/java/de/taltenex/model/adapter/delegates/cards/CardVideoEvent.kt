/*
 * Holds the intent action names for starting, pausing and stopping card teaser video.
 */
package de.taltenex.model.adapter.delegates.cards

object CardVideoEvent {
    const val INTENT_START_VIDEO = "cardTeaserStartVideo"
    const val INTENT_PAUSE_VIDEO = "cardTeaserPauseVideo"
    const val INTENT_STOP_VIDEO = "cardTeaserStopVideo"
}
