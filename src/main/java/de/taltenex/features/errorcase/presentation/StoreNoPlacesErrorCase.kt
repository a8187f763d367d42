/*
 * Builds the view shown when the store finder returns no places, made of a title, a message and an
 * image. It has no button or click callback.
 */
package de.taltenex.features.errorcase.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexYellow

@Composable
fun StoreNoPlacesErrorCase(modifier: Modifier = Modifier) {
    // Yellow is given as primaryColor here, whereas the other two error cases set it only as their
    // button's color.
    GenericErrorCase(
        title = stringResource(R.string.storefinder_list_empty_error_title),
        primaryColor = taltenexYellow,
        errorMessage = stringResource(R.string.storefinder_list_empty_error_copy),
        image = R.drawable.keine_suchergebnisse,
        modifier = modifier
    )
}

@Preview(showBackground = true, group = "ErrorCase", name = "Filialfinder keine Places")
@Composable
fun StoreNoPlacesErrorCasePreview() {
    StoreNoPlacesErrorCase()
}
