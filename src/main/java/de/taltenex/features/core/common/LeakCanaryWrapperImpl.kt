/*
 * Implements LeakCanaryWrapper, taking the enabled flag through setEnabled.
 */
package de.taltenex.features.core.common

class LeakCanaryWrapperImpl : LeakCanaryWrapper {
    override fun setEnabled(enabled: Boolean) {
    }
}
