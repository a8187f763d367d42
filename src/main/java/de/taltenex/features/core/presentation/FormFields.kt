/*
 * Renders one schema-described form field as a Compose widget, picking a dropdown, a multi-line
 * text area or a single-line text field from the field's component type. FormFieldWidget only
 * dispatches; the text path goes through FormTextFieldWidget, which works out the read-only and
 * error state and places either an error message or helper text under the input. The dropdown
 * shows a read-only outlined field with a clickable overlay that opens a bottom sheet of options.
 * No widget owns the value: every edit or selection is reported through actions.onFieldChange with
 * the field id, and the caller must pass the new value back in as value. Transient UI state, such
 * as focus in the text area and whether the sheet is open, is remembered per field id.
 */
package de.taltenex.features.core.presentation

import android.content.userLocale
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.FormComponentType
import de.taltenex.features.core.domain.data.model.FormField
import de.taltenex.features.core.domain.data.model.toComposeKeyboardType
import de.taltenex.features.customer.presentation.ContactFormViewModel
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.regularXxs
import de.taltenex.view.shared.SelectorState

/**
 * Renders a single dynamic form field from schema metadata.
 *
 * @param field Parsed schema field metadata.
 * @param value Current field value.
 * @param error Optional active validation error.
 * @param showError True when validation errors should be displayed.
 * @param enabled True if user interaction is enabled.
 * @param options Field-specific rendering flags.
 * @param actions Event callbacks for change, focus loss and IME actions.
 */
@Suppress("AssignedValueIsNeverRead")
@Composable
fun FormFieldWidget(
    field: FormField,
    value: String,
    error: ContactFormViewModel.ContactFormFieldError?,
    showError: Boolean,
    enabled: Boolean,
    options: FormFieldOptions = FormFieldOptions(),
    actions: FormFieldActions = FormFieldActions(),
) {
    // Each component type maps to exactly one widget; TEXTAREA and INPUT share the text path,
    // which tells them apart again by component type.
    when (field.componentType) {
        FormComponentType.DROPDOWN -> FormDropdownFieldWidget(
            field = field,
            value = value,
            error = error,
            showError = showError,
            enabled = enabled,
            options = options,
            actions = actions,
        )

        FormComponentType.TEXTAREA,
        FormComponentType.INPUT -> FormTextFieldWidget(
            field = field,
            value = value,
            error = error,
            showError = showError,
            enabled = enabled,
            options = options,
            actions = actions,
        )
    }
}

/**
 * Renders standard text-based fields using the shared text field components.
 *
 * @param field Parsed schema field metadata.
 * @param value Current field value.
 * @param error Optional active validation error.
 * @param showError True when validation errors should be displayed.
 * @param enabled True if user interaction is enabled.
 * @param options Field-specific rendering flags and keyboard actions.
 * @param actions Event callbacks for changes and focus handling.
 */
@Composable
private fun FormTextFieldWidget(
    field: FormField,
    value: String,
    error: ContactFormViewModel.ContactFormFieldError?,
    showError: Boolean,
    enabled: Boolean,
    options: FormFieldOptions,
    actions: FormFieldActions,
) {
    // The helper text is resolved with the field's max length as its argument, or 0 when the
    // schema sets no max length.
    val helperText = field.helperTextKey?.let { stringByName(it, field.maxLength ?: 0) }
    // The error's value is passed as the argument of its message, so the text can name the failing
    // value.
    val errorMessage = error?.let { stringByName(it.messageKey, it.value) }
    // A missing prefill or a null readonly flag counts as editable, because only an explicit true
    // makes the field read-only.
    val readOnly = !enabled || field.prefill?.readonly == true
    // hasError drives the red styling of the input whenever an error exists; showError only
    // decides whether the message text appears below it.
    val hasError = error != null

    Column {
        if (field.componentType == FormComponentType.TEXTAREA) {
            FormMultiLineTextFieldWidget(
                field = field,
                value = value,
                readOnly = readOnly,
                enabled = enabled,
                hasError = hasError,
                options = options,
                actions = actions,
            )
        } else {
            FormSingleLineTextFieldWidget(
                field = field,
                value = value,
                readOnly = readOnly,
                enabled = enabled,
                hasError = hasError,
                options = options,
                actions = actions,
            )
        }

        // At most one line is shown below the input, and the error message takes precedence. When
        // errors are hidden or the message resolves blank, the helper text is shown instead.
        if (showError && hasError && !errorMessage.isNullOrBlank()) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                style = regularXxs.copy(color = taltenexRed),
            )
        } else if (!helperText.isNullOrBlank()) {
            Text(
                text = helperText,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                style = regularXxs.copy(color = taltenexBluishGrey),
            )
        }
    }
}

/**
 * Renders single-line form fields backed by EF text field composables.
 *
 * @param field Parsed schema field metadata.
 * @param value Current field value.
 * @param readOnly True when the field should not be editable.
 * @param enabled True if user interaction is enabled.
 * @param hasError True when the field is in an error state.
 * @param options Field-specific rendering flags and keyboard actions.
 * @param actions Event callbacks for changes and focus handling.
 */
@Composable
private fun FormSingleLineTextFieldWidget(
    field: FormField,
    value: String,
    readOnly: Boolean,
    enabled: Boolean,
    hasError: Boolean,
    options: FormFieldOptions,
    actions: FormFieldActions,
) {
    // The placeholder doubles as the field label, with the optional marker stripped when the
    // options ask for it.
    val placeholder = stringByName(field.placeholderKey).withoutOptionalMarker(options.removeOptionalMarker)

    // The max length is handed to the shared single-line field here, whereas the text area
    // enforces its limit in its own change handler.
    EfSingleLineTextField(
        value = value,
        onValueChange = { actions.onFieldChange(field.id, it) },
        label = placeholder,
        options = EfTextFieldOptions(
            isError = hasError,
            enabled = enabled,
            readOnly = readOnly,
            keyboardType = field.keyboardType.toComposeKeyboardType(),
            capitalization = field.autocapitalization.toKeyboardCapitalization(),
            imeAction = options.imeAction,
            maxLength = field.maxLength,
            maskInput = options.maskInput,
        ),
        actions = EfTextFieldActions(
            onImeAction = actions.onImeAction,
            onFocusLost = { actions.onFieldFocusLost(field.id) },
        ),
    )
}

/**
 * Renders textarea fields using a [BasicTextField] with multi-line configuration.
 *
 * @param field Parsed schema field metadata.
 * @param value Current field value.
 * @param readOnly True when the field should not be editable.
 * @param enabled True if user interaction is enabled.
 * @param hasError True when the field is in an error state.
 * @param options Field-specific rendering flags.
 * @param actions Event callbacks for changes and focus handling.
 */
@Composable
private fun FormMultiLineTextFieldWidget(
    field: FormField,
    value: String,
    readOnly: Boolean,
    enabled: Boolean,
    hasError: Boolean,
    options: FormFieldOptions,
    actions: FormFieldActions,
) {
    // Keyed by field id, so the focus flag starts fresh when this composable is reused for a
    // different field.
    var isFocused by remember(field.id) { mutableStateOf(false) }
    val textColor = taltenexBlack
    // Error takes priority over focus, so a focused field in error keeps its red border.
    val borderColor = when {
        hasError -> taltenexRed
        isFocused -> taltenexBlack
        else -> taltenexBluishGrey
    }
    val placeholder = stringByName(field.placeholderKey).withoutOptionalMarker(options.removeOptionalMarker)
    // The placeholder turns into a small top label once the field is focused or holds non-blank
    // text. Otherwise it is shown at body size and the editable text is not composed.
    val showLabel = isFocused || value.isNotBlank()

    BasicTextField(
        value = value,
        onValueChange = { input ->
            if (!readOnly) {
                // Input longer than the limit is cut to its first maxLength characters, so with a
                // limit of 5, pasting "abcdefg" reports "abcde".
                val maxLengthValue = field.maxLength
                val chunked = if (maxLengthValue != null) {
                    input.take(maxLengthValue.toInt())
                } else {
                    input
                }
                // In read-only mode this is never reached, so edits are dropped without any
                // callback.
                actions.onFieldChange(field.id, chunked)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 220.dp)
            .onFocusChanged { state ->
                if (isFocused && !state.isFocused) {
                    // Fires only on a transition from focused to unfocused, so the first focus
                    // event, which reports unfocused, does not count as focus loss.
                    actions.onFieldFocusLost(field.id)
                }
                // This runs after the check above, because updating first would overwrite the
                // previous state that the transition test compares against.
                isFocused = state.isFocused
            },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = regularXs.copy(color = textColor),
        keyboardOptions = KeyboardOptions(
            capitalization = field.autocapitalization.toKeyboardCapitalization(),
            keyboardType = field.keyboardType.toComposeKeyboardType(),
            imeAction = ImeAction.Default,
        ),
        minLines = TEXTAREA_MIN_LINES,
        cursorBrush = SolidColor(if (hasError) taltenexRed else taltenexBlack),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        taltenexWhite,
                        RoundedCornerShape(4.dp),
                    )
                    .border(
                        width = 1.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(4.dp),
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // While in error, 36 dp is kept free at the right edge of the content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = if (hasError) 36.dp else 0.dp),
                ) {
                    // This single Text acts as the large placeholder when the field is empty and
                    // unfocused, with 8 dp vertical padding. Otherwise it acts as the small label
                    // above the text, red when in error.
                    Text(
                        text = placeholder,
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = if (showLabel) 0.dp else 8.dp),
                        style = if (showLabel) {
                            regularXxs.copy(color = if (hasError) taltenexRed else taltenexBlack)
                        } else {
                            regularXs.copy(color = taltenexBlack)
                        },
                    )

                    // The editable text is composed only together with the small label, so an
                    // empty, unfocused text area shows nothing but the placeholder.
                    if (showLabel) {
                        Spacer(modifier = Modifier.height(2.dp))
                        innerTextField()
                    }
                }
            }
        },
    )
}

/**
 * Renders the dropdown field using [OutlinedTextField] and a [BottomSheetWidget] selection sheet.
 *
 * @param field Parsed schema field metadata.
 * @param value Current dropdown value.
 * @param error Active dropdown error if present.
 * @param showError True when errors are allowed to be shown.
 * @param enabled True if user interaction is enabled.
 * @param options Field-specific rendering flags.
 * @param actions Event callbacks for changes and focus handling.
 */
@Composable
private fun FormDropdownFieldWidget(
    field: FormField,
    value: String,
    error: ContactFormViewModel.ContactFormFieldError?,
    showError: Boolean,
    enabled: Boolean,
    options: FormFieldOptions,
    actions: FormFieldActions,
) {
    // Keyed by field id, so an open sheet does not carry over when this composable is reused for
    // another field.
    var expanded by remember(field.id) { mutableStateOf(false) }
    // The text shown for the current value is the matching option's orderNumber meta entry when
    // present, and otherwise its localized label. An option with meta but no orderNumber falls
    // back to the label, and a value matching no option shows as empty.
    val selectedLabel = field.options.firstOrNull { it.id == value }
        ?.let { option ->
            option.meta?.get("orderNumber") ?: stringByName(option.labelKey)
        }
        .orEmpty()
    val messageText = error?.let { stringByName(it.messageKey, it.value) }
    // The error styling is suppressed while the sheet is open and comes back once it closes.
    val hasError = error != null && !expanded
    // Sheet items are rebuilt on every recomposition, even while the sheet is closed.
    val sheetItems = field.options.map { option ->
        val displayLabel = option.meta?.let { meta ->
            val orderNumber = meta["orderNumber"].orEmpty()
            // A missing date becomes an empty string rather than being formatted.
            val date = meta["date"]?.toGermanDateFormat(LocalContext.current.userLocale()).orEmpty()
            val price = meta["price"].orEmpty()
            // Options with meta resolve their label key with three arguments in the order order
            // number, date, price, each empty when absent. Options without meta resolve the key
            // with no arguments.
            stringByName(option.labelKey, orderNumber, date, price)
        } ?: stringByName(option.labelKey)

        // Selection is decided by comparing option id with the current value, and the same id is
        // carried as the item payload for onItemSelected.
        SheetItem(
            title = displayLabel,
            contentDescription = displayLabel,
            item = option.id,
            isSelected = option.id == value,
            state = if (option.id == value) {
                SelectorState.SELECTED
            } else {
                SelectorState.UNSELECTED
            },
        )
    }

    Column {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The field is always enabled and read-only, with a no-op change handler. Taps come
            // from the overlay below, and the disabled look comes only from the colors.
            OutlinedTextField(
                value = selectedLabel,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                readOnly = true,
                textStyle = regularXs.copy(color = taltenexBlack),
                placeholder = {
                    Text(
                        text = stringByName(field.placeholderKey).withoutOptionalMarker(options.removeOptionalMarker),
                        style = regularXs.copy(color = taltenexBlack),
                    )
                },
                trailingIcon = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The error icon is always laid out and only hidden with alpha 0, so the
                        // trailing area keeps the same width whether or not an error is shown.
                        Image(
                            painter = painterResource(R.drawable.round_error_24),
                            contentDescription = null,
                            modifier = Modifier.alpha(if (hasError) 1f else 0f),
                            colorFilter = ColorFilter.tint(taltenexRed),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_down),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(taltenexBluishGrey),
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                },
                isError = hasError,
                colors = if (enabled) {
                    // Enabled fields use the shared palette unchanged.
                    contactFormTextFieldColors()
                } else {
                    // The field itself is never disabled, so the disabled look is produced by
                    // overriding the unfocused text and container colors.
                    contactFormTextFieldColors().copy(
                        unfocusedTextColor = taltenexBluishGrey,
                        unfocusedContainerColor = taltenexLightGrey,
                    )
                },
            )

            // An optional accessibility hint, resolved only when the schema gives a key.
            val fieldA11yHint = field.a11yHintKey?.let { stringByName(it) }
            // The overlay matches the text field's size and sits on top of it, so it receives taps
            // on the whole field. With enabled false the click is off, so the sheet cannot open.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .then(
                        if (fieldA11yHint != null) {
                            // mergeDescendants is false, so the hint is set on the overlay alone
                            // and not combined with the text field's own semantics.
                            Modifier.semantics(mergeDescendants = false) {
                                contentDescription = fieldA11yHint
                            }
                        } else {
                            Modifier
                        },
                    )
                    .clickable(enabled = enabled) { expanded = true },
            )
        }

        if (expanded) {
            // The sheet title falls back to the placeholder text when the schema has no title key.
            val sheetTitle = field.titleKey?.let { stringByName(it) } ?: stringByName(field.placeholderKey)
            val sheetDescription = field.descriptionKey?.let { stringByName(it) }

            // A null selection or null payload closes the sheet without a change. Otherwise the id
            // is reported as a string first, and then the sheet closes and focus loss is reported.
            // Dismissing closes it and reports focus loss without a change.
            BottomSheetWidget(
                title = sheetTitle,
                items = sheetItems,
                description = sheetDescription,
                emptyMessage = stringResource(R.string.contact_form_order_select_empty_state),
                onItemSelected = { selectedItem ->
                    selectedItem?.item?.let { actions.onFieldChange(field.id, it.toString()) }
                    expanded = false
                    actions.onFieldFocusLost(field.id)
                },
                onDismiss = {
                    expanded = false
                    actions.onFieldFocusLost(field.id)
                },
            )
        }

        // Unlike the text path there is no helper text fallback, and since hasError is false while
        // expanded, the message is also hidden while the sheet is open.
        if (showError && hasError && !messageText.isNullOrBlank()) {
            Text(
                text = messageText,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                style = regularXxs.copy(color = taltenexRed),
            )
        }
    }
}

/**
 * Shared text field color configuration for dynamic form fields.
 */
@Composable
private fun contactFormTextFieldColors(): TextFieldColors {
    // One palette for the outlined dropdown field: error states keep black text on white with a
    // red border, label and cursor, and placeholders stay bluish grey in every state.
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = taltenexBlack,
        unfocusedTextColor = taltenexBlack,
        disabledTextColor = taltenexBluishGrey,
        errorTextColor = taltenexBlack,
        focusedContainerColor = taltenexWhite,
        unfocusedContainerColor = taltenexWhite,
        disabledContainerColor = taltenexLightGrey,
        errorContainerColor = taltenexWhite,
        cursorColor = taltenexBlack,
        errorCursorColor = taltenexRed,
        focusedBorderColor = taltenexBlack,
        unfocusedBorderColor = taltenexBluishGrey,
        disabledBorderColor = taltenexBluishGrey,
        errorBorderColor = taltenexRed,
        focusedLabelColor = taltenexBlack,
        unfocusedLabelColor = taltenexBlack,
        disabledLabelColor = taltenexBluishGrey,
        errorLabelColor = taltenexRed,
        focusedPlaceholderColor = taltenexBluishGrey,
        unfocusedPlaceholderColor = taltenexBluishGrey,
        disabledPlaceholderColor = taltenexBluishGrey,
        errorPlaceholderColor = taltenexBluishGrey,
    )
}

/**
 * Removes optional-field markers from labels and placeholders.
 *
 * @param remove True when optional marker should be removed.
 * @return Localized text without `(optional)` marker when requested.
 */
private fun String.withoutOptionalMarker(remove: Boolean): String =
    if (remove) {
        // Only the exact, case-sensitive text " (optional)" with its leading space is removed,
        // then the result is trimmed, so "Telefon (optional)" becomes "Telefon".
        replace(" (optional)", "")
            .trim()
    } else {
        this
    }

/**
 * The text area asks for at least five lines, and its modifier separately sets a 220 dp minimum
 * height.
 */
private const val TEXTAREA_MIN_LINES = 5
