/*
 * Shows the onboarding step that asks for location access: a headline, an image, a red button that
 * opens the system permission dialog and an outlined skip button. Both paths end in the same
 * caller-supplied onClick. The confirm path calls it from the permission result callback and the
 * skip path calls it at once, so the caller moves on whatever the user decides.
 */
package de.taltenex.features.onboarding.presentation

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularL

@Composable
fun LocationPermissionScreen(onClick: () -> Unit = {}) {
    // The launcher's result callback is registered once. Reading onClick through this state makes
    // that callback invoke the lambda from the latest recomposition rather than the one captured
    // first.
    val currentOnClick by rememberUpdatedState(onClick)
    // The result map of per-permission grant flags is ignored, so currentOnClick runs whether
    // access was granted, denied or the dialog was dismissed.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions(), onResult = { _ -> currentOnClick() })
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(color = taltenexWhite)
            .padding(16.dp)
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        Text(
            text = stringResource(id = R.string.onboarding_02_headline),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = regularL.copy(color = taltenexBluishGrey)
        )

        // This spacer and the one after the image share the leftover height equally. That centers
        // the image between headline and buttons and pushes both buttons to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.onboarding_standort),
            contentDescription = null,
            modifier = Modifier.size(200.dp)
        )

        Spacer(modifier = Modifier.weight(1f))

        // Fine and coarse location are requested together in one dialog. On recent Android
        // versions the user may grant only approximate (coarse) access, and that still ends in
        // onClick through the result callback.
        FixedHeightButtonWidget(
            label = stringResource(id = R.string.onboarding_02_next_confirm),
            contentColor = taltenexWhite,
            color = taltenexRed,
            onClick = { launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Skipping calls onClick directly, without showing any permission dialog.
        FixedHeightButtonWidget(
            label = stringResource(id = R.string.skip),
            contentColor = taltenexDarkGrey,
            color = taltenexWhite,
            borderColor = taltenexDarkGrey,
            onClick = onClick
        )
    }
}

@Composable
@Preview
fun LocationPermissionScreenPreview() = LocationPermissionScreen()
