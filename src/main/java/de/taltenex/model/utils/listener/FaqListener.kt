/*
 * Callbacks cover FAQ loading start, completion and failure. All default to no-ops, so
 * implementers override only what they need.
 */
package de.taltenex.model.utils.listener

interface FaqListener {
    fun onFaqLoadingStart() {}
    fun onFaqLoadingCompleted() {}
    fun onFaqLoadingFailed() {}
}
