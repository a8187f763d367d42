/*
 * Turns the fragment's segment-reset handler into a no-argument callback.
 */
package de.taltenex.view.fragments.feed

private class UserSegmentsResetHandler(private val fragment: NewsFragment) : () -> Unit {
    override fun invoke(): Unit {
        fragment.onUserSegmentsReset()
    }
}
