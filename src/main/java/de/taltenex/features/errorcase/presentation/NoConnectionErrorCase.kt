/*
 * Shows a no-connection error state by passing a resolved message, a fixed illustration and a
 * reload button model to GenericErrorCase, and adds a preview.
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
fun NoConnectionErrorCase(
    modifier: Modifier = Modifier,
    color: Color,
    messageRes: Int = R.string.errorcase_no_connection_errormessage,
    onReload: (() -> Unit) = {},
) {

    // messageRes is resolved here during composition, so it must name a valid string resource;
    // with the default onReload the button does nothing.
    GenericErrorCase(
        modifier = modifier,
        errorMessage = stringResource(messageRes),
        image = R.drawable.keine_internetverbindung,
        button = HxButtonVM(
            label = stringResource(R.string.reload_button),
            color = color,
            iconId = R.drawable.ic_retry_24,
            onClick = { onReload() }
        )
    )
}

@Preview(group = "ErrorCase", name = "Filialfinder kein Internet", showBackground = true)
@Composable
fun StoreNoConnectionErrorCasePreview() {
    // Only color is passed, so every other parameter keeps its default.
    NoConnectionErrorCase(
        color = taltenexYellow,
    )
}
