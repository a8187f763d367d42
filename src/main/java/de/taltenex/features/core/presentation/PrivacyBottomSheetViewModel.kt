/*
 * Holds the checkbox state of the privacy bottom sheet and passes the user's choice on to the
 * tracking manager. The list starts with the necessary entry checked, while the analysis and
 * marketing entries are read from stored preferences. The UI observes the list through the
 * read-only flow. Toggling changes only the in-memory list. Nothing reaches the tracking manager
 * until acceptAll or confirmSelection sets the consents and then saves them.
 */
package de.taltenex.features.core.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zentatix.lib.consent.TCConsent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import de.taltenex.features.profile.domain.model.TrackingPermission
import de.taltenex.features.profile.domain.model.TrackingPermissionType
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PrivacyBottomSheetViewModel @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val trackingManager: TrackingManager
) : ViewModel() {
    /**
     * Built during construction, which works because appContext is a constructor property and is
     * already assigned.
     */
    private val _items = MutableStateFlow(buildInitialItems())
    val items: StateFlow<List<TrackingPermission>> = _items.asStateFlow()

    private fun buildInitialItems(): List<TrackingPermission> {
        return listOf(
            TrackingPermission(type = TrackingPermissionType.ID_NECESSARY, checked = true),
            TrackingPermission(
                type = TrackingPermissionType.ID_ANALYSE,
                checked = readConsent(TrackingPermissionType.ID_ANALYSE.consentKey)
            ),
            TrackingPermission(
                type = TrackingPermissionType.ID_MARKETING,
                checked = readConsent(TrackingPermissionType.ID_MARKETING.consentKey)
            )
        )
    }

    /**
     * A key that was never stored reads as false, so analysis and marketing start unchecked; for
     * example, consentKey 3 is read from PRIVACY_CAT_3.
     */
    private fun readConsent(consentKey: Int): Boolean = SharedPrefManager.getBooleanFromPreferencesById(
        appContext,
        "PRIVACY_CAT_$consentKey",
        false
    )

    fun acceptAll() {
        _items.update { tracking -> tracking.map { it.copy(checked = true) } }
        // The keys come from the manager's own list, not from the displayed items.
        for (consent in trackingManager.getConsentKeys()) {
            trackingManager.setConsent(consent, true)
        }
        trackingManager.saveConsent(true)

        TCConsent.getInstance().statViewPrivacyCenter()
    }

    fun confirmSelection() {
        // This also writes the necessary item, which stays true because togglePermission refuses
        // to change it.
        _items.value.forEach {
            trackingManager.setConsent(it.type.consentKey, it.checked)
        }
        trackingManager.saveConsent(true)
    }

    fun togglePermission(type: TrackingPermissionType, enabled: Boolean) {
        // Can't disable necessary
        if (type == TrackingPermissionType.ID_NECESSARY) return
        // Only the item with the matching type is replaced; the others are kept as they are.
        _items.update { tracking ->
            tracking.map {
                if (it.type == type) {
                    it.copy(checked = enabled)
                } else {
                    it
                }
            }
        }
    }
}
