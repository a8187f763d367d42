/*
 * Shows a no-data error state through GenericErrorCase with the same illustration and reload
 * button as NoConnectionErrorCase, but with a fixed message that callers cannot replace, and adds
 * a preview.
 */
package de.taltenex.features.errorcase.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.presentation.theme.taltenexYellow

@Composable
fun NoDataErrorCase(
    modifier: Modifier = Modifier,
    color: Color,
    onReload: (() -> Unit) = {},
) {

    // Tapping the button calls onReload, which does nothing by default.
    GenericErrorCase(
        modifier = modifier,
        errorMessage = stringResource(R.string.errorcase_errormessage),
        image = R.drawable.keine_internetverbindung,
        button = HxButtonVM(
            label = stringResource(R.string.reload_button),
            color = color,
            iconId = R.drawable.ic_retry_24,
            onClick = { onReload() }
        )
    )
}

@Preview(group = "ErrorCase", name = "keine Daten", showBackground = true)
@Composable
fun NoDataErrorCasePreview() {
    // The preview passes only color, so modifier and onReload keep their defaults.
    NoDataErrorCase(
        color = taltenexYellow,
    )
}
