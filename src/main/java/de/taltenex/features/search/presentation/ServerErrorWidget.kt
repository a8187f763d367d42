/*
 * Shows the generic error screen with the search error headline, error text and an offline image.
 * Its reload button, drawn in the caller's color with a retry icon, runs the caller's onClick.
 */
package de.taltenex.features.search.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.errorcase.presentation.GenericErrorCase

@Composable
fun ServerErrorWidget(
    color: Color,
    onClick: () -> Unit,
) {
    val buttonVM = HxButtonVM(
        label = stringResource(R.string.reload_button),
        color = color,
        iconId = R.drawable.ic_retry_24,
        onClick = onClick
    )

    GenericErrorCase(
        title = stringResource(R.string.search_error_headline),
        errorMessage = stringResource(R.string.search_error_copy),
        button = buttonVM,
        image = R.drawable.keine_internetverbindung
    )
}
