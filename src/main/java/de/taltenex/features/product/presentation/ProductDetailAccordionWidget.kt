/*
 * Renders one collapsible product-detail section from an AccordionModel. It builds a headline from
 * optional brand text plus a string resource, and uses the brand's size, font and margin when
 * present, or fixed defaults otherwise. That headline is placed inside AccordionWidget within two
 * nested boxes. The private AccordionContent chooses the body from the model's type string. Open
 * state comes from the model, and changes are only reported through onToggle, never stored here.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.taltenex.features.core.domain.model.AccordionModel
import de.taltenex.presentation.general.AccordionWidget
import de.taltenex.presentation.general.DelimiterPosition
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.interstateRegular

@Composable
fun ProductDetailAccordionWidget(
    modifier: Modifier = Modifier,
    vm: AccordionModel,
    onClick: () -> Unit = {},
    isLast: Boolean = false,
    onToggle: (open: Boolean) -> Unit = {},
) {
    // When the model has no colour, the outer strip falls back to white.
    val itemBackground = vm.color?.let { Color(it) } ?: taltenexWhite

    val brandModel = vm.brandData

    // This margin is added to the header's start padding below, so an extraMargin of 4.dp gives a
    // start padding of 20.dp.
    val headlineExtraMargin = brandModel?.extraMargin ?: 0.dp
    val headlineStringRes = vm.headlineRes?.let { stringResource(it) } ?: ""
    val headlineTheBrand = brandModel?.additionalText ?: ""
    // Brand text is prepended with no separator. If both parts are missing, the headline and its
    // accessibility description are empty.
    val headlineText = headlineTheBrand + headlineStringRes

    val headlineFontSize = brandModel?.textSize ?: 21.sp

    val headlineFont = brandModel?.fontFamily ?: interstateRegular

    val headlineTextStyle = TextStyle(
        color = taltenexBlack,
        fontSize = headlineFontSize,
        fontFamily = headlineFont,
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(itemBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // The inner white card is inset 8.dp at each side, so the item colour shows around it.
        // Only the last item adds an 8.dp bottom inset, which closes the coloured frame below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 8.dp,
                    bottom = if (isLast) 8.dp else 0.dp,
                )
                .background(taltenexWhite),
            contentAlignment = Alignment.TopStart,
        ) {
            AccordionWidget(
                modifier = Modifier.semantics {
                    // Screen readers hear the same combined text that the header shows.
                    contentDescription = headlineText
                },
                expanded = vm.open || !vm.hasArrow,
                hasArrow = vm.hasArrow,
                position = if (vm.hasDelimiter) DelimiterPosition.BOTTOM else DelimiterPosition.NONE,
                headerPadding = PaddingValues(
                    start = 16.dp + headlineExtraMargin,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ),
                onClick = onClick,
                onExpandedChange = onToggle,
                header = {
                    Text(
                        text = headlineText,
                        style = headlineTextStyle,
                    )
                },
                content = { // hier Inhalt
                    AccordionContent(vm)
                },
            )
        }
    }
}

@Composable
private fun AccordionContent(model: AccordionModel) {
    // The match on the type string is exact and case-sensitive, and any unlisted type renders an
    // empty body.
    when (model.type) {
        "VIEW_CARE_LABEL" -> {
            val data = model.product.careLabels
            CareLabelWidget(
                careLabels = data,
            )
        }

        "VIEW_MATERIAL" -> {
            // Material and detail sections use the same widget. A missing image alt text falls
            // back to the product's long name.
            val data = model.product.material
            ProductDetailSectionWidget(
                imageUrl = data.image.src,
                contentDescription = data.image.altText
                    ?: model.product.longName,
                html = data.htmlText,
            )
        }

        "VIEW_DETAIL" -> {
            val data = model.product.details
            ProductDetailSectionWidget(
                imageUrl = data.image.src,
                contentDescription = data.image.altText
                    ?: model.product.longName,
                html = data.htmlText,
            )
        }

        "VIEW_SHIPPING_COST" -> {
            val data = model.product.shipModes
            ShippingModesWidget(
                shipModes = data
            )
        }

        "VIEW_CERTIFICATE" -> {
            val data = model.product.certificates
            CertificateWidget(
                certificates = data
            )
        }
    }
}
