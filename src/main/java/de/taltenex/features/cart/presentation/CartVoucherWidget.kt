/*
 * Reuses the profile card layout to offer promotion codes in the cart: a coupon icon with the
 * profile promo-code headline and copy. Clicking the card emits an OpenTarget event for the
 * promotion code list.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.features.core.common.AppTarget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.profile.domain.model.ProfileCard
import de.taltenex.presentation.profile.ProfileCardWidget

@Composable
fun CartVoucherWidget(onEvent: (Event) -> Unit = {}) {
    ProfileCardWidget(
        ProfileCard(
            R.drawable.coupon_64,
            stringResource(R.string.profile_entry_promocode_headline),
            stringResource(R.string.profile_entry_promocode_copy),
            onClick = { onEvent(Event.OpenTarget(AppTarget.PROMOTION_CODE_LIST)) }
        ),
    )
}

@Preview
@Composable
fun CartVoucherWidgetPreview() {
    CartVoucherWidget()
}
