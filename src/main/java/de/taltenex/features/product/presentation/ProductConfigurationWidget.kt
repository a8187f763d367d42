/*
 * Renders a product's configuration block in Compose: name, info, labels and sub-brand logo, then
 * the price with either a price-fixing note or a per-unit price, a shipping note, quantity and
 * size dropdowns, an availability line and an add-to-cart button. ProductConfigurationWidget
 * builds the whole layout from one ProductConfiguration and passes its onEvent callback down, so
 * taps on the shipping note, the dropdowns and the button all reach the caller as Event values.
 * The selected SKU is looked up by its index in config.skus in three places. Each lookup copes
 * with a null list or an out-of-range index.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.taltenex.R
import de.taltenex.common.Constants.MAX_LABEL_COUNT
import de.taltenex.features.core.presentation.DropdownWidget
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.ProductConfiguration
import de.taltenex.features.product_list.presentation.ProductLabelWidget
import de.taltenex.features.product_list.presentation.ProductPriceWidget
import de.taltenex.model.utils.maxSize22
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGreenForeColor
import de.taltenex.presentation.theme.hxButtonStyle
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.regularXxxs

@Composable
fun CurrentPerUnitWidget(
  perUnitDisplay: String?,
  perUnitA11y: String?,
) {
  // A null display string draws nothing; the accessibility text falls back to the display text
  // when perUnitA11y is null.
  if (perUnitDisplay != null) {
    Text(
      modifier = Modifier
        .padding(top = 2.dp)
        .semantics { contentDescription = perUnitA11y ?: perUnitDisplay },
      text = perUnitDisplay,
      style = regularXxxs.copy(color = taltenexDarkGrey, fontSize = regularXxxs.fontSize.maxSize22),
    )
  }
}

@Composable
fun PriceFixingAnnotationWidget(annotation: String?) {
  // A null or blank annotation draws nothing; longer text is cut to two lines.
  if (!annotation.isNullOrBlank()) {
    Text(
      text = annotation,
      modifier = Modifier.padding(top = 2.dp),
      style = regularXxxs.copy(
        color = taltenexDarkGrey,
        fontSize = regularXxxs.fontSize.maxSize22,
      ),
      maxLines = 2,
    )
  }
}

@Composable
fun ProductConfigurationWidget(config: ProductConfiguration, onEvent: (Event) -> Unit) {
  val context = LocalContext.current
  // This flag picks the top row's layout. Without labels, name and info sit beside the sub-brand
  // logo. With labels, the labels take that place and name and info move below the row.
  val hasLabels = !config.labels.isNullOrEmpty()
  Column(modifier = Modifier.fillMaxWidth()) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
      ) {
        if (!hasLabels) {
          Column(
            modifier = Modifier.weight(1f),
          ) {
            ProductNameWidget(config.productName)

            Spacer(modifier = Modifier.height(8.dp))

            ProductInfoWidget(config.productInfo)
          }
        } else {
          FlowRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
          ) {
            // Only the first MAX_LABEL_COUNT labels are shown; a shorter list is shown whole.
            for (label in config.labels.take(MAX_LABEL_COUNT)) {
              ProductLabelWidget(label)
            }
          }
        }

        val subBrand = config.product.subBrand
        if (subBrand != null) {
          // The logo is drawn only when a sub-brand exists. If the image fails to load, the
          // fallback brand drawable from the error painter is shown in the same 50 dp width.
          AsyncImage(
            model = ImageRequest.Builder(context)
              .data(subBrand.image?.src)
              .build(),
            contentDescription = subBrand.name,
            error = painterResource(R.drawable.ic_brand_logo_fallback),
            modifier = Modifier
              .width(50.dp)
              .semantics { contentDescription = subBrand.name },
            contentScale = ContentScale.Inside,
          )
        }
      }

      if (hasLabels) {
        ProductNameWidget(config.productName)

        Spacer(modifier = Modifier.height(8.dp))

        ProductInfoWidget(config.productInfo)
      }

      FlowRow(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
      ) {
        Column(modifier = Modifier.wrapContentWidth()) {
          Spacer(modifier = Modifier.height(16.dp))

          ProductPriceWidget(productPrice = config.price)

          // Only one line goes under the price: the price-fixing annotation replaces the per-unit
          // price rather than adding to it.
          if (config.hasPriceFixing) {
            PriceFixingAnnotationWidget(config.priceFixingAnnotation)
          } else {
            CurrentPerUnitWidget(config.price.perUnitDisplay, config.price.perUnitA11y)
          }

          ShippingInfoWidget(onEvent = onEvent)
        }

        // The weighted spacer takes the width left on the current flow line. This pushes the
        // dropdowns to the right edge when they fit beside the price column.
        Spacer(modifier = Modifier.weight(1f))

        ProductDropDownWidget(config, onEvent = onEvent)
      }

      // getOrNull yields null for a null list or an out-of-range index. For example, selectedSku 3
      // with two SKUs gives null, so no SKU availability text is used.
      val selectedSku = config.skus?.getOrNull(config.selectedSku)

      // Priority is the product hint, then the selected SKU's availability text, then the generic
      // available text. For example, with no hint, an AVAILABLE product and a SKU with an info
      // text, the SKU text is shown.
      val stateText = resolveStateText(
        hintText = config.product.hintText,
        skuAvailabilityText = selectedSku?.availability?.infoTextResId?.let { stringResource(it) },
        availableText = when (config.product.availability) {
          ProductAvailability.AVAILABLE -> stringResource(R.string.product_status_available)
          else -> null
        },
      )

      // When none of the three sources gives text, the line is omitted together with its spacer.
      if (stateText != null) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
          text = stateText,
          style = lightXxs.copy(color = taltenexBlack),
        )
      }

      Spacer(modifier = Modifier.height(16.dp))
    }

    // The button is enabled only if the product is purchasable and the selected SKU is
    // purchasable. A missing SKU, or an index that finds none, counts as purchasable, so the
    // product flag alone decides. A tap sends the whole config in Event.AddToCart.
    DynamicHeightButtonWidget(
      modifier = Modifier.fillMaxWidth(),
      buttonText = stringResource(R.string.add_to_cart_button),
      backgroundColor = taltenexGreen,
      borderColor = taltenexGreen,
      contentColor = taltenexGreenForeColor,
      textStyle = hxButtonStyle,
      enabled = config.product.purchasable && (config.skus?.getOrNull(config.selectedSku)?.purchasable ?: true),
      icon = R.drawable.ic_arrow_right_18,
      onClick = { onEvent(Event.AddToCart(config)) },
    )

    Spacer(modifier = Modifier.height(16.dp))
  }
}

@Composable
fun ProductDropDownWidget(config: ProductConfiguration, onEvent: (Event) -> Unit) {
  val skus = config.skus

  // Without a SKU list, neither dropdown is drawn, and that includes the quantity dropdown.
  if (skus == null) {
    return
  }

  // An out-of-range index falls back to the first SKU, so the size dropdown always shows some
  // size.
  val selectedSku = skus.getOrNull(config.selectedSku) ?: skus.first()

  Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
    // The quantity picker appears only for purchasable products. Tapping it asks the caller to
    // open the amount target for this config.
    if (config.product.purchasable) {
      // The spoken label joins the quantity caption, the number and a hint. For example, quantity
      // 2 gives "<caption>: 2, <hint>", while the visible text is "2x".
      DropdownWidget(
        text = "${config.quantity}x",
        contentDescription = stringResource(R.string.pds_a11y_quantity) + ": " + config.quantity + ", " + stringResource(R.string.pds_a11y_quantity_hint),
        width = 58.dp,
        onClick = { onEvent(Event.OpenTarget(Event.Targets.OpenAmount(config))) },
      )
    }

    // The size picker is gated by hasSizes, not by the SKU count. It shows the resolved SKU's size
    // and adds an 8 dp gap after the quantity picker.
    if (config.hasSizes) {
      Spacer(modifier = Modifier.width(8.dp))
      DropdownWidget(
        text = selectedSku.size,
        contentDescription = stringResource(R.string.pds_a11y_size) + ": " + selectedSku.size + ", " + stringResource(R.string.pds_a11y_size_hint),
        width = 92.dp,
        onClick = { onEvent(Event.OpenTarget(Event.Targets.OpenSize(config))) },
      )
    }
  }
}

@Composable
private fun ProductInfoWidget(productInfo: String?) {
  // A null or blank info string draws nothing, so no empty line takes up space.
  if (productInfo != null && productInfo.isNotBlank()) {
    Text(
      text = productInfo,
      modifier = Modifier.fillMaxWidth(),
      style = lightXxs.copy(color = taltenexBlack),
    )
  }
}

@Composable
private fun ProductNameWidget(productName: String?) {
  // A null or blank name draws nothing. The spacer after it in the caller is still drawn.
  if (productName != null && productName.isNotBlank()) {
    Text(
      text = productName,
      style = regularXs.copy(color = taltenexBlack),
    )
  }
}

@Composable
fun ShippingInfoWidget(onEvent: (Event) -> Unit) {
  // Screen readers hear the note plus a hint about tapping, instead of the visible underlined
  // text.
  val a11yText = "${stringResource(R.string.shipping_cost_note_a11y)}, ${stringResource(R.string.shipping_cost_note_a11y_hint)}"
  // The click handler has no indication, so a tap shows no ripple. It only sends OpenShipping to
  // the caller.
  Text(
    text = stringResource(R.string.shipping_cost_note),
    modifier = Modifier
      .padding(top = 2.dp)
      .semantics { contentDescription = a11yText }
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
      ) { onEvent(Event.OpenTarget(Event.Targets.OpenShipping)) },
    style = lightXxs.copy(color = taltenexDarkGrey, textDecoration = TextDecoration.Underline),
  )
}

/**
 * Returns the first non-null argument in order, or null when all three are null.
 */
private fun resolveStateText(hintText: String?, skuAvailabilityText: String?, availableText: String?): String? = hintText ?: skuAvailabilityText ?: availableText
