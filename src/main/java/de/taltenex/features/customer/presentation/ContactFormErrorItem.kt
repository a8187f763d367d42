package de.taltenex.features.customer.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.lightXxs

// List item showing the generic error message in the contact form
val contactFormErrorItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.app_error_generic),
        modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
        style = lightXxs.copy(color = taltenexRed),
    )
}
