/*
 * Turns profile domain items into Compose widgets. Most functions take one domain item and an
 * onEvent callback. Each builds a presentation model from string and drawable resources: a
 * ProfileEntry, a ProfileCard or a ListSwitchEntryVM. It then hands that model to a shared widget
 * such as ProfileEntryWidget, ProfileCardWidget or ListSwitchWidget. A click becomes a remembered
 * lambda that sends Event.OpenTarget to onEvent. The payload is usually the item itself, but it is
 * the item's type for settings access and the switch model for tracking. The functions share no
 * state, and none of them depends on another being called first.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.domain.converter.PrivacyIdConverter
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.PrivacyViewModel
import de.taltenex.features.profile.domain.model.ProfileCard
import de.taltenex.features.profile.domain.model.ProfileEntry
import de.taltenex.features.profile.domain.model.ProfileEntryAction
import de.taltenex.features.profile.domain.model.ProfileEntryButtonAction
import de.taltenex.features.profile.domain.model.ProfileEntryLinkAction
import de.taltenex.features.profile.domain.model.ProfileEntryLinkInformation
import de.taltenex.features.profile.domain.model.ProfileLoggedIn
import de.taltenex.features.profile.domain.model.ProfileLogin
import de.taltenex.features.profile.domain.model.ProfileNewsletter
import de.taltenex.features.profile.domain.model.ProfileOrder
import de.taltenex.features.profile.domain.model.ProfilePromotionCode
import de.taltenex.features.profile.domain.model.ProfileRegister
import de.taltenex.features.profile.domain.model.ProfileSettingsAccess
import de.taltenex.features.profile.domain.model.ProfileSimpleEntry
import de.taltenex.features.profile.domain.model.ProfileStoreFinder
import de.taltenex.features.profile.domain.model.ProfileVoucher
import de.taltenex.features.profile.domain.model.TrackingPermission
import de.taltenex.presentation.components.FooterTextWidget
import de.taltenex.presentation.components.ListSwitchWidget
import de.taltenex.presentation.components.ProfileEntryWidget
import de.taltenex.presentation.profile.ProfileCardWidget
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXs
import de.taltenex.view.viewmodels.ListSwitchEntryVM

@Composable
internal fun ProfileEntryActionWidget(
    item: ProfileEntryAction,
    onEvent: (Event) -> Unit,
) {
    val copyResId = item.type.copyResId
    // The copy text falls back in three steps. With copyAdditionContent "3" and a copyResId, the
    // resource is formatted with "3". Without a copyResId the inner let yields null, so the chain
    // ends at the raw "3". With a copyResId but no addition content, the plain resource string is
    // used. When both are null, copy is null.
    val entry = ProfileEntry(
        title = stringResource(item.type.titleResId),
        copy = item.copyAdditionContent?.let { copyAdditionContent ->
            copyResId?.let {
                stringResource(copyResId, copyAdditionContent)
            }
        } ?: copyResId?.let {
            stringResource(copyResId)
        } ?: item.copyAdditionContent,
        showWarning = false,
    )
    // The outer braces are remember's calculation and the inner braces are the lambda it keeps.
    // Keying on onEvent and item keeps the same lambda instance across recompositions until one of
    // them changes, so ProfileEntryWidget receives a stable onClick.
    val onClick = remember(onEvent, item) {{
        onEvent.invoke(Event.OpenTarget(item))
    }}
    ProfileEntryWidget(
        item = entry,
        onClick = onClick,
    )
}

@Composable
internal fun ProfileEntryButtonActionWidget(
    item: ProfileEntryButtonAction,
    onEvent: (Event) -> Unit,
) {
    val entry = ProfileEntry(
        item.title,
        copy = null,
        showWarning = false,
    )
    // Only the filled button is drawn here, with 16.dp above and below it and full width.
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val title = item.title
        val onClick = remember(item, onEvent) {{
            onEvent.invoke(Event.OpenTarget(item))
        }}
        // The button text is item.title as given, not a string resource. Background and border
        // share taltenexBluishGrey, and the text style is regularXs recoloured to white to match
        // contentColor.
        DynamicHeightButtonWidget(
            modifier = Modifier.fillMaxWidth(),
            buttonText = title,
            backgroundColor = taltenexBluishGrey,
            borderColor = taltenexBluishGrey,
            contentColor = taltenexWhite,
            textStyle = regularXs.copy(color = taltenexWhite),
            onClick = onClick
        )
    }
}

@Composable
internal fun ProfileEntryLinkActionWidget(
    item: ProfileEntryLinkAction,
    onEvent: (Event) -> Unit,
) {
    val entry = ProfileEntry(
        title = item.title,
        copy = null,
        showWarning = false,
    )
    // The padding is an even 16.dp on all sides, which is less vertical room than the 24.dp used
    // by the information variant below.
    val paddingValues = PaddingValues(horizontal = 16.dp, vertical = 16.dp)
    val onClick = remember(onEvent, item) {{
        onEvent.invoke(Event.OpenTarget(item))
    }}
    ProfileEntryWidget(
        item = entry,
        padding = paddingValues,
        onClick = onClick,
    )
}

@Composable
internal fun ProfileEntryLinkInformationWidget(
    item: ProfileEntryLinkInformation,
    onEvent: (Event) -> Unit,
) {
    val entry = ProfileEntry(
        title = item.title,
        copy = item.subTitle,
        showWarning = false,
        copyColor = taltenexBluishGrey,
    )
    // The larger vertical padding makes room for the title plus subtitle. The subtitle is tinted
    // with taltenexBluishGrey through copyColor.
    val paddingValues = PaddingValues(horizontal = 16.dp, vertical = 24.dp)
    // Keyed like the other entries, so a new item or callback produces a fresh click lambda.
    val onClick = remember(onEvent, item) {{
        onEvent.invoke(Event.OpenTarget(item))
    }}
    ProfileEntryWidget(
        item = entry,
        padding = paddingValues,
        onClick = onClick,
    )
}

@Composable
internal fun ProfileFooterWidget() {
    // The footer resource is formatted with a fixed string literal as its only argument. That text
    // comes from nowhere else in this function, so changing it means editing this call.
    FooterTextWidget(
        footerText = stringResource(
            id = R.string.profile_settings_footer,
            "2026.22.0 (1928)"
        ),
    )
}

@Composable
internal fun ProfileLoggedInCardWidget(
    item: ProfileLoggedIn,
    onEvent: (Event) -> Unit,
) {
    val headline = item.fullName
    val copy = stringResource(R.string.profile_mydata)
    // The spoken label puts the account resource, formatted with the full name and the "my data"
    // copy, before the account hint, joined by ", ". This makes the label differ from the visible
    // title and copy.
    val a11yLabel = stringResource(R.string.profile_a11y_label_account, headline, copy) + ", " +
            stringResource(R.string.profile_a11y_hint_account)

    // The logged-in card is the only card here whose icon is ic_profile_64.
    val painterResId = R.drawable.ic_profile_64
    val onClick = remember(onEvent, item) {{
        onEvent.invoke(Event.OpenTarget(item))
    }}
    val card = ProfileCard(
        iconRes = painterResId,
        title = headline,
        copy = copy,
        a11yLabel = a11yLabel,
        onClick = onClick,
    )
    ProfileCardWidget(
        card = card,
    )
}

@Composable
internal fun ProfileLoginCardWidget(
    item: ProfileLogin,
    onEvent: (Event) -> Unit,
) {
    // Unlike the logged-in card, this one passes no icon and no a11yLabel. It builds its title
    // from the shared login button string.
    val card = ProfileCard(
        iconRes = null,
        title = stringResource(R.string.login_button),
        copy = stringResource(R.string.profile_card_login_copy),
        a11yLabel = null,
        onClick = remember(onEvent, item) {{
            onEvent.invoke(Event.OpenTarget(item))
        }},
    )
    ProfileCardWidget(
        card = card,
    )
}

@Composable
internal fun ProfileNewsletterCardWidget(
    item: ProfileNewsletter,
    onEvent: (Event) -> Unit,
) {
    val card = ProfileCard(
        iconRes = R.drawable.ic_newsletter_pin,
        title = stringResource(R.string.profile_card_newsletter_headline),
        copy = stringResource(R.string.profile_card_newsletter_copy),
        a11yLabel = null,
        onClick = remember(onEvent, item) {{
            onEvent.invoke(Event.OpenTarget(item))
        }},
    )
    ProfileCardWidget(
        card = card,
    )
}

@Composable
internal fun ProfileOrderCardWidget(
    item: ProfileOrder,
    onEvent: (Event) -> Unit,
) {
    val headline = stringResource(R.string.profile_card_order_headline)
    val copy = stringResource(R.string.profile_card_order_copy)
    // Here the spoken label is plain concatenation rather than a format resource. It is headline,
    // copy and the order-history hint, each joined by ", ".
    val card = ProfileCard(
        iconRes = R.drawable.ic_truck_split_64,
        title = headline,
        copy = copy,
        a11yLabel = headline + ", " + copy + ", " +
                stringResource(R.string.profile_a11y_hint_order_history),
        onClick = remember(onEvent, item) {{
            onEvent.invoke(Event.OpenTarget(item))
        }},
    )
    ProfileCardWidget(
        card = card,
    )
}

@Composable
internal fun ProfilePromotionCodeCardWidget(
    item: ProfilePromotionCode,
    visible: Boolean,
    onEvent: (Event) -> Unit,
) {
    // Returning before any composable call means nothing is emitted and the remembered lambda
    // below leaves the composition. When visible turns true again, the lambda is created anew.
    if (!visible) return
    val card = ProfileCard(
        iconRes = R.drawable.coupon_64,
        title = stringResource(R.string.profile_entry_promocode_headline),
        copy = stringResource(R.string.profile_entry_promocode_copy),
        a11yLabel = null,
        onClick = remember(onEvent, item) {{
            onEvent.invoke(Event.OpenTarget(item))
        }},
    )
    ProfileCardWidget(
        card = card,
    )
}

@Composable
internal fun ProfileRegisterCardWidget(
    item: ProfileRegister,
    onEvent: (Event) -> Unit,
) {
    val card = ProfileCard(
        iconRes = null,
        title = stringResource(R.string.profile_card_register_headline),
        copy = stringResource(R.string.profile_card_register_copy),
        a11yLabel = null,
        onClick = remember(onEvent, item) {{
            onEvent.invoke(Event.OpenTarget(item))
        }},
    )
    ProfileCardWidget(
        card = card,
    )
}

@Composable
internal fun ProfileSettingsAccessWidget(
    item: ProfileSettingsAccess,
    onEvent: (Event) -> Unit,
) {
    // showWarning picks the copy and also drives the warning flag. For example, true selects
    // copyNotAllowedResId and marks the entry, while false selects copyAllowedResId.
    val entry = ProfileEntry(
        title = stringResource(item.type.titleResId),
        copy = stringResource(
            id = if (item.showWarning) {
                item.type.copyNotAllowedResId
            } else {
                item.type.copyAllowedResId
            },
        ),
        showWarning = item.showWarning
    )
    val onClick = remember(onEvent, item) {{
        // The event carries item.type rather than item, although the remember key is the whole
        // item.
        onEvent.invoke(Event.OpenTarget(item.type))
    }}
    ProfileEntryWidget(
        item = entry,
        onClick = onClick,
    )
}

@Composable
internal fun ProfileSimpleEntryCardWidget(
    item: ProfileSimpleEntry,
    onEvent: (Event) -> Unit,
) {
    // Only the title and icon are set; the other ProfileEntry parameters are left to their
    // defaults.
    val profileEntry = ProfileEntry(
        title = stringResource(item.type.stringResId),
        iconRes = item.type.iconResId,
    )
    val onClick = remember(onEvent, item) {{
        onEvent.invoke(Event.OpenTarget(item))
    }}
    ProfileEntryWidget(
        item = profileEntry,
        onClick = onClick,
    )
    // A 1.dp taltenexGrey divider is drawn below every simple entry, including the last one in a
    // list.
    HorizontalDivider(
        thickness = 1.dp,
        color = taltenexGrey
    )
}

@Composable
internal fun ProfileStoreFinderCardWidget(
    item: ProfileStoreFinder,
    onEvent: (Event) -> Unit,
) {
    val headline = stringResource(R.string.storefinder)
    val card = ProfileCard(
        iconRes = R.drawable.ic_storefinder_pin,
        title = headline,
        copy = stringResource(R.string.profile_card_storefinder_copy),
        a11yLabel = null,
        onClick = remember(onEvent, item) {{
            onEvent.invoke(Event.OpenTarget(item))
        }},
    )
    ProfileCardWidget(
        card = card,
    )
}

@Composable
internal fun ProfileTrackingPermissionWidget(
    modifier: Modifier = Modifier,
    item: TrackingPermission,
    onEvent: (Event) -> Unit,
) {
    // The switch id joins "PRIVACY_CAT_" with the consent key, so a key "X" gives "PRIVACY_CAT_X".
    // The initial switch state comes from item.checked, and whether the user can toggle it comes
    // from the type's enabled flag.
    val listSwitchEntryVM = ListSwitchEntryVM(
        id = "PRIVACY_CAT_${item.type.consentKey}",
        title = stringResource(item.type.titleResId),
        copy = stringResource(item.type.copyResId),
        selected = item.checked,
        enabled = item.type.enabled,
        moreButtonContentVM = PrivacyIdConverter.convertToMoreButtonContentVM(
            context = LocalContext.current,
            catId = item.type.consentKey,
            viewModel = PrivacyViewModel(),
        ),
    )

    // The handler first writes the new state into the switch model, then sends that model in
    // OpenTarget. The receiver therefore sees selected already updated to the toggled value.
    val onChecked = remember(listSwitchEntryVM, onEvent) {{ selected: Boolean ->
        listSwitchEntryVM.selected = selected
        onEvent.invoke(Event.OpenTarget(listSwitchEntryVM))
    }}

    // The caller's modifier is applied only to the switch row. The other widgets in this group
    // take no modifier.
    ListSwitchWidget(
        item = listSwitchEntryVM,
        modifier = modifier,
        onCheckedChange = onChecked,
    )
}

@Composable
internal fun ProfileVoucherCardWidget(
    item: ProfileVoucher,
    onEvent: (Event) -> Unit,
) {
    // The voucher card follows the same card pattern, with its own pin icon and no custom
    // accessibility label.
    val card = ProfileCard(
        iconRes = R.drawable.ic_voucher_pin,
        title = stringResource(R.string.profile_card_voucher_headline),
        copy = stringResource(R.string.profile_card_voucher_copy),
        a11yLabel = null,
        onClick = remember(onEvent, item) {{
            onEvent.invoke(Event.OpenTarget(item))
        }},
    )
    ProfileCardWidget(
        card = card,
    )
}
