/*
 * Builds the store-finder not-found error view by passing a fixed message, image and yellow
 * arrow-icon button to GenericErrorCase. Each button press is forwarded to the caller's
 * onButtonClicked, which by default does nothing.
 */
package de.taltenex.features.errorcase.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.presentation.theme.taltenexYellow

@Composable
fun Store404ErrorCase(onButtonClicked: () -> Unit = {}) {
    // No modifier is taken, so callers cannot place or size this view.
    GenericErrorCase(
        button = HxButtonVM(
            stringResource(R.string.errorcase_404_buttontext),
            color = taltenexYellow,
            iconId = R.drawable.ic_arrow_right_18,
            onClick = { onButtonClicked() }
        ),
        errorMessage = stringResource(R.string.errorcase_404_errormessage),
        image = R.drawable.force_update
    )
}

@Preview(showBackground = true, group = "ErrorCase", name = "Filialfinder Nicht gefunden")
@Composable
fun Store404ErrorCasePreview() {
    // Called with the default empty handler, so the button does nothing in the preview.
    Store404ErrorCase()
}
