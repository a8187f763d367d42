/*
 * Turns the session manager's login state into the ordered widget list of the profile screen,
 * published as a read-only state flow. A coroutine started in init collects session emissions for
 * the life of viewModelScope. Each emission either marks the screen as loading or rebuilds the
 * whole list and publishes it in one update.
 */
package de.taltenex.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.features.profile.domain.model.ProfileEntryType
import de.taltenex.features.profile.domain.model.ProfileFamilyCard
import de.taltenex.features.profile.domain.model.ProfileFamilyCardInfo
import de.taltenex.features.profile.domain.model.ProfileLoggedIn
import de.taltenex.features.profile.domain.model.ProfileLogin
import de.taltenex.features.profile.domain.model.ProfileNewsletter
import de.taltenex.features.profile.domain.model.ProfileOrder
import de.taltenex.features.profile.domain.model.ProfilePromotionCode
import de.taltenex.features.profile.domain.model.ProfileRegister
import de.taltenex.features.profile.domain.model.ProfileSimpleEntry
import de.taltenex.features.profile.domain.model.ProfileSpacer
import de.taltenex.features.profile.domain.model.ProfileStoreFinder
import de.taltenex.features.profile.domain.model.ProfileVoucher
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.features.themeworld.domain.model.Spacer
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.specification.BuildConfigSpecification
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val promotionCodeRepository: PromotionCodeRepository,
) : ViewModel() {
    /**
     * Only this class writes the state. Readers use profileState, which holds a default
     * ProfileState until the first emission arrives.
     */
    private val _profileState = MutableStateFlow(
        ProfileState()
    )
    val profileState: StateFlow<ProfileState> = _profileState.asStateFlow()

    init {
        viewModelScope.launch {
            sessionManager.profileState.collect { state ->
                when(state.loginState) {
                    // Fresh and loading sessions only set the flags, and the copy keeps the
                    // existing items, so a previous list stays in state while loading.
                    SessionManager.LoginState.FRESH_SESSION,
                    SessionManager.LoginState.LOADING -> {
                        _profileState.update { currentState ->
                            currentState.copy(isLoading = true, hasError = false)
                        }
                    }

                    // Every settled state, including an error, produces a full new list. The order
                    // of the add calls below is the order of the items.
                    SessionManager.LoginState.LOGIN_ERROR,
                    SessionManager.LoginState.LOGIN_NOT_FOUND,
                    SessionManager.LoginState.LOGGED_IN_GUEST,
                    SessionManager.LoginState.LOGGED_IN_USER -> {
                        val newProfileEntries = mutableListOf<ProfileWidget>()

                        // A known family card number shows the card itself. Otherwise an info
                        // entry is shown that carries the configuration manager's flag.
                        if (state.familyCardNumber != null) {
                            newProfileEntries.add(ProfileFamilyCard(state.familyCardNumber))
                        } else {
                            newProfileEntries.add(ProfileFamilyCardInfo(FeatureConfigurationManager.isBingoAllowed))
                        }

                        // LOGIN_ERROR is grouped with a logged-in user here, so only guest and
                        // not-found states get Login and Register. For example, LOGGED_IN_GUEST
                        // yields Login, Register, while LOGIN_ERROR yields the name entry and
                        // Order.
                        if (state.loginState != SessionManager.LoginState.LOGGED_IN_USER
                            && state.loginState != SessionManager.LoginState.LOGIN_ERROR
                        ) {
                            newProfileEntries.add(ProfileLogin)
                            newProfileEntries.add(ProfileRegister)
                        } else {
                            newProfileEntries.add(ProfileLoggedIn(state.fullName))
                            newProfileEntries.add(ProfileOrder)
                        }

                        newProfileEntries.add(ProfileStoreFinder)
                        newProfileEntries.add(ProfileNewsletter)

                        // The repository is asked on every rebuild for codes valid at the current
                        // time in milliseconds, and a count of zero hides the entry.
                        if (promotionCodeRepository.numberOfValidPromotionCodes(Date().time) > 0) {
                            newProfileEntries.add(ProfilePromotionCode)
                        }

                        // This is the same split as above, so the voucher appears for exactly the
                        // states that got the logged-in entries.
                        if (state.loginState == SessionManager.LoginState.LOGGED_IN_USER
                            || state.loginState == SessionManager.LoginState.LOGIN_ERROR
                        ) {
                            newProfileEntries.add(
                                ProfileVoucher
                            )
                        }

                        newProfileEntries.add(ProfileSpacer(Spacer(16, "")))
                        newProfileEntries.add(ProfileSimpleEntry(ProfileEntryType.SETTINGS))
                        newProfileEntries.add(ProfileSimpleEntry(ProfileEntryType.HELP))
                        newProfileEntries.add(ProfileSimpleEntry(ProfileEntryType.LEGAL))
                        newProfileEntries.add(ProfileSimpleEntry(ProfileEntryType.RATING))

                        // The test center entry is appended last, and only in debug builds.
                        if (BuildConfigSpecification.isDebug()) {
                            newProfileEntries.add(ProfileSimpleEntry(ProfileEntryType.TEST_CENTER))
                        }

                        // The flags and the new list are set in one atomic update, so collectors
                        // never see new items with the loading flag still set.
                        _profileState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                hasError = false,
                                items = newProfileEntries
                            )
                        }
                    }
                }
            }
        }
    }
}
