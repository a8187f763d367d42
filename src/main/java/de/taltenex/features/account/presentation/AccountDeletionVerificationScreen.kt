/*
 * Renders the password re-entry step of account deletion as a stateless screen: the password, its
 * error and the loading flag come from the AccountDeletionState passed in, and each user action
 * leaves through a callback. Typed text goes out via onPasswordChange and only shows up once the
 * caller passes the new password back in state, so the caller owns the field's value. A scrolling
 * area holds the headline, the copy and the masked password field, while the stop and delete
 * buttons stay fixed below it. While state.isLoading is true, the field and the delete button are
 * disabled.
 */
package de.taltenex.features.account.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.FormComponentType
import de.taltenex.features.core.domain.data.model.FormField
import de.taltenex.features.core.domain.data.model.FormKeyboardType
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.FormFieldActions
import de.taltenex.features.core.presentation.FormFieldOptions
import de.taltenex.features.core.presentation.FormFieldWidget
import de.taltenex.features.profile.presentation.TrackProfileView
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularL
import de.taltenex.presentation.theme.regularXs

// Screen of the account-deletion flow where the user re-enters their password to confirm deletion of their
// account. [onPasswordChange] receives each new password value. "Stop delete" cancels the flow, "Delete account"
// submits.
@Composable
fun AccountDeletionVerificationScreen(
    state: AccountDeletionState,
    onPasswordChange: (String) -> Unit = {},
    onDeleteAccount: () -> Unit = {},
    onStopDelete: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    // Called first in the composable with a fixed page id and tracking entry, so it runs on each
    // composition of this screen; what it records, and how often, is up to TrackProfileView.
    TrackProfileView(
        pageId = "Passworteingabe",
        tracking = ProfileViewTracking.KontoMeineDatenVerwaltenPassworteingabe,
    )
    // remember has no keys, so the FormField is built once while this screen stays in the
    // composition and the same object is reused on every recomposition caused by a new
    // state.password or error. Only the value passed to FormFieldWidget changes.
    val passwordField = remember {
        FormField(
            "password",
            FormComponentType.INPUT,
            FormKeyboardType.DEFAULT,
            null,
            "form_input_password",
            null,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            emptyList(),
        )
    }

    // contentWindowInsets is zeroed, so the Scaffold adds no system-bar insets. The content below
    // applies only the top padding, which keeps it under the top bar, and ignores the bottom
    // padding, so the button column reaches the bottom edge with just its own 16dp padding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TaltenexTopAppBar(
                title = stringResource(R.string.profile_management_account_delete_confirmation),
                containerColor = taltenexYellow,
                contentColor = taltenexYellowForeColor,
                onNavigationClick = onBack,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        containerColor = taltenexWhite,
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = contentPadding.calculateTopPadding()),
        ) {
            // weight(1f) gives this column all the height left after the button column is
            // measured, so the buttons stay pinned at the bottom while the text and field scroll.
            // verticalScroll comes before padding, so the 16dp side inset lies inside the
            // scrolling area.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.profile_management_step2_headline),
                    style = regularL.copy(color = taltenexBluishGrey),
                )

                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.profile_management_step2_copy),
                    style = lightXs.copy(color = taltenexBlack),
                )

                Spacer(modifier = Modifier.height(24.dp))
                // The error shows only while state.passwordError is non-null, and the field is
                // disabled while state.isLoading is true. onPasswordChange receives only the new
                // value; the first callback argument is dropped.
                FormFieldWidget(
                    field = passwordField,
                    value = state.password,
                    error = state.passwordError,
                    showError = state.passwordError != null,
                    enabled = !state.isLoading,
                    options = FormFieldOptions(
                        maskInput = true,
                        imeAction = ImeAction.Done,
                    ),
                    actions = FormFieldActions(onFieldChange = { _, value -> onPasswordChange(value) }),
                )
            }
            // Not weighted and not scrolling, so it is measured at its natural height and always
            // stays visible under the scrolling column, even when the content above overflows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            ) {
                // Passes no enabled, unlike the delete button, so its enabled state doesn't
                // follow state.isLoading.
                DynamicHeightButtonWidget(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.profile_mydata_btn_stop_delete),
                    textStyle = regularXs,
                    backgroundColor = taltenexYellow,
                    borderColor = taltenexYellow,
                    contentColor = taltenexYellowForeColor,
                    icon = R.drawable.ic_arrow_right_18,
                    onClick = onStopDelete,
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Disabled while state.isLoading is true, so deletion can't be submitted again
                // during a pending request.
                DynamicHeightButtonWidget(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.profile_mydata_btn_delete_account),
                    textStyle = regularXs,
                    backgroundColor = taltenexYellow,
                    borderColor = taltenexYellow,
                    contentColor = taltenexYellowForeColor,
                    icon = R.drawable.ic_arrow_right_18,
                    enabled = !state.isLoading,
                    onClick = onDeleteAccount,
                )
                // Together with the column's 16dp bottom padding, this spacer leaves 32dp between
                // the delete button and the bottom edge.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Preview
@Composable
fun AccountDeletionVerificationScreenPreview() {
    // All callbacks fall back to their no-op defaults, and the state is a default
    // AccountDeletionState, so the preview shows whatever password, error and loading values those
    // defaults hold.
    AccountDeletionVerificationScreen(state = AccountDeletionState())
}
