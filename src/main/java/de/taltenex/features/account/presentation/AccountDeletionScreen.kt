/*
 * Builds the screen that asks the user to confirm an account deletion: a yellow top bar with a
 * back action, a headline, an HTML-rendered explanation, and two full-width buttons for stopping
 * or continuing. The composable holds no state of its own beyond the scroll position and one
 * remembered formatted text. Every user action goes back to the caller through the three click
 * callbacks. A profile-view tracking call runs as part of composition before the layout is built.
 */
package de.taltenex.features.account.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.listItemsToIndent
import de.taltenex.features.profile.presentation.TrackProfileView
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.regularL
import de.taltenex.presentation.theme.regularXs

/**
 * All parameters have defaults, so the screen can be shown without any wiring, as the preview
 * does, and then every button does nothing. The listener is only forwarded to the HTML text widget
 * and may stay null.
 */
@Composable
fun AccountDeletionScreen(
    onForwardDeleteClick: () -> Unit = {},
    onStopDeleteClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    listener: ActionTouchListener? = null,
) {
    // Called directly in the composable body, so it takes part in each composition of this screen
    // rather than being tied to a button press.
    TrackProfileView(
        pageId = "Kundenkonto löschen",
        tracking = ProfileViewTracking.KontoMeineDatenVerwaltenLoeschen,
    )

    // The padding values the content lambda receives are applied to the Surface below; without
    // them the content would start underneath the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TaltenexTopAppBar(
                title = stringResource(id = R.string.profile_management_account_delete),
                containerColor = taltenexYellow,
                contentColor = taltenexYellowForeColor,
                onNavigationClick = onBackClick,
            )
        },
        containerColor = taltenexWhite,
        content = {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                color = taltenexWhite
            ) {
                // Scrolling is added after fillMaxSize, so the column keeps the screen's size
                // while long copy text can still scroll.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        stringResource(id = R.string.profile_management_step1_headline),
                        style = regularL.copy(color = taltenexBluishGrey)
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The string is read outside remember so that it can serve as the key:
                    // listItemsToIndent runs once per distinct text, and again only when the
                    // resource resolves to a different string, not on every recomposition.
                    val copyText = stringResource(id = R.string.profile_management_step1_copy)
                    HtmlTextWidget(
                        modifier = Modifier.fillMaxWidth(),
                        rawText = remember(copyText) { copyText.listItemsToIndent() },
                        textSize = 15.sp,
                        fontId = R.font.interstate_light,
                        textColor = taltenexBlack.toArgb(),
                        textAlign = TextAlign.Left,
                        onTouchListener = listener
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // The stop and forward buttons look the same, so their label, order and callback
                    // are the only differences.
                    DynamicHeightButtonWidget(
                        modifier = Modifier
                            .fillMaxWidth(),
                        buttonText = stringResource(id = R.string.profile_mydata_btn_stop_delete),
                        backgroundColor = taltenexYellow,
                        borderColor = taltenexYellow,
                        contentColor = taltenexYellowForeColor,
                        textStyle = regularXs,
                        onClick = onStopDeleteClick
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Placed below the stop button, so the option that keeps the account is the
                    // first one the user reaches.
                    DynamicHeightButtonWidget(
                        modifier = Modifier
                            .fillMaxWidth(),
                        buttonText = stringResource(id = R.string.profile_mydata_btn_forward_delete),
                        backgroundColor = taltenexYellow,
                        borderColor = taltenexYellow,
                        contentColor = taltenexYellowForeColor,
                        textStyle = regularXs,
                        onClick = onForwardDeleteClick
                    )
                    // The trailing spacer keeps a gap below the last button when the column is
                    // scrolled to its end.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    )
}


/**
 * Renders the screen with default arguments only, so the callbacks are no-ops and no touch
 * listener is attached.
 */
@Composable
@Preview
fun AccountDeletionScreenPreview() {
    AccountDeletionScreen()
}
