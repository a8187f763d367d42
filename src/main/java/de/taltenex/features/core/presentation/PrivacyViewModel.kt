/*
 * Keeps an in-memory set of enabled privacy keys; toggleKey flips a key's membership and isEnabled
 * reports it. Nothing is persisted, so the set starts empty with each new ViewModel.
 */
package de.taltenex.features.core.presentation

import androidx.lifecycle.ViewModel

class PrivacyViewModel : ViewModel() {
    private val _configuration = mutableSetOf<Int>()
    /**
     * Exposes the live backing set through a read-only type.
     */
    val configuration: Set<Int>
        get() = _configuration

    private fun disablePrivacy(key: Int) {
        if (!configuration.contains(key)) return
        _configuration.remove(key)
    }

    private fun enablePrivacy(key: Int) {
        if (configuration.contains(key)) return
        _configuration.add(key)
    }

    fun isEnabled(key: Int): Boolean = configuration.contains(key)

    fun toggleKey(key: Int) = if (configuration.contains(key)) {
        disablePrivacy(key)
    } else {
        enablePrivacy(key)
    }

}
