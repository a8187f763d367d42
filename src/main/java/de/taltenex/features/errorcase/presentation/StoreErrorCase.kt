/*
 * Builds the general store-finder error view with a yellow reload button, handing a fixed message
 * and image to GenericErrorCase. Unlike Store404ErrorCase, it forwards the caller's modifier.
 */
package de.taltenex.features.errorcase.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.presentation.theme.taltenexYellow

@Composable
fun StoreErrorCase(
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit = {}
) {
    // The onClick lambda calls onButtonClicked on each press, so retry logic lives entirely with
    // the caller. With the default empty handler, pressing the button does nothing.
    GenericErrorCase(
        button = HxButtonVM(
            stringResource(R.string.reload_button),
            color = taltenexYellow,
            iconId = R.drawable.ic_retry_24,
            onClick = { onButtonClicked() }
        ),
        errorMessage = stringResource(R.string.errorcase_errormessage),
        image = R.drawable.keine_internetverbindung,
        modifier = modifier
    )
}

@Preview(showBackground = true, group = "ErrorCase", name = "Filialfinder generell")
@Composable
fun StoreErrorCasePreview() {
    StoreErrorCase()
}
