/*
 * Contract for pushing a product detail screen onto a tagged child stack. Most parameters are
 * passed through to the detail screen as arguments. Defaults let callers skip the variant, sizes,
 * color, search context and path flags; colorId falls back to search_primary.
 */
package de.taltenex.data.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.taltenex.R
import de.taltenex.features.product.domain.model.Product

interface ProductDetailOpener {
    fun openDetailScreen(
        product: Product?,
        partNumber: String?,
        variantId: String? = null,
        tag: String,
        themeColor: Int?,
        comingSoon: Boolean = false,
        filteredSizes: List<String> = listOf(),
        path: ArrayList<String>,
        themeId: String?,
        activity: FragmentActivity?,
        currentFragment: Fragment,
        referrer: String,
        colorId: Int = R.color.search_primary,
        isSavedPath: Boolean = false,
        categoryId: String? = null,
        searchTerm: String? = null,
        searchResultCount: Int? = null,
        pathAsPageCat1: Boolean = false
    )
}
