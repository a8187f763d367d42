/*
 * Renders a password-reset request screen in Jetpack Compose: a top bar with back navigation, a
 * headline and explanatory copy, one email field and a send button. The screen keeps no state of
 * its own, since the email text, field errors, error visibility and loading flag all come from the
 * caller's ForgotPasswordState, and every user event goes back out through
 * ForgotPasswordScreenActions. The keyboard's Done action and the button both go through one
 * guarded send lambda. While loading, the field and button are disabled, a loader wraps the form,
 * and an overlay swallows touches over the content area.
 */
package de.taltenex.features.authentication.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.core.presentation.FormFieldActions
import de.taltenex.features.core.presentation.FormFieldOptions
import de.taltenex.features.core.presentation.FormFieldWidget
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

/**
 * Button colours are passed in rather than read from the theme, so the caller chooses them, as the
 * preview does with the yellow pair.
 */
@Composable
fun ForgotPasswordScreen(
    state: ForgotPasswordViewModel.ForgotPasswordState,
    buttonColor: Color,
    buttonTextColor: Color,
    actions: ForgotPasswordScreenActions = ForgotPasswordScreenActions()
) {
    val focusManager = LocalFocusManager.current
    // Shared by the button and the IME Done action, so both paths behave alike: nothing happens
    // while a request is loading. Otherwise focus is dropped from the email field before the send
    // callback runs.
    val onSendClick: () -> Unit = {
        if(!state.isLoading) {
            focusManager.clearFocus()
            actions.onSendClick()
        }
    }

    Scaffold(
        topBar = {
            Column(
                 modifier = Modifier
                 .onSizeChanged {
                     // Reports the measured height of the whole top-bar column, meaning the app
                     // bar plus its 1 dp divider, in pixels rather than dp. It fires again
                     // whenever that size changes.
                     actions.onTopBarHeightChanged(it.height)
                 },
                 verticalArrangement = Arrangement.Top,
                 horizontalAlignment = Alignment.Start
            )
            {
                TaltenexTopAppBar(
                    title = stringResource(R.string.forgot_password),
                    contentColor = taltenexWhite,
                    containerColor = taltenexBluishGrey,
                    icon = NavigationIcon.Back,
                    onNavigationClick = actions.onBackClick,
                )

                HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
            }
        },
        containerColor = taltenexWhite
    ) { paddingValues: PaddingValues ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            CenteredLoaderWidget(
                loading = state.isLoading
            ) {
                // The scaffold's padding is applied before verticalScroll, so the top-bar inset
                // stays outside the scrolling area. The 16 dp horizontal padding comes after it
                // and so lies inside the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(taltenexWhite)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = stringResource(R.string.forgot_password_headline),
                        style = regularM.copy(color = taltenexBluishGrey),
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.forgot_password_copy),
                        style = lightXs.copy(color = taltenexBluishGrey),
                    )

                    Spacer(Modifier.height(40.dp))
                    // The error message is looked up in state.fieldErrors under the key "logonId",
                    // and a missing key yields null. Done on the keyboard triggers the same
                    // guarded send as the button.
                    FormFieldWidget(
                        field = ForgotPasswordViewModel.EMAIL_FIELD,
                        value = state.email,
                        error = state.fieldErrors["logonId"],
                        showError = state.showFieldErrorMessages,
                        enabled = !state.isLoading,
                        options = FormFieldOptions(
                            imeAction = ImeAction.Done
                        ),
                        actions = FormFieldActions(
                            onFieldChange = actions.onFieldChange,
                            onFieldFocusLost = actions.onFieldFocusLost,
                            onImeAction = onSendClick
                        )
                    )
                    Spacer(Modifier.height(40.dp))
                    // It is disabled while loading as well, so the isLoading check inside
                    // onSendClick is a second guard for the button path.
                    FixedHeightButtonWidget(
                        label = stringResource(R.string.forgot_password_send_button),
                        icon = R.drawable.ic_arrow_right_24,
                        color = buttonColor,
                        contentColor = buttonTextColor,
                        enabled = !state.isLoading,
                        onClick = onSendClick,
                    )
                    Spacer(Modifier.height(24.dp))
                }
            }

            // The overlay exists only while loading and is drawn after the form, so it sits on top
            // of the content Box. Consuming each change in the Initial pass marks it consumed
            // before other handlers see it.
            if (state.isLoading) {
                // Overlay that consumes every pointer event while loading
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .pointerInput(Unit) {
                            awaitPointerEventScope {
                                // This loop has no exit of its own. It ends when the pointerInput
                                // coroutine is cancelled, which happens when isLoading turns false
                                // and the overlay leaves composition.
                                while (true) {
                                    val event =
                                        awaitPointerEvent(PointerEventPass.Initial)
                                    event.changes.forEach { it.consume() }
                                }
                            }
                        })
            }
        }
    }
}

/**
 * Design-time preview with a sample email and the default ForgotPasswordScreenActions instance, so
 * interactions in the preview call no app logic.
 */
@Preview(showBackground = true, name = "ForgotPasswordScreen")
@Composable
fun ForgotPasswordScreenPreview() {
    ForgotPasswordScreen(
        state = ForgotPasswordViewModel.ForgotPasswordState(
            email = "max.mustermann@example.com"
        ),
        buttonColor = taltenexYellow,
        buttonTextColor = taltenexYellowForeColor
    )
}
