package de.taltenex.features.product.presentation

import de.taltenex.features.themeworld.domain.model.InfoTeaser

/**
 * Wraps one info teaser as a single entry among the ProductDetailItem entries.
 */
data class InfoTeaserItem(val infoTeaser: InfoTeaser) : ProductDetailItem
