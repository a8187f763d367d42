/*
 * Renders a modal confirmation dialog with a headline, supporting text and two text-button
 * actions, using the text styles and colors declared at file level. The public composable places a
 * rounded white Surface inside BasicAlertDialog, then stacks the headline, a spacer, the body text
 * and a right-aligned button row in a Column. The dismiss button and any platform dismiss request
 * (back press or tap outside) both call onDismiss, while the confirm button calls onConfirm. The
 * dialog stays visible while it is composed, so callers must stop composing it from these
 * callbacks.
 */
package de.taltenex.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite

private val TitleStyle =
    TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Medium, fontSize = 20.sp)

private val SupportingTextStyle =
    TextStyle(fontFamily = FontFamily.Default, fontSize = 16.sp)

/**
 * 0.0892.em scales with font size, so at 14sp it gives about 1.25sp of letter spacing.
 */
private val ButtonStyle =
    TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.0892.em
    )

/**
 * Title and body colors are both black at 87% alpha but are kept as separate values, so changing
 * one leaves the other unchanged.
 */
private val TitleColor: Color = Color.Black.copy(alpha = 0.87f)
private val TextColor: Color = Color.Black.copy(alpha = 0.87f)

@Composable
private fun DialogButton(label: String, onClick: () -> Unit) {
    // Kotlin's uppercase() is locale-invariant, so a label such as "Entfernen" is shown as
    // "ENTFERNEN" whatever the device locale is.
    TextButton(onClick = onClick) {
        Text(
            text = label.uppercase(),
            color = taltenexBluishGrey,
            style = ButtonStyle
        )
    }
}

@Composable
fun TaltenexAlertDialog(
    headline: String,
    text: String,
    confirmLabel: String,
    dismissLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // With usePlatformDefaultWidth off, the platform's default dialog width no longer applies, and
    // the 24dp horizontal padding sets the side margins instead.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.Companion.padding(horizontal = 24.dp),
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = taltenexWhite,
            shadowElevation = 6.dp
        ) {
            // Only the top is padded here, so the bottom gap comes solely from the button row's
            // 3dp bottom padding.
            Column(
                modifier = Modifier.Companion.padding(top = 21.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // Headline
                Text(
                    text = headline,
                    modifier = Modifier.Companion
                        .padding(horizontal = 24.dp)
                        .semantics { heading() },
                    color = TitleColor,
                    style = TitleStyle
                )

                // Title spacing
                Spacer(Modifier.Companion.height(12.dp))

                // Supporting text
                Text(
                    text = text,
                    modifier = Modifier.Companion.padding(horizontal = 24.dp),
                    color = TextColor,
                    style = SupportingTextStyle
                )

                // Buttons
                Row(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(
                            start = 8.dp,
                            top = 6.dp,
                            end = 8.dp,
                            bottom = 3.dp
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    verticalAlignment = Alignment.Top
                ) {
                    // The Row lays children out in call order and pushes them to the end, so
                    // confirm sits to the left of dismiss with 8dp between them.
                    DialogButton(confirmLabel, onConfirm)
                    DialogButton(dismissLabel, onDismiss)
                }
            }
        }
    }
}

/**
 * Shows the dialog with sample labels and no-op callbacks, so neither button does anything in the
 * preview.
 */
@Preview(name = "TaltenexAlertDialog", group = "Shared")
@Composable
fun TaltenexAlertDialogPreview() {
    TaltenexAlertDialog(
        headline = "Family Card entfernen?",
        text = "Möchten Sie Ihre Family Card wirklich entfernen?",
        confirmLabel = "Entfernen",
        dismissLabel = "Abbrechen",
        onConfirm = {},
        onDismiss = {}
    )
}
