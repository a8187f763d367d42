/*
 * Renders the onboarding country-selection step and chooses between a stretched layout and a
 * scrolling layout from the content's measured height. The public screen subcomposes the same
 * private content twice. The first pass uses unbounded height to learn the natural height. The
 * second pass uses flags that either let a weighted spacer absorb the leftover space or make the
 * column scroll vertically. The content reads the selected store and base name from
 * OnboardingState, passes taps straight to the callbacks, and shows the NL option only when the
 * flags report shopNl as true.
 */
package de.taltenex.features.onboarding.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.common.Stores
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.feature_toggle.domain.model.FeatureFlags
import de.taltenex.features.profile.domain.model.ProfileEntry
import de.taltenex.features.profile.presentation.RadioButtonWidget
import de.taltenex.presentation.components.ProfileEntryWidget
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularL
import de.taltenex.presentation.theme.regularM

/**
 * Country selection step of the onboarding flow. Lets the user pick the shop store
 * (DE / AT / optionally NL when enabled in the feature flags) and, if requested,
 * shows the current app environment.
 */
@Composable
fun CountrySelectionScreen(
    state: OnboardingState,
    flags: FeatureFlags? = null,
    showTestCenter: Boolean = false,
    onProfileClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    onStoreSelected: (Stores) -> Unit = {},
) {
    // Measure content at its natural height via subcomposition:
    // the same content is subcomposed with unbounded height and the result is
    // compared against the actual constraints.
    // - Fits → fillHeight=true: the spacer stretches to fill leftover space
    // - Doesn't fit → fillHeight=false: fixed spacing, vertically scrollable
    SubcomposeLayout(modifier = Modifier.background(taltenexWhite)) { constraints ->
        val unboundedConstraints = constraints.copy(
            maxHeight = Constraints.Infinity,
            minHeight = 0,
        )
        // Both flags are off in this pass, so the height is just the fixed spacers, padding and
        // children, with nothing stretching or scrolling. The content emits one Column, so maxOf
        // simply reads that Column's height.
        val naturalHeight = subcompose("min-content") {
            CountrySelectionContent(
                modifier = Modifier.padding(vertical = 16.dp),
                state = state,
                flags = flags,
                showTestCenter = showTestCenter,
                onProfileClick = onProfileClick,
                onNextClick = onNextClick,
                onStoreSelected = onStoreSelected,
                fillHeight = false,
                scrollable = false,
            )
        }.maxOf { it.measure(unboundedConstraints).height }

        // For example, a natural height of 700 px against a maxHeight of 800 px fits, and the
        // weighted spacer then takes the 24 dp gap's share plus the extra 100 px. A natural height
        // of 900 px does not fit and switches to scrolling.
        val contentFitsWithoutScrolling = naturalHeight <= constraints.maxHeight

        // A separate slot id keeps this composition apart from the measuring pass. This pass is
        // measured with the real constraints, so the weight or the scroll works against the actual
        // bounds.
        val placeables = subcompose("content") {
            CountrySelectionContent(
                modifier = Modifier.padding(vertical = 16.dp),
                state = state,
                flags = flags,
                showTestCenter = showTestCenter,
                onProfileClick = onProfileClick,
                onNextClick = onNextClick,
                onStoreSelected = onStoreSelected,
                fillHeight = contentFitsWithoutScrolling,
                scrollable = !contentFitsWithoutScrolling,
            )
        }.map { it.measure(constraints) }

        // The layout always claims the full maximum size, and each placeable is pinned to the
        // top-left corner.
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

@Composable
private fun CountrySelectionContent(
    modifier: Modifier = Modifier,
    state: OnboardingState,
    flags: FeatureFlags? = null,
    showTestCenter: Boolean = false,
    onProfileClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    onStoreSelected: (Stores) -> Unit = {},
    fillHeight: Boolean,
    scrollable: Boolean,
) {
    // The caller's padding comes before verticalScroll, so that padding stays outside the scrolled
    // area. fillMaxSize is added only in the fitting case, which gives the weighted spacer below a
    // bounded height to divide.
    Column(
        modifier = modifier
            .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier)
            .fillMaxWidth()
            .then(if (fillHeight) Modifier.fillMaxSize() else Modifier),
    ) {
        // Fixed top gap above the headline, present in both layouts and counted in the natural
        // height.
        Spacer(modifier = Modifier.height(60.dp))
        Text(
            text = stringResource(R.string.onboarding_01_headline),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = regularL.copy(color = taltenexBluishGrey),
            textAlign = TextAlign.Center,
        )
        // Shows the current environment from state.currentBaseName, and clicking it invokes
        // onProfileClick.
        if (showTestCenter) {
            Spacer(modifier = Modifier.height(16.dp))
            ProfileEntryWidget(
                item = ProfileEntry(
                    title = stringResource(R.string.profile_testcenter_environment_headline),
                    copy = stringResource(R.string.profile_testcenter_environment_value, state.currentBaseName),
                ),
                modifier = Modifier.padding(16.dp),
                onClick = onProfileClick,
            )
        }
        // In the fitting case the weighted spacer pushes the country list and the button to the
        // bottom of the screen. Otherwise the fixed 24 dp gap used during measurement is kept.
        if (fillHeight) {
            Spacer(modifier = Modifier.weight(1f))
        }
        else {
            Spacer(modifier = Modifier.height(24.dp))
        }
        Text(
            text = stringResource(R.string.onboarding_01_country_choose),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = regularM.copy(color = taltenexBluishGrey),
        )
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .padding(start = 16.dp),
        ) {
            // The selection is derived only from state.currentStores. A click only reports the
            // store, so the radio moves only once the caller updates the state.
            RadioButtonWidget(
                selected = state.currentStores == Stores.DE,
                onClick = { onStoreSelected(Stores.DE) },
                headline = stringResource(R.string.profile_settings_shop_de_headline),
            )
            HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
            RadioButtonWidget(
                selected = state.currentStores == Stores.AT,
                onClick = { onStoreSelected(Stores.AT) },
                headline = stringResource(R.string.profile_settings_shop_at_headline),
            )
            // Null flags hide NL just like a false shopNl. Its divider sits inside the branch, so
            // no trailing divider is left after AT.
            if (flags?.shopNl == true) {
                HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
                RadioButtonWidget(
                    selected = state.currentStores == Stores.NL,
                    onClick = { onStoreSelected(Stores.NL) },
                    headline = stringResource(R.string.profile_settings_shop_nl_headline),
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        ) {
            // The confirm button is the last child, so in the fitting case it ends up at the
            // bottom, below the weighted spacer.
            FixedHeightButtonWidget(
                label = stringResource(R.string.onboarding_01_next_confirm),
                color = taltenexBlue,
                contentColor = taltenexWhite,
                onClick = onNextClick,
            )
        }
    }
}

@Preview
@Composable
fun CountrySelectionScreenPreview() {
    // With a default state and no flags, the preview shows only the DE and AT options and no
    // environment entry.
    CountrySelectionScreen(
        state = OnboardingState(),
    )
}
