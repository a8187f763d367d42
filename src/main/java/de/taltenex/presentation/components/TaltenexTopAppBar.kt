/*
 * Wraps the Material3 TopAppBar with the app's title style, caller-chosen colours and a fixed 56
 * dp height. The title shows on a single line and is cut with an ellipsis. A navigation button
 * appears only when onNavigationClick is passed, and it uses the icon's paintId and
 * contentDescriptionId. contentColor tints both the title and the icon.
 */
package de.taltenex.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.regularM

/**
 * This is passed as expandedHeight below, which pins the bar height.
 */
private val ACTION_BAR_SIZE = 56.dp

@Composable
fun TaltenexTopAppBar(
    title: String,
    containerColor: Color,
    modifier: Modifier = Modifier,
    contentColor: Color = taltenexWhite,
    icon: NavigationIcon? = NavigationIcon.Back,
    onNavigationClick: (() -> Unit)? = null
) {
    // The same contentColor goes to the icon and title slots here and is also set directly on the
    // Text and Icon.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        navigationIconContentColor = contentColor,
        titleContentColor = contentColor
    )

    TopAppBar(
        title = {
            Text(
                text = title,
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = regularM
            )
        },
        modifier = modifier,
        navigationIcon = {
            // The navigation icon is only shown when a click handler is given
            if (onNavigationClick != null) {
                // Here icon must be non-null, which the default Back value meets. It is unwrapped
                // with !! only on this branch.
                IconButton(onClick = onNavigationClick) {
                    Icon(
                        painter = painterResource(id = icon!!.paintId),
                        contentDescription = stringResource(id = icon.contentDescriptionId),
                        tint = contentColor
                    )
                }
            }
        },
        expandedHeight = ACTION_BAR_SIZE,
        colors = colors
    )
}

@Preview(group = "Shared", name = "TaltenexTopAppBar", showBackground = true)
@Composable
fun TaltenexTopAppBarPreview() {
    // No icon is given, so the default Back is drawn, and it shows because a handler is passed.
    TaltenexTopAppBar(
        title = "Bestellungen",
        containerColor = taltenexYellow,
        contentColor = taltenexYellowForeColor,
        onNavigationClick = {}
    )
}
