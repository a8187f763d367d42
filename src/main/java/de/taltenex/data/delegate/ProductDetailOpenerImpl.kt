/*
 * Builds an argument Bundle for ProductDetailFragment and adds that fragment to the
 * ChildStackFragment registered under the given tag. An explicit variantId wins; otherwise a SKU
 * is derived from the product and the size filter.
 */
package de.taltenex.data.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.taltenex.features.product.domain.filter.ProductSkuFilter
import de.taltenex.features.product.domain.model.Product
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.ProductDetailFragment

class ProductDetailOpenerImpl : ProductDetailOpener {
    // Prefers a SKU matching one of the filtered sizes, otherwise the first SKU on the wishlist.
    private fun getFittingSku(product: Product, filteredSizes: List<String>): String? {
        // SKUs are scanned in list order, so the first size match wins. For example, with
        // filteredSizes ["M"] and SKUs sized S, M, M, the first M's part number is returned. An
        // empty filter never matches and goes straight to the fallback.
        return product.skus.firstOrNull { filteredSizes.contains(it.size) }?.partNumber
            ?: ProductSkuFilter.getFirstSkuOnWishlist(product.skus)?.partNumber
    }

    override fun openDetailScreen(
        product: Product?,
        partNumber: String?,
        variantId: String?,
        tag: String,
        themeColor: Int?,
        comingSoon: Boolean,
        filteredSizes: List<String>,
        path: ArrayList<String>,
        themeId: String?,
        activity: FragmentActivity?,
        currentFragment: Fragment,
        referrer: String,
        colorId: Int,
        isSavedPath: Boolean,
        categoryId: String?,
        searchTerm: String?,
        searchResultCount: Int?,
        pathAsPageCat1: Boolean
    ) {
        // A null activity makes the whole call a no-op.
        activity?.apply {
            // The fragment found under tag must exist and be a ChildStackFragment, because the
            // unchecked cast throws otherwise.
            val profileFrag: ChildStackFragment =
                supportFragmentManager.findFragmentByTag(tag) as ChildStackFragment

            profileFrag.addChildFragment(
                ProductDetailFragment.newInstance(Bundle().apply {
                    // putString returns Unit, so the elvis branch runs only when variantId is
                    // null. If both variantId and product are null, no variant key is written. If
                    // getFittingSku finds nothing, the key is stored with a null value.
                    variantId?.let { putString("ARG_PRODUCT_VARIANT_ID", it) }
                        ?: product?.let { putString("ARG_PRODUCT_VARIANT_ID", getFittingSku(product, filteredSizes)) }
                    putString("ARG_FRAGMENT_TAG", tag)
                    putString("ARG_PRODUCT_ID", partNumber)
                    putBoolean("ARG_COMING_SOON", comingSoon)
                    putInt("ARG_COLOR_ID", colorId)
                    // Optional values such as this one and the category, search term and count
                    // below are written only when non-null, so the key is absent rather than null.
                    themeColor?.let { putInt("ARG_THEME_COLOR", themeColor) }
                    putStringArrayList("ARG_PATH", path)
                    putBoolean("ARG_IS_SAVED_PATH", isSavedPath)
                    putBoolean("ARG_IS_PAGE_CAT1", pathAsPageCat1)
                    categoryId?.let { putString("ARG_PRODUCT_CATEGORY_ID", categoryId) }
                    searchTerm?.let { putString("ARG_SEARCH_TERM", searchTerm) }
                    searchResultCount?.let { putInt("ARG_SEARCH_RESULT_COUNT", searchResultCount) }
                    // Unlike the optional keys above, themeId is stored even when null.
                    putString("ARG_THEME_ID", themeId)
                    putString("ARG_REFERRER", referrer)
                }),
                "DetailFragment",
                true,
                true,
                null,
                null,
                currentFragment
            )
        }
    }
}
