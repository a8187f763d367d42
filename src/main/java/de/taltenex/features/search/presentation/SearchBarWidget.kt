/*
 * Draws a search bar as a white pill-shaped row inside a coloured full-width strip, and keeps no
 * state of its own. The caller passes the query text and whether search is active, and gets every
 * edit, focus change, search and barcode tap back through callbacks. When inactive, the bar shows
 * a search icon, an empty field and a barcode button. When active, it shows a back arrow, the
 * query, and a clear button once the query has non-blank text. Focusing the field reports true
 * through onFocusChange, so the caller is expected to set isActive and feed the typed text back as
 * defaultValue.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.inputSearch
import de.taltenex.presentation.theme.searchPlaceholder

@Composable
fun SearchBarWidget(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    defaultValue: String,
    backgroundColor: Color = taltenexBlue,
    statusBarPadding: Boolean = true,
    onValueChange: (String) -> Unit = {},
    onSearch: () -> Unit = {},
    onFocusChange: (Boolean) -> Unit = {},
    onBarcodeClick: () -> Unit = {},
) {
    // The keyboard controller can be null, so it is only used through safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The background comes before statusBarsPadding, so the colour also fills behind the status
    // bar, and the fixed padding is added on top of that inset.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .then(if (statusBarPadding) Modifier.statusBarsPadding() else Modifier)
            .padding(start = 8.dp, top = 10.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexWhite, shape = CircleShape)
                .padding(start = 16.dp, end = 16.dp)
                .height(36.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!isActive) {
                Image(
                    painter = painterResource(R.drawable.ic_search_grey_24dp),
                    contentDescription = ""
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_back_grey_24dp),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // The field's focus listener only reports gaining focus, so leaving search
                        // must send onFocusChange(false) itself after focus is cleared, then empty
                        // the query.
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onFocusChange(false)
                        onValueChange("")
                    }
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // This is the only weighted child, so it takes all width left after the icons and
            // spacers; the value 3 only matters relative to other weights.
            Box(
                modifier = Modifier
                    .weight(3f)
                    .background(taltenexWhite),
                contentAlignment = Alignment.TopStart
            ) {
                BasicTextField(
                    value = if (isActive) defaultValue else "",
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            // Losing focus sends nothing here, which is why the back and clear
                            // actions report false explicitly.
                            if (it.isFocused) {
                                onFocusChange(true)
                            }
                        },
                    textStyle = inputSearch,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            onSearch()
                        }
                    ),
                    singleLine = true,
                )

                // The hint is stacked over the field in the same Box and follows defaultValue, not
                // the shown text.
                if (defaultValue.isEmpty()) {
                    Text(
                        text = stringResource(R.string.toolbar_search_hint),
                        style = searchPlaceholder
                    )
                }
            }

            // The trailing slot depends on both inputs: active with "tea" shows the clear button,
            // active with " " shows nothing, and inactive shows the barcode button regardless of
            // text.
            if (isActive && defaultValue.isNotBlank()) {
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(R.drawable.ic_close_24dp),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // Clear empties the query and reports false but, unlike the back arrow,
                        // neither hides the keyboard nor clears focus.
                        onValueChange("")
                        onFocusChange(false)
                    }
                )
            } else if (!isActive) {
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(R.drawable.ic_barcode_grey),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        onBarcodeClick()
                    }
                )
            }
        }
    }
}
