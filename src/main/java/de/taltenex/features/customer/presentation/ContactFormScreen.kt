/*
 * Renders a contact form screen in Jetpack Compose from a ContactFormState snapshot. The Hilt
 * overload collects the view model's state and passes its methods as callbacks to the stateless
 * overload. The stateless overload picks one of four views from the state flags: loader, load
 * error with retry, success screen, or the form list. The form list is built from the sections of
 * state.contactForm. For logged-in users the personal data section becomes a read-only accordion,
 * and every other section gets a header item followed by one item per field. Edits and focus loss
 * flow back through callbacks, and submit reports validation failure through its Boolean result.
 */
package de.taltenex.features.customer.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.FormSection
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.core.presentation.FormFieldActions
import de.taltenex.features.core.presentation.FormFieldOptions
import de.taltenex.features.core.presentation.FormFieldWidget
import de.taltenex.features.customer.presentation.ContactFormViewModel.ContactFormState
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.general.AccordionWidget
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

/**
 * Section ids are compared with section.id to choose between the accordion and the flat layout and
 * to pick header titles; any other id gets fields but no title.
 */
private const val SECTION_PERSONAL_DATA = "personalData"
private const val SECTION_FORM = "form"

/**
 * Hilt-Wrapper: verdrahtet das [ContactFormViewModel] und delegiert an die stateless
 * [ContactFormScreen]-Überladung.
 *
 * @param listener wird an das [ContactFormHeadlineWidget] durchgereicht.
 * @param onSuccess wird an die Erfolgsseite nach dem Absenden durchgereicht.
 * @param onValidationFailed wird aufgerufen, wenn das Absenden fehlschlägt.
 */
@Composable
fun ContactFormScreen(
    model: ContactFormViewModel = hiltViewModel(),
    listener: ActionTouchListener? = null,
    onSuccess: () -> Unit = {},
    onValidationFailed: () -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED; each new state emission recomposes
    // the stateless overload below.
    val state by model.state.collectAsStateWithLifecycle()
    ContactFormScreen(
        state = state,
        onFieldChange = model::updateField,
        onFieldFocusLost = model::validateField,
        onSubmit = model::submit,
        onRetry = model::loadContactForm,
        listener = listener,
        onSuccess = onSuccess,
        onValidationFailed = onValidationFailed,
    )
}

/**
 * Stateless-Überladung der Kontaktformular-Seite: zeigt je nach Zustand Loader, Fehlerfall,
 * Erfolgsseite oder das Formular.
 *
 * @param listener wird an das [ContactFormHeadlineWidget] durchgereicht.
 * @param onSuccess wird an die Erfolgsseite nach dem Absenden durchgereicht.
 * @param onValidationFailed wird aufgerufen, wenn `onSubmit` `false` liefert.
 */
@Composable
fun ContactFormScreen(
    state: ContactFormState,
    onFieldChange: (fieldId: String, value: String) -> Unit,
    onFieldFocusLost: (fieldId: String) -> Unit,
    onSubmit: () -> Boolean,
    onRetry: () -> Unit,
    listener: ActionTouchListener? = null,
    onSuccess: () -> Unit = {},
    onValidationFailed: () -> Unit = {},
) {
    // Order decides priority: while isLoading is true, loadError and isSubmitted are ignored, and
    // the success screen is shown only when no load error is set.
    when {
        state.isLoading -> Loader()

        // Any non-null loadError yields the same generic message; its content is not shown, and
        // the button re-runs loading through onRetry.
        state.loadError != null -> HalfScreenErrorCase(
            headline = null,
            errorMessage = stringResource(R.string.app_error_generic),
            imageRes = R.drawable.keine_internetverbindung,
            vm = HxButtonVM(
                label = stringResource(R.string.reload_button),
                color = taltenexBlue,
                iconId = R.drawable.ic_retry_24,
                onClick = onRetry,
            ),
        )

        // The success screen's button gets onSuccess; the form itself does not call onSuccess.
        state.isSubmitted -> ContactFormSuccessScreen(onSuccessButtonClick = onSuccess)

        else -> {
            // Unterer Abstand für die Tastatur, ohne den Bereich der Navigationsleiste
            val imePadding = WindowInsets.ime.exclude(WindowInsets.navigationBars).asPaddingValues()
            // The keyboard inset goes into contentPadding rather than a modifier, so the list
            // keeps its full size and the last items can still scroll above the keyboard.
            LazyColumn(
                modifier = Modifier
                    .background(taltenexWhite)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(bottom = imePadding.calculateBottomPadding()),
            ) {
                // The headline is always the first item, unkeyed, and is shown even when the form
                // has no sections.
                item { ContactFormHeadlineWidget(listener = listener) }

                // If contactForm or its sections are null, only the headline, the optional submit
                // error and the button are rendered.
                state.contactForm?.sections?.forEach { section ->
                    if (section.id == SECTION_PERSONAL_DATA && state.isLoggedInUser) {
                        // Eingeloggt: personenbezogene Daten im Accordion; sonst flacher
                        // Abschnittskopf mit den Feldern darunter.
                        item(key = section.id) {
                            // Keys must be unique across the whole LazyColumn: this item uses the
                            // bare section id, while the flat path uses "<id>-header" plus field
                            // ids, so field ids must not clash with these.
                            ContactFormPersonalDataAccordion(
                                section = section,
                                state = state,
                                onFieldChange = onFieldChange,
                                onFieldFocusLost = onFieldFocusLost,
                            )
                        }
                    } else {
                        // This header item is emitted for every section on this path, even when
                        // ContactFormSectionHeader decides to draw nothing.
                        item(key = "${section.id}-header") {
                            ContactFormSectionHeader(
                                section = section,
                                isLoggedInUser = state.isLoggedInUser,
                            )
                        }
                        // Each field is its own item keyed by field id, so its item state follows
                        // the field when sections or fields change.
                        items(items = section.fields, key = { it.id }) { field ->
                            // Vorbelegte Felder eingeloggter Nutzer sind nicht editierbar
                            val locked = state.isLoggedInUser && field.prefill != null
                            // Example: a logged-in user with prefill set gets a disabled, locked
                            // field; a logged-out user gets an editable field even with prefill. A
                            // missing value shows as an empty string, and errors appear only once
                            // showFieldErrorMessages is true.
                            FormFieldWidget(
                                field = field,
                                value = state.fieldValues[field.id].orEmpty(),
                                error = state.fieldErrors[field.id],
                                showError = state.showFieldErrorMessages,
                                enabled = !locked,
                                options = FormFieldOptions(locked),
                                actions = FormFieldActions(onFieldChange, onFieldFocusLost),
                            )
                            // The spacer sits inside the field's item, so spacing moves with the
                            // field.
                            Spacer(Modifier.height(12.dp))
                        }
                    }
                }

                // Only the presence of submitError matters; its value is never shown, only a fixed
                // message.
                state.submitError?.let {
                    item {
                        Text(
                            text = stringResource(R.string.contact_form_submit_error),
                            style = lightXs.copy(color = taltenexRed),
                        )
                    }
                }

                // Spacers and the button share one item, so the bottom spacing scrolls together
                // with the button.
                item {
                    Spacer(Modifier.height(24.dp))
                    // While isSubmitting is true the button is disabled, so taps during a running
                    // submission have no effect.
                    FixedHeightButtonWidget(
                        label = stringResource(R.string.contact_form_submit),
                        color = taltenexYellow,
                        contentColor = taltenexYellowForeColor,
                        enabled = !state.isSubmitting,
                        onClick = {
                            if (!onSubmit()) {
                                // On true nothing happens here; the success screen appears only
                                // once state.isSubmitted becomes true.
                                onValidationFailed()
                            }
                        },
                    )
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * "Personenbezogene Daten"-Accordion für eingeloggte Nutzer; die Felder sind darin nicht editierbar.
 */
@Composable
private fun ContactFormPersonalDataAccordion(
    section: FormSection,
    state: ContactFormState,
    onFieldChange: (String, String) -> Unit,
    onFieldFocusLost: (String) -> Unit,
) {
    val label = stringResource(R.string.contact_form_section_personal_data)
    // The same string serves as the visible header and as the accessibility description of the
    // accordion.
    AccordionWidget(
        Modifier.semantics { contentDescription = label },
        false,
        headerPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
        header = {
            Text(
                text = label,
                style = regularM.copy(color = taltenexBlack),
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .background(taltenexWhite)
                    .padding(top = 12.dp),
            ) {
                // Unlike the flat path, every field here is disabled and locked whether or not it
                // has a prefill; the callbacks are still passed to FormFieldWidget.
                section.fields.forEach { field ->
                    FormFieldWidget(
                        field = field,
                        value = state.fieldValues[field.id].orEmpty(),
                        error = state.fieldErrors[field.id],
                        showError = state.showFieldErrorMessages,
                        enabled = false,
                        options = FormFieldOptions(true),
                        actions = FormFieldActions(onFieldChange, onFieldFocusLost),
                    )
                    Spacer(Modifier.height(12.dp))
                }
                // The hint follows the last field, so it appears even when the section has no
                // fields.
                Text(
                    text = stringResource(R.string.contact_form_personal_data_hint),
                    modifier = Modifier.padding(top = 12.dp),
                    style = lightXs.copy(color = taltenexDarkGrey),
                )
                // The trailing spacer gives space below the hint inside the expanded content.
                Spacer(Modifier.height(24.dp))
            }
        },
    )
}

/**
 * Flacher Abschnittskopf: erscheint vor "personalData" nur ohne Login und vor "form" nur mit Login.
 */
@Composable
private fun ContactFormSectionHeader(
    section: FormSection,
    isLoggedInUser: Boolean,
) {
    // Worked cases: personalData while logged out and form while logged in get a title; form while
    // logged out and any other id get null. personalData while logged in never reaches this
    // function because it takes the accordion path.
    val title = when (section.id) {
        SECTION_PERSONAL_DATA -> if (isLoggedInUser) null else R.string.contact_form_section_form
        SECTION_FORM -> if (isLoggedInUser) R.string.contact_form_section_form else null
        else -> null
    }
    // With a null title nothing is drawn, so the keyed item stays in the list but is empty.
    if (title != null) {
        // Eingeloggt trennt eine Linie den Kopf vom Accordion darüber
        if (isLoggedInUser) {
            // The divider sits directly after the accordion item above it, which exists only for
            // logged-in users.
            HorizontalDivider(
                modifier = Modifier.padding(bottom = 8.dp),
                color = taltenexGrey,
            )
        }
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            style = regularM.copy(color = taltenexBlack),
        )
        // The body text is the same for every section that gets a title.
        Text(
            text = stringResource(R.string.contact_form_section_form_body),
            modifier = Modifier.padding(bottom = 12.dp),
            style = lightXs.copy(color = taltenexBlack),
        )
    }
}
