/*
 * Remembers the last reported playback position for each video source in an in-memory map held by
 * this ViewModel.
 */
package de.taltenex.features.themeworld.presentation

import androidx.lifecycle.ViewModel

class VideoViewModel : ViewModel() {

    private val playersPosition: MutableMap<String, Long> = mutableMapOf()

    /**
     * Sources that were never updated yield 0.
     */
    fun getLastPlaybackPosition(videoSrc: String): Long {
        return playersPosition[videoSrc] ?: 0L
    }

    fun updatePlaybackPosition(videoSrc: String, position: Long) {
        playersPosition[videoSrc] = position
    }
}
