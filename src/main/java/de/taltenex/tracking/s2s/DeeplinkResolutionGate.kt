package de.taltenex.tracking.s2s

import de.taltenex.tracking.s2s.model.S2sPageType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Blocks tracking events while a deeplink is being resolved.
 *
 * Gate lifecycle:
 *   - block() -> events get discarded and counted
 *   - onEventDiscarded() / onPageViewDiscarded() during block -> discard count,
 *     last discarded page view kept for replay
 *   - unblock() -> normal tracking resumes
 *
 * Normal case (no deeplink):
 *   - Gate is never blocked, all events pass through immediately.
 */
@Singleton
class DeeplinkResolutionGate @Inject constructor() {

    private val _isBlocked = MutableStateFlow(false)
    val isBlockedFlow: StateFlow<Boolean> = _isBlocked.asStateFlow()

    /**
     * Fields are written only under the lock, but isBlocked() and the StateFlow are read without
     * it, so values must be visible across threads.
     */
    @Volatile private var blockedAtMs: Long = 0L
    @Volatile private var discardedDuringBlock: Int = 0
    @Volatile private var lastDiscardedPageView: PendingPageView? = null

    /**
     * Block all tracking events. Restarts the block if already blocked.
     */
    @Synchronized
    fun block() {
        // A repeated block() restarts the block: the timer, the discard count and any pending page
        // view from the earlier block are all dropped.
        if (_isBlocked.value) {
            Timber.tag(TAG).d(
                "block() called while already blocked (%dms ago, %d discarded) -> restarting",
                System.currentTimeMillis() - blockedAtMs, discardedDuringBlock
            )
        } else {
            Timber.tag(TAG).d("BLOCK tracking (deeplink in progress) -> events will be discarded")
        }
        _isBlocked.value = true
        blockedAtMs = System.currentTimeMillis()
        discardedDuringBlock = 0
        lastDiscardedPageView = null
    }

    /**
     * Unblock tracking.
     *
     * @param suppressReplay If true, the pending replay page view is dropped.
     */
    @Synchronized
    fun unblock(suppressReplay: Boolean = false) {
        if (_isBlocked.value) {
            val durationMs = System.currentTimeMillis() - blockedAtMs
            val replayInfo = when {
                suppressReplay -> " | replay suppressed (fragment target)"
                lastDiscardedPageView != null -> " | pending replay: ${lastDiscardedPageView?.pageType?.value}"
                else -> ""
            }
            Timber.tag(TAG).d("UNBLOCK after %dms, %d discarded%s", durationMs, discardedDuringBlock, replayInfo)
        } else {
            Timber.tag(TAG).v("unblock() called but gate was not blocked (no-op)")
        }
        // The discard count is reset only by block(), never here, and an unsuppressed page view
        // stays available to takePendingReplay() after unblocking.
        if (suppressReplay) {
            // Drop it so a later takePendingReplay() call returns null.
            lastDiscardedPageView = null
        }
        _isBlocked.value = false
    }

    fun isBlocked(): Boolean = _isBlocked.value

    /**
     * Called when an event was discarded. Returns the current discard count.
     */
    @Synchronized
    fun onEventDiscarded(): Int {
        // This does not check whether the gate is blocked, so callers must call it only while
        // isBlocked() is true.
        discardedDuringBlock++
        return discardedDuringBlock
    }

    /**
     * Called when a pageView() is discarded during block.
     * Stores the pending replay and returns the current discard count.
     */
    @Synchronized
    fun onPageViewDiscarded(pageType: S2sPageType, pageId: String?): Int {
        // Only the latest page view is kept. For example, three discarded page views give a count
        // of 3, and the replay holds only the third.
        lastDiscardedPageView = PendingPageView(pageType, pageId)
        discardedDuringBlock++
        return discardedDuringBlock
    }

    /**
     * Take and clear the pending replay page view.
     */
    @Synchronized
    fun takePendingReplay(): PendingPageView? {
        // Reading and clearing happen under one lock, so a pending page view is handed out at most
        // once.
        val pending = lastDiscardedPageView
        lastDiscardedPageView = null
        return pending
    }

    data class PendingPageView(
        val pageType: S2sPageType,
        val pageId: String?
    )

    companion object {
        private const val TAG = "DeeplinkGate"
    }
}
