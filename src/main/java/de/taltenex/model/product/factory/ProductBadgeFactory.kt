/*
 * Chooses the one badge shown for a product, and whether it can be liked, from either a full
 * ProductData or a theme-world tile. Each create call clears the shared badge list. The sold-out,
 * store-only and attribute checks then append candidates to it. createResult sorts them by prio
 * and picks the first. The list and the start date live on the singleton, so they hold only the
 * state of the most recent call.
 */
package de.taltenex.model.product.factory

import android.annotation.SuppressLint

import com.google.gson.internal.LinkedTreeMap

import de.taltenex.model.apimodel.ProductAttributesData
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.apimodel.themeworld.ThemeProductTileData
import de.taltenex.model.product.ProductDataStateSpecification
import de.taltenex.view.viewmodels.ProductBadge

import timber.log.Timber

object ProductBadgeFactory {

    /**
     * badge stays null when no check matched; likeable becomes false only when NoDelivery was
     * collected.
     */
    data class Result(
        var badge: ProductBadge? = null,
        var likeable: Boolean = true
    )

    /**
     * Set only by the ProductData overload of create, where any non-null value stops the sold-out
     * check from adding SoldOut.
     */
    var availableAsStartDate: String? = null
    /**
     * Candidates from one create call, in the order the checks run; each call starts with a new
     * list.
     */
    var badgeEnums = ArrayList<ProductBadge>()

    fun create(data: ProductData, availableAsStartDate: String?): Result {
        this.availableAsStartDate = availableAsStartDate
        this.badgeEnums = ArrayList<ProductBadge>()

        // The sold-out check runs first, so among badges of equal prio it comes out on top after
        // the stable sort.
        this.getSoldOutBadge(data)
        this.getStoreOnlyBadge(data)

        data.attributes?.let {
            this.parseAttributes(it)
        }
        return this.createResult()
    }

    fun create(data: ThemeProductTileData): Result {
        this.badgeEnums = ArrayList<ProductBadge>()

        this.getSoldOutBadge(data)
        this.getStoreOnlyBadge(data)

        // Only the first catalog entry view's attributes are parsed; a null or empty list adds no
        // attribute badges.
        data.catalogEntryViews?.let {
            if (it.size > 0)
                it[0].attributes?.let { attr ->
                    this.parseAttributes(attr)
                }
        }

        return this.createResult()
    }

    private fun createResult(): Result {
        val result = Result()

        if (badgeEnums.size > 1) {
            // sortWith is stable, so badges with equal prio keep their insertion order. Ascending
            // order puts the lowest prio value at index 0.
            badgeEnums.sortWith(Comparator { a, b -> compareValues(a.prio, b.prio) })
        }

        if (badgeEnums.size > 0) {
            result.badge = badgeEnums[0]
        }

        // Checked on the whole list, not just the chosen badge, so a NoDelivery ranked behind
        // another badge still blocks liking.
        result.likeable = !badgeEnums.contains(ProductBadge.NoDelivery)

        return result
    }

    private fun isCatalogEntryViewAvailable(views: ArrayList<ProductData>?): Boolean {
        views?.let {
            // first() throws on an empty list; the try block in the caller catches this, and no
            // SoldOut is added.
            return it.first().isAvailableStatus == "available"
        }
        return false
    }

    private fun getStoreOnlyBadge(data: ProductData) {
        if (ProductDataStateSpecification.isStoreOnly(data)) {
            badgeEnums.add(ProductBadge.StoreOnly)
        }
    }

    @SuppressLint("TimberArgCount")
    private fun getSoldOutBadge(data: ProductData) {
        // Store-only products never get SoldOut here; getStoreOnlyBadge adds StoreOnly for them
        // instead.
        if (ProductDataStateSpecification.isStoreOnly(data)) {
            return
        }
        try {
            // all() returns true for an empty SKU list, so no SKUs counts as sold out; null skus
            // gives null, which the check below also treats as sold out.
            val isSoldOut = data.skus?.all { it.inventoryStatus == null || it.inventoryStatus == "Unavailable" }

            // Missing SKU data is treated as sold out
            if (this.availableAsStartDate == null && isSoldOut != false) {
                badgeEnums.add(ProductBadge.SoldOut)
            }
        } catch (e: Exception) {
            Timber.e("ProductBadgeFactory parsing Exception: %s", e.message)
        }
    }

    private fun getStoreOnlyBadge(data: ThemeProductTileData) {
        // Adds StoreOnly once if any entry view is store-only, whereas the tile sold-out check
        // looks only at the first view.
        data.catalogEntryViews?.firstOrNull{ ProductDataStateSpecification.isStoreOnly(it) } ?: return
        badgeEnums.add(ProductBadge.StoreOnly)
    }

    @SuppressLint("TimberArgCount")
    private fun getSoldOutBadge(data: ThemeProductTileData) {
        try {
            @Suppress("UNCHECKED_CAST")
            val notAvailable: Boolean? = (data.quickShopping?.notAvailable as LinkedTreeMap<String, Any?>?)?.get("productSoldOut") as Boolean?

            if (notAvailable == true && isCatalogEntryViewAvailable(data.catalogEntryViews)) {
                badgeEnums.add(ProductBadge.SoldOut)
            }
        } catch (e: Exception) {
            Timber.e("ProductBadgeFactory parsing Exception: %s", e.message)
        }
    }

    private fun parseAttributes(attributes: ArrayList<ProductAttributesData>) {
        for (attr in attributes) {
            // Attributes with other ids are ignored; repeated ids can add the same badge more than
            // once.
            when (attr.id) {
                "articlestatus" -> {
                    if (attr.values != null) {
                        for (value in attr.values!!) {
                            // Each matching value adds its own badge, so one attribute can
                            // contribute Soon, Later and NoDelivery together.
                            when (value.id) {
                                "soon_available" -> {
                                    badgeEnums.add(ProductBadge.Soon)
                                }
                                "arrive_later" -> {
                                    badgeEnums.add(ProductBadge.Later)
                                }
                                "outofstock" -> {
                                    badgeEnums.add(ProductBadge.NoDelivery)
                                }
                            }
                        }
                    }
                }
                "by_post" -> {
                    if (attr.values != null) {
                        for (value in attr.values!!) {
                            // The value is compared as the string "true". The break stops at the
                            // first match, so one attribute adds PostOnly at most once.
                            if (value.values == "true") {
                                badgeEnums.add(ProductBadge.PostOnly)
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
