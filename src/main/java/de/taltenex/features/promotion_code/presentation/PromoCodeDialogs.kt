/*
 * Two Compose dialogs that offer a promotion code and report the user's choice through callbacks,
 * holding no state of their own. The store dialog shows the code as a barcode with the same string
 * as text beneath it. The cart dialog shows a headline and copy that includes the code. Both wrap
 * their content in DialogContainer and pass the same onDismiss to the container and to the cancel
 * button. Only the store dialog raises the activity window to full brightness while it is
 * composed, and it puts back the earlier value when it leaves.
 */
package de.taltenex.features.promotion_code.presentation

import android.app.Activity
import android.content.findActivity
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.features.core.presentation.BarcodeImage
import de.taltenex.features.core.presentation.DialogContainer
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGreenForeColor
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularM
import timber.log.Timber

/**
 * Upper end of the 0 to 1 scale used by WindowManager.LayoutParams.screenBrightness.
 */
private const val FULL_BRIGHTNESS = 1.0f

@Composable
fun AddPromoCodeAtStoreDialog(
    code: String,
    onAddToStore: () -> Unit,
    onDismiss: () -> Unit,
) {
    DialogContainer(onDismiss = onDismiss) {
        // Placed inside the dialog content so the brightness override lasts exactly as long as the
        // dialog is composed; dismissing it disposes the effect and restores the earlier level.
        FullBrightnessWhileVisible()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The readable text below repeats the same string that BarcodeImage receives, centered
            // across the full width.
            BarcodeImage(code)
            Text(
                text = code,
                modifier = Modifier.fillMaxWidth(),
                style = lightXxs.copy(color = taltenexBluishGrey),
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = stringResource(R.string.dialog_promocode_store),
            modifier = Modifier.fillMaxWidth(),
            style = lightXs.copy(color = taltenexBluishGrey),
            textAlign = TextAlign.Center
        )
        FixedHeightButtonWidget(
            label = stringResource(R.string.promotioncode_dialog_store_add),
            color = taltenexGreen,
            contentColor = taltenexGreenForeColor,
            onClick = onAddToStore
        )
        // Cancel reuses onDismiss, so tapping this button and dismissing through the container
        // lead to the same caller logic.
        FixedHeightButtonWidget(
            label = stringResource(R.string.cancel),
            color = taltenexWhite,
            contentColor = taltenexGreen,
            borderColor = taltenexGreen,
            onClick = onDismiss
        )
    }
}

@Preview(group = "PromotionCode", name = "AddPromoCodeAtStoreDialog")
@Composable
private fun AddPromoCodeAtStoreDialogPreview() {
    // Sample code and no-op callbacks, only for rendering the preview.
    AddPromoCodeAtStoreDialog("1234567890", {}, {})
}

@Composable
fun AddPromoCodeToCartDialog(
    code: String,
    onAddToCart: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Unlike the store dialog, this one shows no barcode and leaves screen brightness untouched.
    DialogContainer(onDismiss = onDismiss) {
        // Headline
        Text(
            text = stringResource(R.string.promotioncode_online_dialog_online_headline),
            modifier = Modifier.fillMaxWidth(),
            style = regularM.copy(color = taltenexBlack),
            textAlign = TextAlign.Center
        )

        // Body text 1
        Text(
            text = stringResource(R.string.promotioncode_online_dialog_online_copy),
            modifier = Modifier.fillMaxWidth(),
            style = lightXs.copy(color = taltenexBluishGrey),
            textAlign = TextAlign.Center
        )
        
        // Body text 2 with code
        Text(
            text = stringResource(R.string.promotioncode_online_dialog_online_copy_code, code),
            modifier = Modifier.fillMaxWidth(),
            style = lightXs.copy(color = taltenexBluishGrey),
            textAlign = TextAlign.Center
        )
        
        // The code itself is not passed here; the caller's onAddToCart must already know which
        // code to add.
        FixedHeightButtonWidget(
            label = stringResource(R.string.promotioncode_online_add_to_cart),
            color = taltenexGreen,
            contentColor = taltenexGreenForeColor,
            onClick = onAddToCart
        )
        FixedHeightButtonWidget(
            label = stringResource(R.string.cancel),
            color = taltenexWhite,
            contentColor = taltenexGreen,
            borderColor = taltenexGreen,
            onClick = onDismiss
        )
    }
}

@Preview(group = "PromotionCode", name = "AddPromoCodeToCartDialog")
@Composable
private fun AddPromoCodeToCartDialogPreview() {
    AddPromoCodeToCartDialog("ABC123", {}, {})
}

/**
 * Overrides the window brightness through a DisposableEffect: the current value is saved,
 * brightness is set to full, and the saved value is written back in onDispose.
 */
@Composable
private fun FullBrightnessWhileVisible() {
    val context = LocalContext.current
    // The activity may be null; in that case no effect is registered and brightness stays as it
    // is.
    val activity: Activity? = context.findActivity()

    // Keyed on the activity, so a new activity instance disposes the old effect, which restores
    // that window, and then sets up the new one.
    activity?.let { a ->
        DisposableEffect(a) {
            // Read before the override so it can be written back unchanged, including a negative
            // value, which means the window has no brightness override of its own.
            val previousBrightness = a.window.attributes.screenBrightness
            
            setBrightness(a, FULL_BRIGHTNESS)

            onDispose {
                setBrightness(a, previousBrightness)
            }
        }
    }
}

/**
 * The window applies changed layout params only when they are assigned back to window.attributes;
 * editing the object alone is not enough. Any exception is caught and logged at debug level, so a
 * failure leaves brightness as it was and the dialog still shows.
 */
private fun setBrightness(activity: Activity, brightness: Float) {
    try {
        val window: Window = activity.window
        var attributes: WindowManager.LayoutParams = activity.window.attributes
        
        attributes.screenBrightness = brightness
        window.attributes = attributes
    } catch (e: Exception) {
        // Something went wrong, e.g. App has no permission to modify WRITE_SETTINGS
        Timber.d("App has no WRITE_SETTINGS permission")
    }
}
