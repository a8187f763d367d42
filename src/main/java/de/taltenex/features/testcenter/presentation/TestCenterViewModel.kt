/*
 * Backs a test-center settings screen. It builds a fixed list of profile widgets, exposes that
 * list along with sheet and segment state as read-only StateFlows, and combines the list with the
 * session's login state into a ProfileState. UI callers change single entries through
 * updateActionEntry and updateSwitchEntry, which replace matching entries by type with copies.
 * Sheets are opened and closed by setting or clearing nullable sheet flows. Segment labels are
 * read from UserSegmentsManager at init and whenever updateUserSegments or showUserSegmentsSheet
 * is called.
 */
package de.taltenex.features.testcenter.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.features.profile.domain.model.ProfileEntryAction
import de.taltenex.features.profile.domain.model.ProfileEntryActionType
import de.taltenex.features.profile.domain.model.ProfileFooter
import de.taltenex.features.profile.domain.model.ProfileHeader
import de.taltenex.features.profile.domain.model.ProfileHeaderType
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.features.profile.domain.model.SwitchEntry
import de.taltenex.features.profile.domain.model.SwitchEntryType
import de.taltenex.features.profile.presentation.ProfileState
import de.taltenex.features.profile.presentation.SettingsConfiguration
import de.taltenex.features.tracking.common.UserSegmentsManager
import de.taltenex.model.singletons.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class TestCenterViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val settingsConfiguration: SettingsConfiguration
) : ViewModel() {

    private val _userSegmentsState = MutableStateFlow(UserSegmentsState())
    val userSegmentsState = _userSegmentsState.asStateFlow()

    /**
     * Null means the sheet is hidden: the show functions set a state and the hide functions reset
     * it to null.
     */
    private val _environmentSheet: MutableStateFlow<EnvironmentSheetState?> = MutableStateFlow(null)
    val environmentSheet = _environmentSheet.asStateFlow()

    private val _userSegmentsSheet: MutableStateFlow<UserSegmentsSheetState?> =
        MutableStateFlow(null)
    val userSegmentsSheet = _userSegmentsSheet.asStateFlow()

    /**
     * This must be declared before profileState, because Kotlin runs property initialisers in
     * order and combine reads _items while profileState is being initialised.
     */
    private val _items = MutableStateFlow(buildItems())
    val items = _items.asStateFlow()

    /**
     * Only LOGGED_IN_GUEST and LOGGED_IN_USER pass the widget list. Every other login state yields
     * a ProfileState without items, whose two flags report loading and error. For example,
     * LOGIN_ERROR gives ProfileState(false, true), and FRESH_SESSION gives ProfileState(true,
     * false). The upstream stays collected for 5000 ms after the last subscriber leaves, and
     * ProfileState(true) is emitted until the first combined value arrives.
     */
    val profileState = combine(
        sessionManager.profileState, _items
    ) { profileDataState, items ->
        if (profileDataState.loginState != SessionManager.LoginState.LOGGED_IN_GUEST && profileDataState.loginState != SessionManager.LoginState.LOGGED_IN_USER) {
            ProfileState(
                listOf(
                    SessionManager.LoginState.LOADING, SessionManager.LoginState.FRESH_SESSION
                ).contains(profileDataState.loginState),
                listOf(
                    SessionManager.LoginState.LOGIN_ERROR,
                    SessionManager.LoginState.LOGIN_NOT_FOUND
                ).contains(profileDataState.loginState)
            )
        } else {
            ProfileState(false, false, items)
        }
    }.stateIn(
        viewModelScope, started = SharingStarted.WhileSubscribed(5000L), ProfileState(
            true
        )
    )

    /**
     * This runs after the property initialisers above, so _userSegmentsState already exists when
     * updateUserSegments writes to it.
     */
    init {
        updateUserSegments()
    }

    /**
     * List order is display order: each header comes before its section's entries, and the footer
     * goes last. Entries are later found by type alone, so a type added twice would be updated in
     * both places.
     */
    private fun buildItems(): List<ProfileWidget> {
        val items: ArrayList<ProfileWidget> = arrayListOf()
        //Environment
        items.add(ProfileHeader(ProfileHeaderType.TEST_CENTER_ENVIRONMENT))
        items.add(ProfileEntryAction(ProfileEntryActionType.ENVIRONMENT))
        items.add(SwitchEntry(SwitchEntryType.USER_AGENT_CUSTOM_VERSION_CODE))
        items.add(SwitchEntry(SwitchEntryType.DEBUG_HEADER))

        //Tracking
        items.add(ProfileHeader(ProfileHeaderType.TEST_CENTER_TRACKING))
        items.add(SwitchEntry(SwitchEntryType.TRACKING_SHAKE_ENABLED))
        items.add(SwitchEntry(SwitchEntryType.ENABLE_LIVE_TRACKING))
        items.add(ProfileEntryAction(ProfileEntryActionType.PUSH))

        //Game
        items.add(ProfileHeader(ProfileHeaderType.TEST_CENTER_GAME))
        items.add(ProfileEntryAction(ProfileEntryActionType.GAME))

        //Segments
        items.add(ProfileHeader(ProfileHeaderType.TEST_CENTER_PERSONALIZED_SEGMENTS))
        items.add(SwitchEntry(SwitchEntryType.DISPLAY_HIDDEN_USER_SEGMENTS))
        items.add(SwitchEntry(SwitchEntryType.SEND_COMMANDERS_ACT_USER_SEGMENTS))
        items.add(ProfileEntryAction(ProfileEntryActionType.USER_SEGMENTS))

        //CMS
        items.add(ProfileHeader(ProfileHeaderType.TEST_CENTER_CMS))
        items.add(SwitchEntry(SwitchEntryType.DISPLAY_THEMEWORLD_ERRORS))
        items.add(ProfileEntryAction(ProfileEntryActionType.OPEN_THEME_WORLD))

        //Intern
        items.add(ProfileHeader(ProfileHeaderType.TEST_CENTER_INTERN))
        items.add(ProfileEntryAction(ProfileEntryActionType.OPEN_WEBVIEW))
        items.add(ProfileEntryAction(ProfileEntryActionType.OPEN_BRIDGE_CALL_WEBVIEW))
        items.add(SwitchEntry(SwitchEntryType.ENABLE_LEAK_CANARY))

        // These two actions follow the intern entries without a header of their own.
        items.add(ProfileEntryAction(ProfileEntryActionType.PROMOTION_CODE_TEST_DATA))
        items.add(
            ProfileEntryAction(
                ProfileEntryActionType.PROMOTION_CODES_DELETE
            )
        )

        items.add(ProfileFooter)

        return items
    }

    data class UserSegmentsState(
        val segments: List<String> = emptyList()
    )

    /**
     * selectedIndex is stored exactly as the caller passes it, with no range check.
     */
    data class EnvironmentSheetState(val selectedIndex: Int)
    data class UserSegmentsSheetState(val segments: List<String>, val preselected: List<String>)


    fun hideEnvironmentSheet() {
        _environmentSheet.update { null }
    }

    fun hideUserSegmentsSheet() {
        _userSegmentsSheet.update { null }
    }


    fun showEnvironmentSheet(selectedIndex: Int) {
        _environmentSheet.update { EnvironmentSheetState(selectedIndex = selectedIndex) }
    }

    /**
     * preselected keeps the order of segmentLabels and contains only labels also found in the
     * replacement-label list. For example, labels [A, B, C] with selected [C, A] give preselected
     * [A, C]. A null selection list leaves nothing preselected.
     */
    fun showUserSegmentsSheet() {
        val segmentLabels = UserSegmentsManager.allCommandersActPersonalizedUserSegments.map {
            it.label
        }
        val selectedSegments =
            UserSegmentsManager.commandersActUserSegmentIdsReplacementLabels ?: emptyList()

        _userSegmentsSheet.update {
            UserSegmentsSheetState(
                segments = segmentLabels,
                preselected = segmentLabels.filter { selectedSegments.contains(it) }
            )
        }
    }

    /**
     * Every ProfileEntryAction of the given type gets the new content, and a null additionContent
     * is stored as null. All other entries keep their identity.
     */
    fun updateActionEntry(type: ProfileEntryActionType, additionContent: String?) {
        _items.update {
            it.map { entry ->
                if (entry is ProfileEntryAction && entry.type == type) entry.copy(
                    copyAdditionContent = additionContent
                ) else entry
            }
        }
    }

    /**
     * enabled and selected are always overwritten together, so a caller changing only one must
     * pass the current value of the other.
     */
    fun updateSwitchEntry(type: SwitchEntryType, enabled: Boolean, selected: Boolean) {
        _items.update { list ->
            list.map { entry ->
                if (entry is SwitchEntry && entry.type == type) entry.copy(
                    selected = selected, enabled = enabled
                ) else entry
            }
        }
    }

    /**
     * A null result from UserSegmentsManager is stored as an empty list, so observers never see
     * null segments.
     */
    fun updateUserSegments() {
        val currentSegments =
            UserSegmentsManager.getCurrentCommandersActPersonalizedSegments(true)
        _userSegmentsState.update {
            it.copy(
                segments = currentSegments?.map { segment -> segment.label } ?: emptyList()
            )
        }
    }
}
