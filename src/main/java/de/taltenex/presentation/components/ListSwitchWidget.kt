/*
 * Renders a settings row with a title, a Material 3 switch, a copy text below it and a more
 * button, all in a white full-width column. Each `SwitchEntry` overload resolves its type's string
 * resources into a `ListSwitchEntryVM` and hands it to the view-model overload, which draws the
 * row. Toggling the switch updates the row's local checked state first and then reports the new
 * value upward, where it becomes an `Event.OpenTarget` carrying a copy of the entry. The
 * user-agent variant also fills the copy string from a stored version code and makes the whole row
 * clickable to open a version-code action.
 */
package de.taltenex.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.BuildConfig
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.MoreButtonWidget
import de.taltenex.features.profile.domain.model.ProfileEntryAction
import de.taltenex.features.profile.domain.model.ProfileEntryActionType
import de.taltenex.features.profile.domain.model.SwitchEntry
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.disableCheckColor
import de.taltenex.presentation.theme.listRow
import de.taltenex.presentation.theme.listRowCopy
import de.taltenex.view.viewmodels.ListSwitchEntryVM

/**
 * Entry point for a `SwitchEntry`: the view model is rebuilt on every recomposition, so title and
 * copy always follow the entry's current resources.
 */
@Composable
fun ListSwitchWidget(
    item: SwitchEntry,
    onEvent: (Event) -> Unit,
) {
    // The copy text is optional, and a type without a `copyResId` yields a null copy, which the
    // row later shows as an empty string.
    val vm = ListSwitchEntryVM(
        id = item.type.name,
        title = stringResource(item.type.stringResId),
        copy = item.type.copyResId?.let { stringResource(it) },
        selected = item.selected,
        enabled = item.enabled,
    )

    // Remembered per `onEvent` and `item`, so a new entry gets a new lambda whose copy carries
    // that entry's other fields together with the new `selected` value.
    val onCheckedChange = remember(onEvent, item) { { checked: Boolean ->
        onEvent(Event.OpenTarget(item.copy(selected = checked)))
    } }

    ListSwitchWidget(item = vm, onCheckedChange = onCheckedChange)
}



/**
 * Stateless towards its caller apart from the local checked flag, and the default
 * `onCheckedChange` ignores toggles, which is what the previews rely on.
 */
@Composable
fun ListSwitchWidget(
    item: ListSwitchEntryVM,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // The flag is seeded from `item.selected` only when `item.id` changes, so a new `selected`
    // arriving for the same id leaves the shown state untouched.
    var state by remember(item.id) {
        mutableStateOf(
            item.selected
        ) }

    Column(
        modifier = modifier
            .semantics { isTraversalGroup = true }
            .fillMaxWidth()
            .background(taltenexWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        )  {
            // With weight 1 and fill false the title takes at most the remaining width, so long
            // titles wrap instead of pushing the switch off the row.
            Text(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f, false)
                    .semantics {
                        // The column is a traversal group, so indices 1, 2 and 3 make screen
                        // readers read the title, then the switch, then the copy.
                        traversalIndex = 1f
                    },
                text = item.title ?: "",
                style = listRow
            )

            // A toggle sets the local state before calling back, so the switch flips immediately,
            // whatever the caller does with the event.
            Switch(
                modifier = Modifier
                    .semantics {
                        // The switch comes second in reading order, after the title.
                        traversalIndex = 2f
                        this.role = Role.Switch
                    },
                checked = state,
                onCheckedChange = {
                    state = it
                    onCheckedChange(state)
                },
                enabled = item.enabled == true,
                thumbContent = {
                    if (state) {
                        // The check icon is shown only while checked and takes its tint from
                        // `checkedIconColor`.
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(SwitchDefaults.IconSize)
                        )
                    } else {
                        // When unchecked, an empty box of the same size still fills the thumb
                        // content, so the thumb keeps one size in both states.
                        Box(modifier = Modifier.size(SwitchDefaults.IconSize))
                    }
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = taltenexWhite,
                    checkedTrackColor = taltenexBlue,
                    checkedIconColor = taltenexBlue,
                    uncheckedThumbColor = taltenexDarkGrey,
                    uncheckedTrackColor = taltenexGrey,
                    uncheckedBorderColor = taltenexDarkGrey,
                    disabledCheckedThumbColor = taltenexWhite,
                    disabledCheckedTrackColor = disableCheckColor,
                    disabledCheckedIconColor = disableCheckColor
                )
            )
        }
        // The copy row sits 16 dp below the title row and is left-aligned at the top.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The copy is read last, after the switch.
            Text(
                modifier = Modifier
                    .semantics { traversalIndex = 3f },
                text = item.copy ?: "",
                style = listRowCopy
            )
        }
        // The more button gets only horizontal padding and its content comes straight from the
        // view model.
        MoreButtonWidget(modifier = Modifier.padding(horizontal = 16.dp), item.moreButtonContentVM)
    }
}

/**
 * This preview shows a checked but disabled switch, drawn with the disabled checked colours.
 */
@Composable
@Preview(name = "ListSwitchWidget", group = "Profile", showBackground = true)
fun ShowListSwitchDisabledWidgetPreview() {
    ListSwitchWidget(item = ListSwitchEntryVM(id = "id", title = "title", copy = "copy", selected = true, enabled = false))
}

/**
 * This preview shows an enabled switch in the unchecked state.
 */
@Composable
@Preview(name = "ListSwitchWidget2", group = "Profile", showBackground = true)
fun ShowListSwitchWidget2Preview() {
    ListSwitchWidget(item = ListSwitchEntryVM(id = "id", title = "title switch 2", copy = "copy", selected = false, enabled = true))
}


/**
 * This preview shares its name with the disabled preview but shows an enabled switch in the
 * checked state.
 */
@Composable
@Preview(name = "ListSwitchWidget", group = "Profile", showBackground = true)
fun ShowListSwitchWidgetPreview() {
    ListSwitchWidget(item = ListSwitchEntryVM(id = "id", title = "title", copy = "copy", selected = true, enabled = true))
}

/**
 * A variant for the user-agent entry: the switch behaves as in the generic overload, and a tap
 * elsewhere on the row opens the version-code action.
 */
@Composable
fun UserAgentSwitchWidget(
    item: SwitchEntry,
    onEvent: (Event) -> Unit,
) {
    val context = LocalContext.current
    // Falls back to the app's own version code when no custom value is stored under this key.
    val userAgentVersionCode = SharedPrefManager.getIntFromPreferencesById(
        context,
        "USER_AGENT_CUSTOM_VERSION_CODE",
        BuildConfig.VERSION_CODE)

    // The version code is passed as a format argument, so the copy resource is expected to contain
    // one placeholder.
    val vm = ListSwitchEntryVM(
        id = item.type.name,
        title = stringResource(item.type.stringResId),
        copy = item.type.copyResId?.let { stringResource(it,
            userAgentVersionCode!!
        ) },
        selected = item.selected,
        enabled = item.enabled,
    )

    // Keyed only on `onEvent`, because the action does not depend on the entry.
    val onClick = remember(onEvent) { {
        onEvent(
            Event.OpenTarget(
                ProfileEntryAction(ProfileEntryActionType.USER_AGENT_VERSION_CODE))
        )
    } }
    // Applied to the outer column, so taps on the title, the copy or the empty space trigger the
    // version-code action, while the switch still handles its own toggles.
    val modifier = Modifier.clickable(onClick = onClick)

    // Same toggle mapping as the generic overload: the entry is copied with the new checked value.
    val onCheckedChange = remember(onEvent, item) { { checked: Boolean ->
        onEvent(Event.OpenTarget(item.copy(selected = checked)))
    } }

    // Both the click modifier and the toggle callback go to the shared row, so one layout serves
    // both variants.
    ListSwitchWidget(item = vm, modifier = modifier, onCheckedChange = onCheckedChange)
}
