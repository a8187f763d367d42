/*
 * Pairs each section's server key with its header string resource. toSection picks an entry by
 * exact key match.
 */
package de.taltenex.features.wishlist.domain.model

import androidx.annotation.StringRes
import de.taltenex.R

enum class SectionType(
    val key: String,
    @StringRes val stringResId: Int
) {
    AVAILABLE("available", R.string.wishlist_header_available),
    COMING_SOON("comingSoon", R.string.wishlist_header_soon),
    UNAVAILABLE("unavailable", R.string.wishlist_header_not_available),
}
