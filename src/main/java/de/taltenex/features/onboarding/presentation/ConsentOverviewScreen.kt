/*
 * Renders the onboarding consent overview as a Compose screen: a scrollable body with a headline
 * and HTML copy sits above three stacked consent buttons. Scroll position from a shared
 * LazyListState feeds a saveable "has scrolled" flag, and the two together drive a gradient
 * overlay that hints at more content until the user first moves the list. Links tapped in the HTML
 * copy go to the injected deeplink handler, and each button reports a distinct ButtonType to the
 * caller. The preview passes a handler whose methods all do nothing, so the screen renders without
 * navigation.
 */
package de.taltenex.features.onboarding.presentation

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.taltenex.R
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.view.fragments.ChildStackFragment

/**
 * The headline's compressed cut does not ship with the app; the bold interstate cut stands in.
 */
private val interstateCompressedFonts = FontFamily(Font(R.font.interstate_bold))

@Composable
fun ConsentOverviewScreen(
    deeplinkHandler: DeeplinkHandlerInterface,
    onButtonClick: (ButtonType) -> Unit = {},
) {
    // The same state object feeds both the scroll-watching effect and the indicator's derived
    // visibility, so the list must keep using it.
    val listState = rememberLazyListState()
    // Kept with rememberSaveable so a user who has already scrolled does not see the hint again
    // after the screen is recreated; the flag only ever flips from false to true.
    val hasUserScrolled = rememberSaveable { mutableStateOf(false) }

    // Keyed on listState, so the collector restarts only if a different list state is supplied,
    // not on each recomposition.
    LaunchedEffect(listState) {
        // Emits each time the (index, offset) pair changes; only (0, 0) means the list is at its
        // very top, so a position of (0, 12) or (1, 0) both count as a scroll.
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { position ->
                if (position.first > 0 || position.second > 0) {
                    hasUserScrolled.value = true
                }
            }
    }

    // derivedStateOf limits recomposition to moments when the boolean flips, not every scroll
    // frame. If the copy fits on screen, canScrollForward is false and the hint never appears;
    // once scrolled, it stays hidden even if more content remains.
    val showBottom by remember { derivedStateOf { listState.canScrollForward && !hasUserScrolled.value } }

    // Read during composition because the link callback below runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .background(taltenexWhite)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // scrollable body
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 48dp bottom padding matches the overlay's 48dp height, so the last lines of copy
            // can scroll clear of the gradient.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 48.dp), // leave space for scroll indicator
            ) {
                item {
                    Text(
                        text = stringResource(id = R.string.onboarding_05_headline),
                        color = taltenexBlack,
                        fontSize = 26.sp,
                        fontFamily = interstateCompressedFonts,
                    )
                }

                item {
                    // Taps on links in the HTML string go to handlePseudoUrl together with the
                    // current context and the fixed fragment tag "ChildStackFragmentModal".
                    HtmlTextWidget(
                        modifier = Modifier.fillMaxSize(),
                        rawText = stringResource(id = R.string.onboarding_05_copy_link),
                        textSize = 15.sp,
                        fontId = R.font.interstate_light,
                        textColor = taltenexBlack.toArgb(),
                        textAlign = TextAlign.Left,
                        onTouchListener = InternalLinkTouchListener { link ->
                            deeplinkHandler.handlePseudoUrl(
                                context,
                                link,
                                "ChildStackFragmentModal",
                            )
                        },
                    )
                }
            }

            // Small indicator at the bottom indicating more content below
            androidx.compose.animation.AnimatedVisibility(
                visible = showBottom,
                modifier = Modifier
                    .align(Alignment.BottomCenter),
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The vertical gradient runs from transparent at the top to opaque light grey
                    // at the bottom, fading the text out where the list is cut off.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(48.dp).background(Brush.verticalGradient(
                            listOf(Color.Transparent, taltenexLightGrey.copy(0.6f), taltenexLightGrey)))
                    )
                }
            }
        }

        // extra space between content and buttons
        Spacer(Modifier.height(16.dp))

        // Buttons — fixed heights to ensure correct proportions and size
        FixedHeightButtonWidget(
            label = stringResource(id = R.string.onboarding_06_next_confirm),
            color = taltenexYellow,
            contentColor = taltenexYellowForeColor,
            onClick = { onButtonClick(ButtonType.NEXT) },
        )
        // Button order is NEXT, then MANUAL_CONSENT, then NECESSARY_CONSENT; the first is filled
        // yellow while the other two are white with dark grey borders.
        Spacer(Modifier.height(16.dp))
        FixedHeightButtonWidget(
            label = stringResource(id = R.string.onboarding_05_next_manual),
            color = taltenexWhite,
            contentColor = taltenexDarkGrey,
            borderColor = taltenexDarkGrey,
            onClick = { onButtonClick(ButtonType.MANUAL_CONSENT) },
        )
        Spacer(Modifier.height(16.dp))
        // With the default onButtonClick, every button press does nothing.
        FixedHeightButtonWidget(
            label = stringResource(id = R.string.onboarding_05_only_necessary),
            color = taltenexWhite,
            contentColor = taltenexDarkGrey,
            borderColor = taltenexDarkGrey,
            onClick = { onButtonClick(ButtonType.NECESSARY_CONSENT) },
        )
    }
}

@Preview
@Composable
fun ConsentOverviewScreenPreview() {
    // Every interface method is overridden with an empty body, so links tapped in the preview have
    // no effect.
    ConsentOverviewScreen(
        deeplinkHandler = object : DeeplinkHandlerInterface {
            override fun handlePseudoUrl(context: Context, url: String, fragmentTag: String) {}

            override fun findDeeplink(context: Context, url: String, clearStack: Boolean, fragmentTag: String?) {}

            override fun executeBffDeeplink(
                context: Context,
                deeplink: Deeplink,
                clearStack: Boolean,
                fragmentTag: String?,
                afterLogin: Boolean,
                withSession: Boolean,
            ) {}

            override fun openProfile(context: Context, deeplink: Deeplink, clearStack: Boolean) {}

            override fun openThemeWorld(context: Context, deeplink: Deeplink, fragmentTag: String) {}

            override fun openProductList(context: Context, deeplink: Deeplink, fragmentTag: String) {}

            override fun openProfileTarget(
                context: Context,
                stack: ChildStackFragment,
                deeplink: Deeplink,
                clearStack: Boolean,
                ignoreSwitch: Boolean,
            ) {}

            override fun openStoreDetailsPage(context: Context, storeCode: String, storeDetail: StoreDetail?) {}
        },
    )
}
