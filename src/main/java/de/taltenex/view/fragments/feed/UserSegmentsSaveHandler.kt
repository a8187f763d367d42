/*
 * Callback passing a chosen list of segment strings unchanged to the fragment's save handler.
 */
package de.taltenex.view.fragments.feed

private class UserSegmentsSaveHandler(private val fragment: NewsFragment) :
    (List<String>) -> Unit {
    override fun invoke(segments: List<String>): Unit {
        fragment.onUserSegmentsSave(segments)
    }
}
