/*
 * Renders the services section of a store's details from one AppServicesData in three blocks:
 * service entries, each a headline with an optional icon plus a copy text, then a titled list of
 * store services, then a titled list of payment methods. HeadlineWithImage draws every headline,
 * and its spacing depends on whether an icon is given. The blocks always appear in this order, and
 * a null list leaves only its block's entries out.
 */
package de.taltenex.features.storefinder.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.storefinder.domain.data.model.appservices.AppServicesData
import de.taltenex.presentation.theme.storeFinderServicesBlackHeadline
import de.taltenex.presentation.theme.storeFinderServicesCopy
import de.taltenex.presentation.theme.storeFinderServicesHeadline

/**
 * With an icon, the row has no top padding and only spaceM below, and the text is pushed right of
 * the spaceXL-square icon by spaceL. Without an icon, the text gets spaceL above and below.
 */
@Composable
fun HeadlineWithImage(
    headline: String,
    style: TextStyle,
    @DrawableRes imageResourceId: Int? = null
) {
    val spaceM = dimensionResource(R.dimen.grid_8)
    val spaceL = dimensionResource(R.dimen.grid_16)
    val spaceXL = dimensionResource(R.dimen.grid_24)

    // Top and bottom padding are chosen by the same null check as the content, so a row with an
    // icon sits tighter against the text that follows it.
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            start = 0.dp,
            top = if (imageResourceId != null) 0.dp else spaceL,
            end = spaceL,
            bottom = if (imageResourceId != null) spaceM else spaceL
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (imageResourceId != null) {
            Image(
                painter = painterResource(id = imageResourceId),
                contentDescription = "",
                modifier = Modifier.width(spaceXL).height(spaceXL)
            )
            Text(
                text = headline,
                modifier = Modifier.padding(start = spaceL),
                style = style,
            )
        } else {
            Text(text = headline, style = style)
        }
    }
}

@Composable
fun StoreDetailServices(
    appServicesData: AppServicesData
) {
    val spaceL = dimensionResource(R.dimen.grid_16)
    val spaceXL = dimensionResource(R.dimen.grid_24)
    // If services is null, no service entries are drawn, but the store-services and payment
    // headings below still appear.
    appServicesData.services?.forEach {
        HeadlineWithImage(
            headline = it.title.toString(),
            style = storeFinderServicesHeadline,
            imageResourceId = it.imageResourceId
        )
        // The spaceXL bottom padding on the copy row is the only gap between one service entry and
        // the next headline.
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                start = 0.dp,
                top = 0.dp,
                end = spaceL,
                bottom = spaceXL
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = it.copy.toString(),
                style = storeFinderServicesCopy
            )
        }
    }

    // This section title is drawn without an icon, so it takes the spaceL padding on both sides,
    // even when storeServices is null or empty.
    HeadlineWithImage(
        headline = appServicesData.storeServicesTitle.toString(),
        style = storeFinderServicesHeadline,
        imageResourceId = null
    )

    // Store services use the black headline style and have a headline only, with no copy row.
    appServicesData.storeServices?.forEach {
        HeadlineWithImage(
            headline = it.title.toString(),
            style = storeFinderServicesBlackHeadline,
            imageResourceId = it.imageResourceId
        )
    }


    // The payment heading is built the same way as the store-services heading.
    HeadlineWithImage(
        headline = appServicesData.paymentTitle.toString(),
        style = storeFinderServicesHeadline,
        imageResourceId = null
    )

    appServicesData.paymentMethods?.forEach {
        HeadlineWithImage(
            headline = it.title.toString(),
            style = storeFinderServicesBlackHeadline,
            imageResourceId = it.imageResourceId
        )
    }
}

@Preview
@Composable
fun StoreDetailServicesPreview() {
}
