/*
 * Builds the settings screen as a flat list of widgets and publishes it to the UI, gated by the
 * session's login state. The list is created once, when the view model is constructed, and held in
 * a mutable state flow. The two toggle methods replace matching entries with updated copies.
 * profileState merges that list with the session manager's profile state, so a toggle reaches
 * collectors through both flows. Shop selection, permission warnings and tracking checks start
 * from injected or fixed values.
 */
package de.taltenex.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.R
import de.taltenex.features.core.common.Stores
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.profile.domain.model.ProfileFooter
import de.taltenex.features.profile.domain.model.ProfileHeader
import de.taltenex.features.profile.domain.model.ProfileHeaderType
import de.taltenex.features.profile.domain.model.ProfileSettingAccessType
import de.taltenex.features.profile.domain.model.ProfileSettingsAccess
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.features.profile.domain.model.RadioButton
import de.taltenex.features.profile.domain.model.RadioButtonGroup
import de.taltenex.features.profile.domain.model.TrackingPermission
import de.taltenex.features.profile.domain.model.TrackingPermissionType
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.singletons.SessionManager.LoginState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val settingsConfiguration: SettingsConfiguration,
) : ViewModel() {

    /**
     * buildItems runs only here, so the selected shop and the NL option reflect
     * settingsConfiguration and the feature flags at construction time. Later changes to either do
     * not rebuild the list.
     */
    private val _items = MutableStateFlow(buildItems())
    val items: StateFlow<List<ProfileWidget>> = _items.asStateFlow()

    // Settings are only shown once a guest or user session exists.
    val profileState: StateFlow<ProfileState> = sessionManager.profileState
        .combine(_items) { state, items ->
            if (state.loginState !in listOf(
                    LoginState.LOGGED_IN_GUEST,
                    LoginState.LOGGED_IN_USER
                )
            ) {
                // Outside the two logged-in states no items are passed, so ProfileState's default
                // for items applies. For example, LOGIN_ERROR gives isLoading false and hasError
                // true, while a state in neither list gives both false.
                return@combine ProfileState(
                    isLoading = state.loginState in listOf(
                        LoginState.LOADING,
                        LoginState.FRESH_SESSION
                    ),
                    hasError = state.loginState in listOf(
                        LoginState.LOGIN_ERROR,
                        LoginState.LOGIN_NOT_FOUND
                    )
                )
            }
            // Until the first combined value arrives, collectors see isLoading true. The upstream
            // stays active for five seconds after the last subscriber leaves, so brief gaps
            // between subscribers do not restart it.
            ProfileState(isLoading = false, hasError = false, items = items)
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            ProfileState(isLoading = true)
        )

    /**
     * Buttons come out as DE, AT, then NL when it is enabled. If countryCode matches none of their
     * codes, no button is selected.
     */
    private fun buildCountryRadioButtons(): List<RadioButton> {
        // A null flag set hides the NL option just as a false flag does.
        val nl = if (FeatureConfigurationManager.featureFlags?.shopNl == true) {
            RadioButton(
                titleResId = R.string.profile_settings_shop_nl_headline,
                copyResId = R.string.profile_settings_shop_nl_copy,
                value = Stores.NL.code,
                isSelected = settingsConfiguration.countryCode == Stores.NL.code,
            )
        } else {
            null
        }
        // listOfNotNull drops a null NL entry, leaving two buttons.
        return listOfNotNull(
            RadioButton(
                titleResId = R.string.profile_settings_shop_de_headline,
                copyResId = R.string.profile_settings_shop_de_copy,
                value = Stores.DE.code,
                isSelected = settingsConfiguration.countryCode == Stores.DE.code,
            ),
            RadioButton(
                titleResId = R.string.profile_settings_shop_at_headline,
                copyResId = R.string.profile_settings_shop_at_copy,
                value = Stores.AT.code,
                isSelected = settingsConfiguration.countryCode == Stores.AT.code,
            ),
            nl
        )
    }

    /**
     * The order here is the on-screen order, eleven widgets in all: shop header, radio group, auth
     * header, three access rows, privacy header, three tracking rows, footer.
     */
    private fun buildItems(): List<ProfileWidget> = buildList {
        add(
            ProfileHeader(
                type = ProfileHeaderType.SETTINGS_SHOP
            )
        )
        add(
            RadioButtonGroup(
                buttons = buildCountryRadioButtons()
            )
        )
        add(
            ProfileHeader(
                type = ProfileHeaderType.SETTINGS_AUTH
            )
        )
        // These start as enabled, without a warning, and are not read from the system here.
        listOf(
            ProfileSettingsAccess(
                type = ProfileSettingAccessType.NOTIFICATION,
                showWarning = false
            ),
            ProfileSettingsAccess(
                type = ProfileSettingAccessType.LOCATION,
                showWarning = false,
            ),
            ProfileSettingsAccess(
                type = ProfileSettingAccessType.CAMERA,
                showWarning = false
            )
        ).forEach { add(it) }
        add(
            ProfileHeader(
                type = ProfileHeaderType.SETTINGS_PRIVACY
            )
        )
        // Only the necessary tracking entry starts checked. These values are not loaded from
        // stored consent here.
        listOf(
            TrackingPermission(
                type = TrackingPermissionType.ID_NECESSARY,
                checked = true
            ),
            TrackingPermission(
                type = TrackingPermissionType.ID_ANALYSE,
                checked = false
            ),
            TrackingPermission(
                type = TrackingPermissionType.ID_MARKETING,
                checked = false
            )
        ).forEach { add(it) }
        add(
            ProfileFooter
        )

    }

    /**
     * Sets showWarning to the inverse of enabled on each access row of the given type, so
     * disabling CAMERA flags its row. All other widgets pass through unchanged.
     */
    fun toggleSetting(
        type: ProfileSettingAccessType,
        enabled: Boolean,
    ) {
        // update reruns the lambda if another update races it, so concurrent toggles are not lost.
        _items.update { items ->
            items.map {
                (it as? ProfileSettingsAccess)?.let {
                    if (it.type == type) {
                        // The labelled return leaves the map lambda with the copy. A non-matching
                        // row falls through to the unchanged item below.
                        return@map it.copy(
                            showWarning = !enabled
                        )
                    }
                }
                return@map it
            }
        }
    }

    /**
     * Writes enabled straight into checked for each tracking row of the given type.
     */
    fun toggleTrackingPermission(
        type: TrackingPermissionType,
        enabled: Boolean,
    ) {
        _items.update { items ->
            items.map {
                (it as? TrackingPermission)?.let {
                    if (it.type == type) {
                        return@map it.copy(
                            checked = enabled
                        )
                    }
                }
                return@map it
            }
        }
    }
}
