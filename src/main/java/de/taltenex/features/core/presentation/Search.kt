/*
 * Draws a pill-shaped, single-line search bar whose text is owned by the caller: it shows
 * defaultValue and reports each edit through onValueChange. Pressing the keyboard's Done action
 * hides the keyboard, clears focus and then calls onSearch. A clear icon appears only while the
 * text is not blank; tapping it hides the keyboard and calls onClear. While the text is blank, a
 * placeholder is drawn over the empty field.
 */
package de.taltenex.features.core.presentation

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.inputSearch
import de.taltenex.presentation.theme.searchPlaceholder

@Composable
fun Search(
    defaultValue: String,
    onValueChange: (String) -> Unit = {},
    onSearch: () -> Unit = {},
    onClear: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The outer row only adds 8dp of end padding around the bar. testTagsAsResourceId exposes
    // Compose test tags as resource ids for UI automation tools.
    Row(
        Modifier
            .fillMaxWidth()
            .semantics { testTagsAsResourceId = true }
            .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The background is drawn before the horizontal padding, so the white pill also covers the
        // padded edges. A CircleShape on a 36dp-high row gives fully rounded ends.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = taltenexWhite, shape = CircleShape)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .height(36.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search_grey_24dp),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(16.dp))

            // This box is the only weighted child of the row, so it takes all the width left after
            // the icons and spacers. The value 3f therefore has no effect relative to any other
            // weight. Stacking the field and the placeholder in one box puts the placeholder on
            // top of the field.
            Box(
                modifier = Modifier
                    .weight(3f)
                    .background(taltenexWhite),
                contentAlignment = Alignment.TopStart
            ) {

                // The field keeps no text of its own. With the default no-op onValueChange, typing
                // changes nothing on screen until the caller feeds a new defaultValue back in.
                BasicTextField(
                    value = defaultValue,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth(),
                    textStyle = inputSearch,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            onSearch()
                        }
                    ),
                    singleLine = true,
                )

                // Placeholder shown while the field is empty
                if (defaultValue.isBlank())
                    // isBlank also matches text made only of spaces, so the placeholder is drawn
                    // over such input.
                    Text(
                        stringResource(
                            id = R.string.store_finder_search_placeholder
                        ),
                        style = searchPlaceholder,
                    )
            }

            // The icon and its spacer leave the layout as soon as the text is blank. This happens
            // only if onClear, or the caller's state, actually empties defaultValue. Unlike Done,
            // a tap here does not clear focus.
            if (defaultValue.isNotBlank()) {
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    modifier = Modifier.clickable(
                        onClick = {
                            keyboardController?.hide()
                            onClear()
                        }
                    ),
                    painter = painterResource(id = R.drawable.ic_close_24dp),
                    contentDescription = ""
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SearchPreview() {
    Row(
        Modifier
            .fillMaxWidth()
            .background(taltenexGrey),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A fixed non-blank value shows the clear icon and hides the placeholder. The callbacks
        // stay no-ops, so the preview cannot be edited.
        Search("Suche...")
    }
}
