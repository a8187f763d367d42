/*
 * Shows a maintenance page with a headline, an image, copy text, country-specific legal links, an
 * optional debug server switch and a button that opens the user's bonus card. MaintenanceRoot
 * holds the saveable UI state: which page is shown, whether the environment sheet is open and
 * whether the loader shows. It passes that state to the stateless MaintenanceScreen and updates it
 * from the callbacks it gets back. Back presses are consumed on both pages: on the card page they
 * return to the maintenance page, otherwise they call onExit. While the card page is composed, the
 * window brightness is raised, and it is restored when the page leaves.
 */
package de.taltenex.features.maintenance.presentation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.features.bonuscard.presentation.BonusCardDetailScreen
import de.taltenex.features.common.ext.noRippleClickable
import de.taltenex.features.core.common.Stores
import de.taltenex.features.core.presentation.EnvironmentBottomSheetWidget
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.maxSize30
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularL

import kotlinx.coroutines.launch

/**
 * Picks the privacy, terms and imprint HTML strings for the device's country and renders them
 * centred in a column. Link taps inside these texts are forwarded to onLinkClick.
 */
@Composable
private fun MaintenanceLinks(onLinkClick: (link: String) -> Unit) {
    val context = LocalContext.current
    // NL and AT get their own strings. Any other code, including one that matches no store, falls
    // back to the DE variant. For example, an AT code selects the privacy_at, terms_at and
    // imprint_at strings.
    val countryCode = Utils.getCountryCode(context)
    val privacyTextId =
        if (countryCode == Stores.NL.code) R.string.maintenance_screen_privacy_nl
        else if (countryCode == Stores.AT.code) R.string.maintenance_screen_privacy_at
        else R.string.maintenance_screen_privacy_de
    val termsTextId =
        if (countryCode == Stores.NL.code) R.string.maintenance_screen_terms_nl
        else if (countryCode == Stores.AT.code) R.string.maintenance_screen_terms_at
        else R.string.maintenance_screen_terms_de
    val imprintTextId =
        if (countryCode == Stores.NL.code) R.string.maintenance_screen_imprint_nl
        else if (countryCode == Stores.AT.code) R.string.maintenance_screen_imprint_at
        else R.string.maintenance_screen_imprint_de

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Each text is paired with its own padding. Only the middle (terms) entry adds 6dp above
        // and below, which spaces it from its neighbours.
        val items = listOf(
            stringResource(privacyTextId) to Modifier.padding(horizontal = 16.dp),
            stringResource(termsTextId) to Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            stringResource(imprintTextId) to Modifier.padding(horizontal = 16.dp)
        )

        // Every text uses the same style and gets its own InternalLinkTouchListener wrapping
        // onLinkClick. The text size passes through maxSize30 before use.
        items.forEach { (text, modifier) ->
            HtmlTextWidget(
                modifier = modifier,
                rawText = text,
                textSize = 15.sp.maxSize30,
                textColor = taltenexBluishGrey.toArgb(),
                fontId = R.font.interstate_light,
                textAlign = TextAlign.Center,
                onTouchListener = InternalLinkTouchListener(onLinkClick)
            )
        }
    }
}

/**
 * Owns the screen state and composes one of two pages. All three flags use rememberSaveable, so
 * the open page, the sheet and the loader survive configuration changes. hasBonusCard is true only
 * for a non-null, non-empty barcode, so the button leading to the card page is hidden otherwise.
 */
@Composable
fun MaintenanceRoot(
    showServerSwitch: Boolean,
    bonusCardBarcode: String?,
    environmentIndex: Int,
    onSwitchEnvironment: (index: Int) -> Boolean,
    onLinkClick: (link: String) -> Unit,
    onExit: () -> Unit
) {
    val viewingBonusCard = rememberSaveable { mutableStateOf(false) }
    val showEnvironmentSheet = rememberSaveable { mutableStateOf(false) }
    val showLoader = rememberSaveable { mutableStateOf(false) }

    // Each BackHandler sits in its own branch, so only one is in composition at a time. The target
    // of a back press therefore switches with viewingBonusCard.
    if (viewingBonusCard.value) {
        // consume back press to go back only
        BackHandler { viewingBonusCard.value = false }

        // orEmpty turns a null barcode into an empty string, because the card page takes a
        // non-null value.
        MaintenanceBonusCardScreen(
            barcode = bonusCardBarcode.orEmpty(),
            onBack = { viewingBonusCard.value = false }
        )
    } else {
        // consume back press to exit only
        BackHandler { onExit() }

        // Selecting an environment closes the sheet first. The loader then shows only if
        // onSwitchEnvironment returns true, and a false return hides it again. Nothing else here
        // clears the loader.
        MaintenanceScreen(
            showServerSwitch = showServerSwitch,
            environmentIndex = environmentIndex,
            hasBonusCard = !bonusCardBarcode.isNullOrEmpty(),
            showEnvironmentSheet = showEnvironmentSheet.value,
            showLoader = showLoader.value,
            onServerSwitchClick = { showEnvironmentSheet.value = true },
            onEnvironmentSelected = {
                showEnvironmentSheet.value = false
                showLoader.value = onSwitchEnvironment(it)
            },
            onEnvironmentSheetDismiss = { showEnvironmentSheet.value = false },
            onBonusCardClick = { viewingBonusCard.value = true },
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Stateless layout: every flag comes from the caller, and every interaction is reported through a
 * callback. The outer Box lets the loader overlay the content at its centre.
 */
@Composable
fun MaintenanceScreen(
    showServerSwitch: Boolean,
    environmentIndex: Int,
    hasBonusCard: Boolean,
    showEnvironmentSheet: Boolean,
    showLoader: Boolean,
    onServerSwitchClick: () -> Unit,
    onEnvironmentSelected: (Int) -> Unit,
    onEnvironmentSheetDismiss: () -> Unit,
    onBonusCardClick: () -> Unit,
    onLinkClick: (link: String) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(taltenexWhite)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this scrollable column all the height left after the bonus card
            // button. The button therefore stays pinned at the bottom, and the centred content
            // scrolls when it is taller than the space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.maintenance_screen_500_headline),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 24.dp),
                    style = regularL.copy(color = taltenexBluishGrey),
                    textAlign = TextAlign.Center
                )

                Image(
                    painter = painterResource(R.drawable.maintenance),
                    contentDescription = null,
                    modifier = Modifier.width(180.dp),
                    contentScale = ContentScale.FillWidth
                )

                Text(
                    text = stringResource(R.string.maintenance_screen_500_copy),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 40.dp),
                    style = lightXs.copy(color = taltenexBluishGrey),
                    textAlign = TextAlign.Center
                )

                // links
                MaintenanceLinks(onLinkClick)

                // server switch (debug)
                if (showServerSwitch) {
                    // With four names, an environmentIndex such as -1 or 7 makes getOrNull return
                    // null, and the first name is shown instead.
                    val environmentNames = environmentNames()
                    val environmentName =
                        environmentNames.getOrNull(environmentIndex) ?: environmentNames.first()
                    // The resource string is used as a format pattern, with the environment name
                    // as its only argument.
                    val serverSwitchText = String.format(
                        stringResource(R.string.debug_server_switch),
                        environmentName
                    )

                    // noRippleClickable comes before the padding modifiers, so the padded area
                    // also counts as part of the tap target.
                    Text(
                        text = serverSwitchText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable(onClick = onServerSwitchClick)
                            .padding(16.dp)
                            .padding(vertical = 20.dp),
                        style = lightXs.copy(color = taltenexBluishGrey),
                        textAlign = TextAlign.Center
                    )
                }
            }

            if (hasBonusCard) {
                Box(modifier = Modifier.padding(16.dp)) {
                    FixedHeightButtonWidget(
                        label = stringResource(R.string.maintenance_screen_show_bonuscard),
                        color = taltenexBlue,
                        contentColor = taltenexWhite,
                        icon = R.drawable.ic_arrow_right_24,
                        onClick = onBonusCardClick
                    )
                }
            }
        }

        // The loader is drawn after the Column inside the Box, so it sits on top of the content.
        if (showLoader) {
            Loader(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    // Environment bottom sheet
    if (showEnvironmentSheet) {
        // The sheet is composed outside the Box and only while showEnvironmentSheet is true. The
        // current index is passed as the selected entry. Selection and dismissal both go back to
        // the caller, and MaintenanceRoot closes the sheet in either case.
        EnvironmentBottomSheetWidget(
            selectedIndex = environmentIndex,
            onEnvironmentSelected = onEnvironmentSelected,
            onDismiss = onEnvironmentSheetDismiss
        )
    }
}

/**
 * Display names for the server switch, looked up by environmentIndex. There are four entries, so
 * valid indices are 0 to 3.
 */
@Composable
private fun environmentNames() = listOf(
    stringResource(R.string.profile_testcenter_environment_dropdown_0),
    stringResource(R.string.profile_testcenter_environment_dropdown_2),
    stringResource(R.string.profile_testcenter_environment_dropdown_3),
    stringResource(R.string.profile_testcenter_environment_dropdown_5)
)

/**
 * The bonus card screen's title, in the colour of its close icon.
 */
@Composable
private fun ToolbarTitle() {
    Text(
        text = stringResource(R.string.my_family_card),
        style = regularL.copy(color = taltenexBluishGrey)
    )
}

/**
 * Full-screen bonus card page with a close icon and a snackbar host. Copying the barcode writes it
 * to the system clipboard as plain text, then shows a confirmation snackbar.
 */
@Composable
fun MaintenanceBonusCardScreen(barcode: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // Both are remembered, so the same host and scope survive recompositions. The scope is tied to
    // this composable and is cancelled when it leaves composition, which also ends a pending
    // snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // With the default target of 0.8f, a window brightness above 0.8f is kept. A value at or
    // below 0.8f is set to 0.8f until this screen leaves composition.
    KeepBrightnessHigh()

    // The message is resolved here, during composition, because stringResource can only be called
    // from a composable, while the copy callback runs outside composition.
    val copiedMessage = stringResource(R.string.bonuscard_add_to_clipboard)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ToolbarTitle() },
                navigationIcon = {
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_close_24dp),
                        contentDescription = stringResource(R.string.modal_view_cancel),
                        modifier = Modifier.noRippleClickable(onClick = onBack),
                        colorFilter = ColorFilter.tint(color = taltenexBluishGrey)
                    )
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = taltenexWhite
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // The snackbar is launched in scope because showSnackbar is a suspending call that
            // waits until the message is dismissed.
            BonusCardDetailScreen(
                barcode = barcode,
                onCopyBarcode = {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Sample Shop BonusCard", barcode))

                    scope.launch { snackbarHostState.showSnackbar(copiedMessage) }
                },
                onReplaceClick = { },
                onRemoveClick = { },
                backgroundColor = taltenexWhite,
                showReplaceButton = false
            )
        }
    }
}

/**
 * Raises the window brightness to at least screenBrightness while in composition, and writes the
 * previous value back afterwards.
 */
@Composable
private fun KeepBrightnessHigh(screenBrightness: Float = 0.8f) {
    val context = LocalContext.current

    // Walks the ContextWrapper chain through baseContext until it reaches an Activity. It returns
    // null as soon as it meets a context that is neither an Activity nor a wrapper.
    fun findActivity(context: Context): Activity? {
        var currentContext = context
        while (currentContext !is Activity) {
            if (currentContext !is ContextWrapper) return null
            currentContext = currentContext.baseContext
        }

        return currentContext
    }

    // Keyed on Unit, so the effect runs once on entering composition and onDispose runs once on
    // leaving. A changed screenBrightness argument does not rerun it.
    DisposableEffect(Unit) {
        val window = findActivity(context)?.window
        // Captured before any change, so that onDispose can restore it.
        val initialBrightness = window?.attributes?.screenBrightness

        // Negative values, which the platform uses to mean no override, are also at or below the
        // target, so they are replaced too. The 0f default only matters when the window is null,
        // and then nothing is changed.
        if (window != null && (initialBrightness ?: 0f) <= screenBrightness) {
            // The attributes object is reassigned rather than only mutated, because the window
            // applies layout parameter changes when they are set.
            window.attributes = window.attributes.apply {
                this.screenBrightness = screenBrightness
            }
        }
        onDispose {
            // The initial value is written back whether or not it was changed. A brightness that
            // was above the target is therefore set again unchanged.
            if (window != null) {
                window.attributes = window.attributes.apply {
                    this.screenBrightness = initialBrightness ?: 0f
                }
            }
        }
    }
}
