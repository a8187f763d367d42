/*
 * Renders the profile page from a ProfileState: while loading it shows only a loader, and
 * otherwise a white, full-size lazy list with one row per entry in state.items. Each entry is
 * matched on its runtime type to a card composable, and every card gets the same onEvent callback,
 * so user actions flow back as Event values. The feature toggle state is read only for promotion
 * code cards, to decide whether discount codes may be shown.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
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
import de.taltenex.features.themeworld.presentation.SpacerWidget
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun ProfileScreen(
    state: ProfileState,
    featureToggleState: FeatureToggleViewModel.FeatureToggleState,
    onEvent: (Event) -> Unit
) {
    // Returning early skips rememberLazyListState during loading, so the list state is created
    // only once loading ends, and the list starts at the top.
    if (state.isLoading) {
        Loader()
        return
    }

    val listState = rememberLazyListState()
    val modifier = Modifier
        .background(taltenexWhite)
        .fillMaxSize()

    LazyColumn(modifier = modifier, state = listState) {
        // Each row's key is the item's hashCode, so row identity across recompositions depends on
        // the fields that the item type's hashCode uses.
        items(state.items, key = { it.hashCode() }) {
            // A null feature toggle config counts as false, which hides discount codes, and any
            // item type not listed falls to else and draws nothing.
            when (it) {
                is ProfileFamilyCardInfo -> ProfileFamilyCardInfoWidget(it, onEvent)
                is ProfileFamilyCard -> ProfileFamilyCardWidget(it, onEvent)
                is ProfileLogin -> ProfileLoginCardWidget(it, onEvent)
                is ProfileRegister -> ProfileRegisterCardWidget(it, onEvent)
                is ProfileLoggedIn -> ProfileLoggedInCardWidget(it, onEvent)
                is ProfileOrder -> ProfileOrderCardWidget(it, onEvent)
                is ProfilePromotionCode -> ProfilePromotionCodeCardWidget(
                    it,
                    featureToggleState.config?.canDisplayDiscountCodes ?: false,
                    onEvent
                )
                is ProfileStoreFinder -> ProfileStoreFinderCardWidget(it, onEvent)
                is ProfileNewsletter -> ProfileNewsletterCardWidget(it, onEvent)
                is ProfileVoucher -> ProfileVoucherCardWidget(it, onEvent)
                is ProfileSimpleEntry -> ProfileSimpleEntryCardWidget(it, onEvent)
                is ProfileSpacer -> SpacerWidget(it.spacer)
                else -> Unit
            }
        }
    }
}
