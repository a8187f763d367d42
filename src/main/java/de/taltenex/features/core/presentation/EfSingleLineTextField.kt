/*
 * Renders a single-line text field with a floating label, an optional password mask with a reveal
 * toggle, an error state and an optional length limit, all driven by EfTextFieldOptions and
 * EfTextFieldActions. EfSingleLineTextField keeps focus and reveal state locally and derives
 * colours from the options and focus through efTextFieldColors. It draws its own decoration around
 * BasicTextField's inner field. EfTrailingIcons and PasswordRevealToggle draw the trailing icons.
 * The toggle flips the reveal state held by the outer composable, which then switches the visual
 * transformation.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.regularXxs

/**
 * The caller owns the text: the field only shows value and reports edits through onValueChange.
 * Edits are dropped when read-only and cut to options.maxLength otherwise.
 */
@Composable
fun EfSingleLineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    options: EfTextFieldOptions = EfTextFieldOptions(),
    actions: EfTextFieldActions = EfTextFieldActions(),
) {

    // Updated only from onFocusChanged. It drives the border colour, the label position and the
    // focus-lost detection.
    var isFocused by remember { mutableStateOf(false) }
    // Local to this composition, so the password starts hidden each time the field enters
    // composition. It only matters when options.maskInput is true.
    var passwordRevealed by remember { mutableStateOf(false) }

    // Recomputed on every recomposition, so a change in focus or in the enabled or error flags
    // recolours the field at once.
    val colors = efTextFieldColors(options, isFocused)

    // The onValueChange filter also truncates pasted text. Pasting 10 characters with maxLength 8
    // keeps only the first 8.
    BasicTextField(
        value = value,
        onValueChange = { input ->
            if (!options.readOnly) onValueChange(input.truncatedTo(options.maxLength))
        },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .onFocusChanged { focus ->
                if (isFocused && !focus.isFocused) actions.onFocusLost()
                // Runs before isFocused is updated below. The check above compares the stored
                // previous state with the new one, so onFocusLost fires only on a
                // focused-to-unfocused change and not on repeated unfocused events.
                actions.onFocusChanged(focus.isFocused)
                isFocused = focus.isFocused
            },
        textStyle = regularXs.copy(color = colors.font),
        enabled = options.enabled,
        readOnly = options.readOnly,
        visualTransformation = if (options.maskInput && !passwordRevealed) {
            // Masking applies only to display; the value passed to onValueChange stays in plain
            // text.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        keyboardOptions = KeyboardOptions(
            capitalization = options.capitalization,
            keyboardType = if (options.maskInput) KeyboardType.Password else options.keyboardType,
            imeAction = options.imeAction,
        ),
        keyboardActions = terminatingKeyboardActions(actions.onImeAction),
        singleLine = true,
        cursorBrush = SolidColor(if (options.isError) taltenexRed else taltenexBlack),

        decorationBox = { innerTextField ->
            val isLabelActive = isFocused || value.isNotBlank()
            val shape = RoundedCornerShape(4.dp)
            val actionAdjustedTrailingPadding = ((listOf(options.isError, options.maskInput)
                .count { it }) * 36).dp

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background, shape)
                    .border(width = 1.dp, color = colors.border, shape = shape)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The end padding reserves 36dp per trailing icon so text does not run under them.
                // With isError and maskInput both true it is 2 × 36 = 72dp; with neither it is
                // 0dp.
                Box(Modifier
                    .fillMaxSize()
                    .padding(end = actionAdjustedTrailingPadding),
                    contentAlignment = Alignment.CenterStart) {
                    // The small label keeps its space even when hidden, because alpha 0 still lays
                    // it out. As a result, the text line does not jump when the label becomes
                    // active.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier.alpha(if (isLabelActive) 1f else 0f),
                            style = regularXxs.copy(color = when {
                                options.isError -> taltenexRed
                                else -> colors.font
                            })
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        innerTextField()
                    }
                    // While the field is unfocused and blank, a larger copy of the label is drawn
                    // over the same box as a placeholder. The small label above is invisible at
                    // that time.
                    if (!isLabelActive) {
                        Text(
                            text = label,
                            modifier = Modifier.offset(y = 4.dp),// move label to vertical center of text field
                            style = regularXs.copy(color = colors.font))
                    }
                }
                // Placed in the outer box, outside the padded inner box, so the icons sit in the
                // space reserved by actionAdjustedTrailingPadding.
                EfTrailingIcons(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    options = options,
                    iconColor = colors.font,
                    passwordRevealed = passwordRevealed,
                    onTogglePasswordVisibility = { passwordRevealed = !passwordRevealed },
                )
            }
        })
}

/**
 * Shows the error icon first and then the reveal toggle. Each appears only when its option is set.
 */
@Composable
private fun EfTrailingIcons(
    modifier: Modifier,
    options: EfTextFieldOptions,
    iconColor: Color,
    passwordRevealed: Boolean,
    onTogglePasswordVisibility: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (options.isError) {
            Image(
                painter = painterResource(R.drawable.round_error_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(taltenexRed),
            )
        }
        if (options.maskInput) {
            // The gap is added only when both icons are shown.
            if (options.isError) Spacer(modifier = Modifier.width(12.dp))
            // Disabled when the field is disabled or read-only, so the reveal state cannot change
            // there.
            PasswordRevealToggle(
                revealed = passwordRevealed,
                enabled = options.enabled && !options.readOnly,
                iconColor = iconColor,
                onToggle = onTogglePasswordVisibility,
            )
        }
    }
}

/**
 * The content description names the action the next tap performs: hide while revealed, show while
 * masked.
 */
@Composable
private fun PasswordRevealToggle(
    revealed: Boolean,
    enabled: Boolean,
    iconColor: Color,
    onToggle: () -> Unit,
) {
    val description = stringResource(
        if (revealed) R.string.profile_a11y_hide_password else R.string.profile_a11y_show_password,
    )
    Image(
        painter = painterResource(if (revealed) {
            R.drawable.ic_4_visibility_on
        } else {
            R.drawable.ic_4_visibility_off
        }),
        contentDescription = description,
        modifier = Modifier.clickable(enabled = enabled, onClick = onToggle),
        colorFilter = ColorFilter.tint(iconColor),
    )
}

/**
 * Border priority is error, then focus, then the default. A focused field in error gets a red
 * border, not a black one. Background and text colour depend only on enabled.
 */
private fun efTextFieldColors(options: EfTextFieldOptions, isFocused: Boolean): EfTextFieldColors =
    EfTextFieldColors(
        border = when {
            options.isError -> taltenexRed
            isFocused -> taltenexBlack
            else -> taltenexBluishGrey
        },
        background = if (options.enabled) taltenexWhite else taltenexLightGrey,
        font = if (options.enabled) taltenexBlack else taltenexBluishGrey,
    )

/**
 * With no callback the platform defaults are kept. Otherwise Done, Go, Search and Send all invoke
 * the same callback, and the other IME actions keep their default handling.
 */
private fun terminatingKeyboardActions(onImeAction: (() -> Unit)?): KeyboardActions =
    if (onImeAction == null) KeyboardActions.Default
    else KeyboardActions(
        onDone = { onImeAction() },
        onGo = { onImeAction() },
        onSearch = { onImeAction() },
        onSend = { onImeAction() },
    )

/**
 * A null maxLength means no limit. Otherwise take keeps the first maxLength characters, for
 * example "abcdef" with 4 gives "abcd". maxLength must not be negative, since take rejects a
 * negative count with an exception.
 */
private fun String.truncatedTo(maxLength: Int?): String = when (maxLength) {
    null -> this
    else -> take(maxLength)
}
