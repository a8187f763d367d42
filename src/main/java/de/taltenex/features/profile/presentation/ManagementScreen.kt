/*
 * Draws the account management screen from a read-only ManagementState and sends every user action
 * out through callbacks, which default to doing nothing. It records a profile view and then lays
 * out a Scaffold with a yellow top bar. Below the bar is a lazy list with an optional customer
 * header, an HTML copy block whose link taps go to onLinkClick, and help and account-delete
 * entries separated by dividers. The screen holds no state of its own, so its output depends only
 * on the state passed in and the string resources.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.profile.domain.model.ProfileEntry
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.components.ProfileEntryWidget
import de.taltenex.presentation.profile.ProfileCustomer
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.view.viewmodels.ProfileCustomerVM

/**
 * Navigation, link routing, help and deletion are all left to the caller. onLinkClick receives the
 * target string taken from the tapped link in the HTML copy.
 */
@Composable
fun ManagementScreen(
    state: ManagementState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onCustomerClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onHelpClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
) {
    // Runs on each composition of this screen, before the layout is built. It pairs a fixed label
    // with the tracking constant for this page.
    TrackProfileView("Konto verwalten", ProfileViewTracking.KontoMeineDatenVerwalten)

    // The Scaffold supplies paddingValues for its top bar. Passing them into the Surface keeps the
    // list from sliding underneath the bar.
    Scaffold(
        topBar = {
            TaltenexTopAppBar(
                title = stringResource(R.string.profile_mydata_management),
                containerColor = taltenexYellow,
                contentColor = taltenexYellowForeColor,
                onNavigationClick = onBackClick,
            )
        },
        modifier = modifier.fillMaxSize(),
        containerColor = taltenexWhite,
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            color = taltenexWhite,
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The header slot is always added to the list. When the condition fails it simply
                // renders nothing, so the items below keep their order.
                item {
                    // The customer header is only shown when both name and number are known
                    if (state.customerName.isNotEmpty() && !state.customerNumber.isNullOrEmpty()) {
                        ProfileCustomer(
                            item = ProfileCustomerVM(
                                name = state.customerName,
                                customerNo = state.customerNumber,
                            ),
                            modifier = Modifier,
                            onCustomerNumberClick = onCustomerClick,
                        )
                    }
                }
                item {
                    // The copy comes from a string resource and is rendered as HTML. The color is
                    // converted with toArgb because the widget takes an Int color rather than a
                    // Compose Color.
                    HtmlTextWidget(
                        rawText = stringResource(R.string.profile_management_copy),
                        textSize = 15.sp,
                        fontId = R.font.interstate_light,
                        textColor = taltenexBlack.toArgb(),
                        textAlign = TextAlign.Left,
                        onTouchListener = InternalLinkTouchListener { targetUrl -> onLinkClick(targetUrl) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }
                item {
                    // This divider separates the copy block from the help entry.
                    HorizontalDivider()
                }
                item {
                    ProfileEntryWidget(
                        item = ProfileEntry(
                            title = stringResource(R.string.profile_help),
                        ),
                        modifier = Modifier,
                        onClick = onHelpClick,
                    )
                }
                item {
                    HorizontalDivider()
                }
                item {
                    // Tapping this entry only fires onDeleteAccountClick. Any confirmation or the
                    // actual deletion is up to the caller.
                    ProfileEntryWidget(
                        item = ProfileEntry(
                            title = stringResource(R.string.profile_management_account_delete),
                        ),
                        modifier = Modifier,
                        onClick = onDeleteAccountClick,
                    )
                }
            }
        }
    }
}

@Preview(group = "Profile", showBackground = true, name = "ManagementScreen")
@Composable
private fun ManagementScreenPreview() {
    // Both the name and the twelve-digit number are non-empty, so the preview shows the customer
    // header.
    ManagementScreen(state = ManagementState(customerName = "Erika Musterfrau", customerNumber = "213424353456"))
}
