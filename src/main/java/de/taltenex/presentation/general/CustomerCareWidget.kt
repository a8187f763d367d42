/*
 * Renders two customer care cards through ProfileCardWidget and picks the hotline copy by the
 * locale's country. Each card's click first reports an id to the optional listener, then sends an
 * open-target event through doEvent.
 */
package de.taltenex.presentation.general

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.R
import de.taltenex.common.CommonLocale
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.profile.domain.model.ProfileCard
import de.taltenex.features.storefinder.domain.ClickListener
import de.taltenex.presentation.profile.ProfileCardWidget

import java.util.Locale

@Composable
fun CustomerCareWidget(locale: Locale?, listener: ClickListener? = null, doEvent: (Event) -> Unit = {}) {
    // Displays general customer care information (mail card first, then hotline card).

    val callCopy: String = when (locale?.country) {
        // A null locale, or any country other than Austria or the Netherlands, falls to the German
        // copy; the preview's Locale.GERMANY takes that branch.
        CommonLocale.austria.country ->
                stringResource(R.string.profile_help_card_call_copy_at)
        CommonLocale.netherlands.country ->
                stringResource(R.string.profile_help_card_call_copy_nl)
        else ->
                stringResource(R.string.profile_help_card_call_copy_de)
    }
    // The hotline card is built before the mail card is shown but is rendered after it. Its event
    // target is the same raw id string given to the listener, whereas the mail card sends the
    // ContactForm target.
    val callCard = ProfileCard(
        iconRes = R.drawable.ic_hotline_64,
        title = stringResource(R.string.profile_help_card_call_headline),
        copy = callCopy,
        true,
        onClick = {
            listener?.onClick("ID_CONTACT")
            doEvent(Event.OpenTarget("ID_CONTACT"))
        }
    )
    ProfileCardWidget(
        card = ProfileCard(
            iconRes = R.drawable.ic_mailto_64,
            title = stringResource(R.string.profile_help_card_mail_headline),
            copy = stringResource(R.string.profile_help_card_copy),
            true,
            onClick = {
                listener?.onClick("ID_MAILTO")
                doEvent(Event.OpenTarget(Event.Targets.ContactForm))
            }
        )
    )
    ProfileCardWidget(
        card = callCard
    )
}

@Composable
@Preview(showBackground = true, name = "CustomerCareWidgetPreview", group = "General")
fun CustomerCareWidgetPreview() {
    CustomerCareWidget(Locale.GERMANY)
}
