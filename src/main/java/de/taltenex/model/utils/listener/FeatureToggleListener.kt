/*
 * One callback signals that the feature-toggle request has finished.
 */
package de.taltenex.model.utils.listener

interface FeatureToggleListener {
    fun onFeatureToggleRequestDone()
}
