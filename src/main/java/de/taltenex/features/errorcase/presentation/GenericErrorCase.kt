package de.taltenex.features.errorcase.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexBluishGrey

/**
 * Generic Error Case Page
 *
 * For convenience, this is taking an optional HxButtonVM for creating and placing a retry button
 *
 * @param errorMessage error message
 * @param image drawable image resource id
 * @param title optional header
 * @param primaryColor primary color
 * @param secondaryColor secondary color
 * @param button optional button
 */
@Composable
fun GenericErrorCase(
    modifier: Modifier = Modifier,
    errorMessage: String,
    @DrawableRes image: Int,
    title: String? = null,
    primaryColor: Color = taltenexBlue,
    secondaryColor: Color = taltenexBluishGrey,
    button: HxButtonVM? = null
) {
    // Chains fillMaxSize after the caller's modifier, so the error case always fills the space it
    // is given, whatever size the caller asks for.
    HalfScreenErrorCase(
        modifier = modifier.fillMaxSize(),
        errorMessage = errorMessage,
        imageRes = image,
        headline = title,
        headlineColor = primaryColor,
        textColor = secondaryColor,
        vm = button
    )
}

@Preview(name = "GenericErrorCase", showBackground = true, group = "ErrorCase")
@Composable
fun GenericErrorCasePreview() {
    // Title stays at its null default.
    GenericErrorCase(
        errorMessage = "something went wrong",
        image = R.drawable.keine_suchergebnisse,
        button = HxButtonVM(
            label = "reload",
            color = taltenexBlue,
            iconId = R.drawable.ic_retry_24,
            onClick = {}
        )
    )
}
