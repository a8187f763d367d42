/*
 * Builds the login screen in Compose from a LoginViewModel.LoginFormState and a LoginScreenActions
 * bundle. It keeps no state of its own apart from a remembered submit handler and the scroll
 * position. LoginScreen lays out a top bar whose measured height it reports back, then a scrolling
 * column with the login form above the forgot-password strip, all wrapped in a loader. User input
 * leaves only through the actions' callbacks, and the state that comes back sets field values,
 * errors and whether a submit is running. While isSubmitting is true, the fields and button are
 * disabled, the keyboard Done action is ignored and a transparent overlay swallows touches.
 */
package de.taltenex.features.authentication.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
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
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs

/**
 * Grey strip with a tappable forgot-password row. Because clickable comes before padding in the
 * chain, the 8 dp around the text and arrow is also part of the touch area.
 */
@Composable
private fun ForgotPasswordWidget(
    onClick: () -> Unit
) {
    val backgroundColor = taltenexLightGrey
    val textColor = taltenexBluishGrey
    
    Column (
        modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Matching 40 dp spacers above and below keep the row vertically centred in the strip.
        Spacer(Modifier.height(40.dp))
        
        Row (
            modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.forgot_password),
                style = regularXs.copy(color = textColor)
            )
            
            Spacer(Modifier.width(8.dp))
    
            // The arrow is tinted to the text colour. Its null description leaves it out of
            // accessibility, since the Text already carries the label.
            Image(
                painter = painterResource(R.drawable.ic_arrow_right_18),
                contentDescription = null,
                colorFilter = ColorFilter.tint(textColor)
            )
        }
        
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Renders the headline, the two form fields and the submit button. Every value, error and enabled
 * flag comes from state, and edits go out through the given callbacks.
 */
@Composable
private fun LoginFormWidget(
    state: LoginViewModel.LoginFormState,
    buttonColor: Color,
    buttonContentColor: Color,
    onFieldChange: (String, String) -> Unit,
    onFieldFocusLost: (String) -> Unit,
    onLoginClick: () -> Unit
) {
    val backgroundColor = taltenexWhite
    val textColor = taltenexBluishGrey
    val bottomWaveColor = taltenexLightGrey
    
    val focusManager = LocalFocusManager.current
    // The password field's Done key and the button share this submit handler. It is rebuilt
    // whenever state, the focus manager or the callback changes, so the isSubmitting check always
    // reads the current state.
    val onDone = remember(state, focusManager, onLoginClick) {
        fun () {
            // The button is disabled while submitting, but the keyboard action is not, so this
            // guard stops a Done press from starting a second login while one is running.
            if (state.isSubmitting) {
                return
            }
    
            // Focus is dropped from the fields before the login callback runs.
            focusManager.clearFocus()
            onLoginClick()
        }
    }
    
    // Main content area
    Column(
        modifier = Modifier.fillMaxWidth().background(backgroundColor)
    ) {
        // Only this inner column is padded, so the wave image below, which sits outside it, can
        // span the full width.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Spacer(Modifier.height(24.dp))
            
            Text(
                text = stringResource(R.string.login_headline),
                style = regularM.copy(color = textColor)
            )
            
            // Both fields look up their value and error under the keys "logonId" and "password",
            // so these strings must match the keys the state stores. Error text is shown only when
            // showFieldErrorMessages is set.
            Spacer(Modifier.height(32.dp))
            
            // Logon ID field
            FormFieldWidget(
                field = LoginViewModel.EMAIL_FIELD,
                value = state.valueOf("logonId"),
                error = state.fieldErrors["logonId"],
                showError = state.showFieldErrorMessages,
                enabled = state.isSubmitting.not(),
                options = FormFieldOptions(removeOptionalMarker = true),
                actions = FormFieldActions(
                    onFieldChange = onFieldChange,
                    onFieldFocusLost = onFieldFocusLost
                )
            )
            
            // The password field masks its input and shows a Done key whose action goes to the
            // same handler as the button.
            Spacer(Modifier.height(24.dp))
            
            // Password field
            FormFieldWidget(
                field = LoginViewModel.PASSWORD_FIELD,
                value = state.valueOf("password"),
                error = state.fieldErrors["password"],
                showError = state.showFieldErrorMessages,
                enabled = state.isSubmitting.not(),
                options = FormFieldOptions(
                    removeOptionalMarker = true,
                    maskInput = true,
                    imeAction = ImeAction.Done,
                ),
                actions = FormFieldActions(
                    onFieldChange = onFieldChange,
                    onFieldFocusLost = onFieldFocusLost,
                    onImeAction = onDone
                )
            )
            
            Spacer(Modifier.height(40.dp))
            
            // Submit button
            FixedHeightButtonWidget(
                label = stringResource(R.string.login_button),
                color = buttonColor,
                contentColor = buttonContentColor,
                icon = R.drawable.ic_arrow_right_24,
                enabled = (state.isSubmitting.not()),
                onClick = onDone
            )
            
            // The wave's graphicsLayer scaleX of -1 flips only what is drawn, around the image's
            // centre, and leaves its measured size and position unchanged.
            Spacer(Modifier.height(56.dp))
        }
        
        // Bottom wave, mirrored horizontally
        Image(
            painter = painterResource(R.drawable.ic_wave_bottom),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().graphicsLayer(scaleX = -1f),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(bottomWaveColor)
        )
    }
}

/**
 * Public entry point. The icon defaults to a back arrow and may be passed as null, and actions
 * defaults to LoginScreenActions(), whose callbacks this screen invokes as the user acts.
 */
@Composable
fun LoginScreen(
    state: LoginViewModel.LoginFormState,
    buttonColor: Color,
    buttonContentColor: Color,
    icon: NavigationIcon? = NavigationIcon.Back,
    actions: LoginScreenActions = LoginScreenActions()
) {
    // The top bar is wrapped in a Column so that onSizeChanged measures the bar and divider
    // together. The height passed to onTopBarHeightChanged is in pixels and is sent again each
    // time that size changes.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier.onSizeChanged { size ->
                    actions.onTopBarHeightChanged(size.height)
                }
            ) {
                // The bar's title reuses the login button's string resource.
                TaltenexTopAppBar(
                    title = stringResource(R.string.login_button),
                    containerColor = taltenexWhite,
                    contentColor = taltenexBluishGrey,
                    icon = icon,
                    onNavigationClick = actions.onBackClick
                )
                
                HorizontalDivider(
                    thickness = 1.dp,
                    color = taltenexGrey
                )
            }
        },
        containerColor = taltenexWhite,
    ) { innerPadding ->
        Box (
            modifier = Modifier.fillMaxSize()
        ) {
            // Loading indicator for submit action
            CenteredLoaderWidget(
                loading = state.isSubmitting
            ) {
                // Scaffold's inner padding is applied here, inside the loader, so the form starts
                // below the top bar while the outer Box still fills the whole content area for the
                // overlay.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(taltenexLightGrey)
                        .verticalScroll(rememberScrollState())
                ) {
                    LoginFormWidget(
                        state = state,
                        buttonColor = buttonColor,
                        buttonContentColor = buttonContentColor,
                        onFieldChange = actions.onFieldChange,
                        onFieldFocusLost = actions.onFieldFocusLost,
                        onLoginClick = actions.onLoginClick
                    )
    
                    // The strip sits in the same scroll column as the form, so it scrolls together
                    // with it.
                    ForgotPasswordWidget(
                        onClick = actions.onForgotPasswordClick
                    )
                }
            }
    
            // Transparent input blocker overlay
            if (state.isSubmitting) {
                // This overlay is placed after the loader content in the Box and matches the Box's
                // size, so it lies on top and receives touches aimed at the form while submitting.
                Box (
                    modifier = Modifier.matchParentSize().pointerInput(Unit) {
                        // The Unit key never restarts this loop. It ends only when isSubmitting
                        // turns false and the Box leaves composition, which cancels the coroutine.
                        awaitPointerEventScope {
                            while (true) {
                                // Reading in the Initial pass and consuming every change marks
                                // each touch as consumed early, so handlers that check consumption
                                // ignore it.
                                val event = awaitPointerEvent(PointerEventPass.Initial)
                                event.changes.forEach { it.consume() }
                            }
                        }
                    }
                )
            }
        }
    }
}

@Composable
@Preview(name = "LoginScreen", showBackground = true)
fun LoginScreenPreview() {
    // Preview with a prefilled logon id and the close icon, using the default actions.
    LoginScreen(
        state = LoginViewModel.LoginFormState("max.mustermann@example.com"),
        buttonColor = taltenexYellow,
        buttonContentColor = taltenexYellowForeColor,
        icon = NavigationIcon.Close
    )
}
