/*
 * Shows the onboarding step that asks for notification permission, with a headline, a centred
 * image and two buttons. On Android 13 and later, the confirm button runs the runtime permission
 * request and then moves on through onSkip whatever the answer. On older versions it opens the
 * app's notification settings instead and leaves this screen in place. The skip button calls
 * onSkip directly, so the caller decides what comes next in both cases.
 */
package de.taltenex.features.onboarding.presentation

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexPink
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularL

@Composable
fun PushPermissionScreen(
    onSkip: () -> Unit = {},
) {
    val context = LocalContext.current
    // The result callback ignores whether permission was granted and always continues through
    // onSkip.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* User choice does not matter */ onSkip() }

    Column(
        Modifier
            .background(color = taltenexWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        Text(
            text = stringResource(R.string.onboarding_03_headline),
            modifier = Modifier.fillMaxWidth(),
            style = regularL.copy(taltenexBluishGrey),
            textAlign = TextAlign.Center
        )

        // This weighted spacer and the one below split the free height equally, keeping the image
        // centred between the headline and the buttons.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            modifier = Modifier.size(200.dp),
            painter = painterResource(R.drawable.onboarding_push),
            contentDescription = null
        )

        Spacer(modifier = Modifier.weight(1f))

        FixedHeightButtonWidget(
            stringResource(R.string.onboarding_03_next_confirm),
            color = taltenexPink,
            contentColor = taltenexWhite,
            onClick = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Opens the system notification page for this package and the "push" channel;
                    // onSkip is not called here, so the user comes back and taps skip to continue.
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, "push")
                    context.startActivity(intent)
                }
            },
        )

        Spacer(modifier = Modifier.height(16.dp))

        FixedHeightButtonWidget(
            stringResource(R.string.skip),
            color = taltenexWhite,
            contentColor = taltenexDarkGrey,
            borderColor = taltenexDarkGrey,
            onClick = onSkip
        )
    }
}

/**
 * Renders with the default no-op onSkip.
 */
@Preview
@Composable
fun PushPermissionScreenPreview() {
    PushPermissionScreen()
}
