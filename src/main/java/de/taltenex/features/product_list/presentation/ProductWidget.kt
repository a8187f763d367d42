/*
 * Renders one product tile of a theme-world grid and estimates how tall such tiles need to be.
 * ProductWidget draws image, availability badge, labels, sustainability icon, favorite control,
 * name, price block and colour swatches inside a clickable column of fixed height, and sends
 * Event.OpenTarget on tap. getProductCellHeight measures text rows with a TextMeasurer at a capped
 * font scale and adds the same fixed paddings the widget uses, so both must be changed together.
 * collectProductPrices feeds it the prices of all products, and getGridProductCellWidth gives the
 * default width of one cell in a two-column grid.
 */
package de.taltenex.features.product_list.presentation

import android.util.DisplayMetrics
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductPrice
import de.taltenex.features.product_list.presentation.favorite.ProductFavoriteWidget
import de.taltenex.features.themeworld.domain.model.GridTeaser
import de.taltenex.features.themeworld.domain.model.HorizontalContainer
import de.taltenex.features.themeworld.domain.model.SliderTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.VerticalContainer
import de.taltenex.model.utils.maxSize18
import de.taltenex.model.utils.maxSize22
import de.taltenex.model.utils.maxSize26
import de.taltenex.model.utils.maxSize30
import de.taltenex.model.utils.getScreenDensityFontScale
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.regularXxxs
import timber.log.Timber

/**
 * Number of columns the usable screen width is split into, for example (392 - 32) / 2 = 180dp per
 * cell.
 */
private const val GRID_COLUMN_COUNT = 2

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductWidget(
    modifier: Modifier = Modifier,
    themeWorldItem: ThemeWorldItem,
    height: Dp,
    displayColors: Boolean = true,
    displaySustainable: Boolean = true,
    displayPricePerUnit: Boolean = true,
    onEvent: (Event) -> Unit,
) {
    // Only Product items are drawn; any other ThemeWorldItem emits nothing, and the smart cast
    // lets the code below use Product members.
    if (themeWorldItem !is Product) {
        return
    }

    Timber.tag("ProductWidget").d("render")

    // Remembered so the ripple's interaction state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // requiredHeight ignores the parent's constraints, so the tile is exactly the given height
    // whatever its content; getProductCellHeight builds a matching estimate from the same
    // paddings.
    Column(
        modifier = modifier
            .semantics { isTraversalGroup = true }
            .fillMaxWidth()
            .requiredHeight(height)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onEvent.invoke(Event.OpenTarget(themeWorldItem)) },
            )
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .fillMaxWidth()
                .padding(bottom = 4.dp),
        ) {
            // The image box is centred at the top while the sustainable and favorite columns are
            // pinned to the top-start and top-end corners, so they overlay it.
            val (image, sustainable, labels, favorite) = createRefs()

            Box(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                        contentDescription = themeWorldItem.name
                        onClick {
                            onEvent(Event.OpenTarget(themeWorldItem))
                            // Returning true reports the accessibility action as handled.
                            true
                        }
                    }
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                contentAlignment = Alignment.BottomCenter,
            ) {
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With no images the image block is skipped, so images.first() below cannot
                    // throw on an empty list.
                    if (themeWorldItem.images.isNotEmpty()) {
                        // Example: name "Shirt" with colour label "Blue" gives "Shirt <delimiter>
                        // Blue"; a null colour falls back to the bare name.
                        val alt = themeWorldItem.color?.let { color ->
                            "${themeWorldItem.name} ${
                                stringResource(R.string.pds_a11y_colorview_name_color_delimiter)} ${color.label
                            }"
                        } ?: themeWorldItem.name
                        // The same dimen choice is made in getProductCellHeight; both must stay in
                        // step.
                        val imageHeight = dimensionResource(
                            if (displayColors) R.dimen.product_cell_image_height else R.dimen.product_reco_cell_image_height,
                        )

                        Box(
                            modifier = Modifier.requiredHeight(imageHeight),
                            contentAlignment = Alignment.BottomEnd,
                        ) {
                            ProductImageWidget(
                                modifier = Modifier,
                                contentDescription = themeWorldItem.images.firstOrNull()?.altText ?: alt,
                                image = themeWorldItem.images.first(),
                            )

                            // Drawn after the image in a BottomEnd box, so the badge overlays the
                            // image's lower right, lifted 19dp.
                            ProductBadgeWidget(
                                modifier = Modifier.padding(bottom = 19.dp),
                                availability = themeWorldItem.availability,
                            )
                        }
                    }

                    // Invisible placeholder row
                    FlowRow(
                        modifier = Modifier
                            .alpha(0f)
                            .semantics { invisibleToUser() },
                        mainAxisAlignment = MainAxisAlignment.Center,
                        mainAxisSpacing = 2.dp,
                        crossAxisSpacing = 4.dp,
                    ) {}
                }

                // Labels are placed after the column in a BottomCenter box, so they overlay the
                // bottom of the image and wrap onto further lines when too wide.
                if (themeWorldItem.labels.isNotEmpty()) {
                    FlowRow(
                        mainAxisAlignment = MainAxisAlignment.Center,
                        mainAxisSpacing = 2.dp,
                        crossAxisSpacing = 4.dp,
                    ) {
                        themeWorldItem.labels.forEach { label ->
                            ProductLabelWidget(label)
                        }
                    }
                }
            }

            // When false, nothing is composed here; when true but the product is not sustainable,
            // an empty column without a description is composed.
            if (displaySustainable) {
                val description = stringResource(R.string.badge_a11y_sustainable)

                Column(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            if (themeWorldItem.sustainable) {
                                contentDescription = description
                            }
                        }
                        .fillMaxWidth()
                        .constrainAs(sustainable) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (themeWorldItem.sustainable) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_objects_sustainable),
                            contentDescription = null,
                        )
                    }
                }
            }

            // The column fills the width but aligns its child to End, placing the favorite control
            // in the top-right corner.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(favorite) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                ProductFavoriteWidget(
                    product = themeWorldItem,
                    onEvent = onEvent,
                )
            }
        }

        // Limited to one ellipsized line so the name takes exactly the single row that nameHeight
        // allows for.
        Text(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    contentDescription = themeWorldItem.name
                    onClick {
                        onEvent(Event.OpenTarget(themeWorldItem))
                        true
                    }
                },
            text = themeWorldItem.name,
            style = lightXxs.copy(fontSize = lightXxs.fontSize.maxSize26),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        val productPriceAnnotation = (themeWorldItem as? Product)?.productPriceAnnotation
        // Null and blank annotations are both treated as absent.
        val hasProductPriceAnnotation = !productPriceAnnotation.isNullOrBlank()

        Column(
            modifier = Modifier.padding(top = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An empty semantics block with mergeDescendants turns the price texts into one
            // accessibility node.
            Box(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {},
                contentAlignment = Alignment.TopStart,
            ) {
                ProductPriceWidget(
                    productPrice = themeWorldItem.price,
                )
            }

            // An annotation takes the place of the per-unit price, and below it also hides the
            // colour swatches.
            if (hasProductPriceAnnotation) {
                Box(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {},
                    contentAlignment = Alignment.TopStart,
                ) {
                    ProductPriceFixingAnnotation(
                        text = themeWorldItem.productPriceAnnotation
                    )
                }
            } else if (displayPricePerUnit) {
                Box(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {},
                    contentAlignment = Alignment.TopStart,
                ) {
                    ProductPricePerUnit(
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        productPrice = themeWorldItem.price,
                    )
                }
            }
        }

        // The current colour comes first, then the other colours; a null current colour is removed
        // by filterNotNull further down.
        val otherColors = listOf(themeWorldItem.color) + themeWorldItem.otherColors

        // Swatches appear only without an annotation and with displayColors true; either condition
        // failing drops the row and its 6dp padding.
        if (!hasProductPriceAnnotation && displayColors) {
            Box(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .semantics(mergeDescendants = true) {},
                contentAlignment = Alignment.TopStart,
            ) {
                ProductColorsWidget(
                    productColors = otherColors.filterNotNull()
                )
            }
        }
    }
}

// Collects the prices of all products, including those nested in containers and teasers.
fun List<ThemeWorldItem>.collectProductPrices(): List<ProductPrice> =
    flatMap { item ->
        when (item) {
            is Product -> listOf(item.price)
            is HorizontalContainer -> (item.top + item.bottom).collectProductPrices()
            is VerticalContainer -> (item.left + item.right).collectProductPrices()
            is GridTeaser -> item.teaser.collectProductPrices()
            is SliderTeaser -> item.teaser.collectProductPrices()
            else -> emptyList()
        }
    }

/**
 * Divides by the ratio of current to stable density so the pixel size stays as at the stable
 * density: with stable 420 and current 560 dpi, 16 becomes 12dp, and both give 42px.
 */
@Composable
fun dpToNonScalingDp(dpFontSize: Int): Dp {
    val configuration = LocalConfiguration.current
    return (dpFontSize / (configuration.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEVICE_STABLE)).dp
}

// Horizontal padding of the product grid, in dp.
private const val GRID_HORIZONTAL_PADDING_DP = 32

/**
 * Integer division truncates: a 393dp screen gives (393 - 32) / 2 = 180dp.
 */
@Composable
fun getGridProductCellWidth(): Dp =
    ((LocalConfiguration.current.screenWidthDp - GRID_HORIZONTAL_PADDING_DP) / GRID_COLUMN_COUNT).dp

// Height of the given number of text lines in the given style, measured with a sample "Äg" line
// (accent and descender).
private fun rowHeight(measurer: TextMeasurer, density: Density, style: TextStyle, lines: Int): Dp =
    with(density) {
        // Lines of "Äg" joined by newlines, for example "Äg\nÄg" for two, so the height includes
        // accents, descenders and the spacing between lines.
        measurer.measure(
            text = List(lines) { "Äg" }.joinToString("\n"),
            style = style,
            maxLines = lines,
            density = density,
        ).size.height.toDp()
    }

private fun textWidth(
    measurer: TextMeasurer,
    density: Density,
    text: String,
    style: TextStyle,
): Dp = with(density) {
    // Measured on one line with no width limit, so this returns the natural width of the text.
    measurer.measure(
        text = text,
        style = style,
        maxLines = 1,
        density = density,
    ).size.width.toDp()
}

private fun wrapsToTwoLines(
    style: TextStyle,
    priceWidth: Dp,
    measurer: TextMeasurer,
    density: Density,
    price: ProductPrice,
): Boolean {
    // Without a strike price only the current price is shown, which is treated as fitting on one
    // line.
    val strike = price.strikeDisplay ?: return false

    // Both prices plus PRICE_STRIKE_SPACING are compared with the available width, for example 80
    // + 4 + 90 = 174dp against 164dp gives true, a second line.
    return textWidth(measurer, density, strike, style) +
        PRICE_STRIKE_SPACING +
        textWidth(measurer, density, price.currentDisplay, style) > priceWidth
}

// Estimates the height of a product cell from measured text rows plus the fixed paddings.
@Composable
fun getProductCellHeight(
    displayColors: Boolean,
    prices: List<ProductPrice> = emptyList(),
    cellWidth: Dp = getGridProductCellWidth(),
): Dp {
    // One measurer serves every row and width measurement below.
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // The font scale is capped at 2, so beyond that the estimate stops growing with larger text
    // settings.
    val effectiveScaleFactorFontHeightPx = minOf(getScreenDensityFontScale(), 2f)
    // Keeps the real pixel density but swaps in the capped font scale; every measurement below
    // uses this density.
    val fontScale = Density(
        density = density.density,
        fontScale = effectiveScaleFactorFontHeightPx
    )

    // Same style as the name Text in ProductWidget, so the measured row matches the rendered one.
    val name = lightXxs.copy(fontSize = lightXxs.fontSize.maxSize26)
    val price = regularXs.copy(fontSize = regularXs.fontSize.maxSize30)
    val productPriceAnnotation = regularXxxs.copy(fontSize = regularXxxs.fontSize.maxSize22)
    val productPriceAnnotationMax = regularXxxs.copy(fontSize = regularXxxs.fontSize.maxSize18)

    // The 16dp is the tile's 8dp start and end padding; if any price in the list wraps, every cell
    // gets two price rows so tiles stay equal, and an empty list gives one.
    val priceHeight = (cellWidth - 16.dp).let { width ->
        if (prices.any { wrapsToTwoLines(price, width, measurer, fontScale, it) }) 2 else 1
    }
    val imageHeight = dimensionResource(
        if (displayColors) R.dimen.product_cell_image_height else R.dimen.product_reco_cell_image_height,
    )
    // One row in the smallest annotation style plus 4dp.
    val badgeHeight = rowHeight(measurer, fontScale, productPriceAnnotationMax, 1) + 4.dp
    val nameHeight = rowHeight(measurer, fontScale, name, 1)
    val priceBlockHeight = rowHeight(measurer, fontScale, price, priceHeight)
    val annotationHeight = rowHeight(measurer, fontScale, productPriceAnnotation, 1)
    // The 6dp top padding of the swatch box plus 16dp for the swatch row.
    val colorsHeight: Dp = if (displayColors) 6.dp + 16.dp else 0.dp

    // Example: image 150, badge 14, name 16, price 20, annotation 14 and colours 22 give 8 + 150 +
    // 14 + 4 + 50 + 4 + 22 = 252dp.
    return 8.dp + // column padding top
            imageHeight +
            badgeHeight +
            4.dp + // ConstraintLayout bottom padding
            (nameHeight + priceBlockHeight + annotationHeight) +
            4.dp + // price column top padding
            colorsHeight
}
