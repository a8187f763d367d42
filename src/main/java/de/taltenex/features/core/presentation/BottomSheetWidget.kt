/*
 * Shows a modal bottom sheet with a header (title, optional description, close icon) above a
 * scrolling list of SheetItem rows. Tapping a row whose state allows selection passes that item to
 * onItemSelected. Dismissing the sheet itself passes null to onItemSelected, while tapping the
 * header or close icon calls onDismiss instead. Each row's SelectorState decides whether it is
 * clickable, dimmed or bold, and a checkmark appears when isSelected is true.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.common.ext.noRippleClickable
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.presentation.theme.boldM
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXxs
import de.taltenex.view.shared.SelectorState

@Composable
fun BottomSheetWidget(
    title: String,
    subtitle: String? = null,
    expanded: Boolean = false,
    fullScreen: Boolean = false,
    items: List<SheetItem>,
    description: String? = null,
    emptyMessage: String? = null,
    onItemSelected: (SheetItem?) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // skipPartiallyExpanded = true removes the half-height state, so the sheet opens straight to
    // its expanded position and swipes go from there to dismissed.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The inset from DeviceManager is converted with toDp using the current density, so it is
    // treated as a pixel value and becomes dp for the padding below.
    val topPadding = with(LocalDensity.current) {
        DeviceManager.getInstance().getTopInset().toDp()
    }
    // Outside full screen the sheet is pushed down by screen height divided by 2.2, e.g. 800dp /
    // 2.2 ≈ 363.6dp, which leaves roughly the lower 55% of the screen for the sheet; in full
    // screen only the top inset is kept clear.
    val modifier = if (fullScreen) Modifier.padding(top = topPadding) else Modifier.padding(top = (LocalConfiguration.current.screenHeightDp / 2.2).dp)
    // A swipe-down or scrim tap reports null through onItemSelected rather than calling onDismiss,
    // so callers must treat a null selection as a dismissal.
    ModalBottomSheet(
        onDismissRequest = { onItemSelected(null) },
        modifier = modifier,
        sheetState = modalBottomSheetState,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        containerColor = taltenexWhite
    ) {
        // Navigation bar insets padding keeps the last rows from sitting under the system
        // navigation bar.
        Column(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole header row calls onDismiss, not just the close icon, so tapping the title
            // also closes via the caller.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(onClick = onDismiss)
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title column all remaining width, so long titles wrap
                // instead of pushing the close icon off the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.semantics {
                            // When subtitle is given it replaces the title as the accessibility
                            // description; the subtitle is never drawn on screen.
                            subtitle?.let { contentDescription = subtitle }
                        },
                        style = regularM.copy(color = taltenexBlack)
                    )
                    // The description is hidden for an empty list, where the empty message below
                    // takes its place.
                    if (items.isNotEmpty() && description != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = description,
                            style = lightXxs.copy(color = taltenexBluishGrey)
                        )
                    }
                }
                Column {
                    Image(
                        painter = painterResource(id = R.drawable.ic_close_24dp),
                        contentDescription = stringResource(id = R.string.modal_view_cancel),
                        modifier = Modifier
                            .noRippleClickable(role = Role.Button) { onDismiss() }
                            .padding(16.dp))
                }

            }
            // Both conditions are needed: an empty list without emptyMessage shows only the
            // header.
            if (items.isEmpty() && emptyMessage != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = emptyMessage, style = regularXxs.copy(color = taltenexBluishGrey)
                    )
                }
            }
            LazyColumn(
            ) {
                // Each row is preceded by its own divider, so the first row also gets a line
                // separating it from the header.
                items(items) { item ->
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(start = 16.dp),
                        thickness = 1.dp,
                        color = taltenexGrey
                    )

                    // Only DISABLED and UNAVAILABLE rows lose the click handler;
                    // SELECTED_UNAVAILABLE rows stay selectable.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (item.state != SelectorState.DISABLED
                                && item.state != SelectorState.UNAVAILABLE
                            ) {
                                Modifier.noRippleClickable {
                                    onItemSelected(item)
                                }
                            } else {
                                Modifier
                            }
                        )
                        .padding(16.dp)
                        .semantics {
                            // A non-null item contentDescription replaces the text read for the
                            // row; otherwise the title text is used.
                            item.contentDescription?.let { contentDescription = it }
                        },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null title renders as an empty string, leaving a blank row that can
                        // still be tapped.
                        Text(
                            text = item.title ?: "",
                            modifier = Modifier
                                .then(
                                    if (item.state != SelectorState.DISABLED
                                        && item.state != SelectorState.UNAVAILABLE
                                    ) {
                                        Modifier
                                    } else {
                                        // Half alpha is applied to exactly the two states that are
                                        // not clickable, so the dimming matches the missing click
                                        // handler.
                                        Modifier.alpha(.5f)
                                    }
                                ),
                            style = when (item.state) {
                                // This when is used as a value and so must cover every
                                // SelectorState; only SELECTED and SELECTED_UNAVAILABLE use the
                                // bold style, and adding a state needs a branch here.
                                SelectorState.UNSELECTED -> regularM.copy(color = taltenexBlack)
                                SelectorState.SELECTED -> boldM.copy(color = taltenexBlack)
                                SelectorState.SELECTED_UNAVAILABLE -> boldM.copy(color = taltenexBlack)
                                SelectorState.DISABLED -> regularM.copy(color = taltenexBlack)
                                SelectorState.UNAVAILABLE -> regularM.copy(color = taltenexBlack)
                            }
                        )

                        // The checkmark follows isSelected independently of state, so a row can be
                        // bold without a checkmark or the reverse; it has no content description.
                        if (item.isSelected) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_checkmark_circle_24dp),
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview renders three identical items built with the two-argument SheetItem constructor and
 * no-op callbacks.
 */
@Preview
@Composable
fun BottomSheetWidgetPreview() {
    val items = listOf(
        SheetItem("test", "test"),
        SheetItem("test", "test"),
        SheetItem("test", "test")
    )
    BottomSheetWidget(title = "test",
        expanded = true,
        items = items,
        onItemSelected = {},
        onDismiss = {})
}
