package de.taltenex.features.feed.presentation

/**
 * 3000 ms, that is three seconds.
 */
private const val SEGMENTS_WAIT_MS = 3000L
