/*
 * Turns UI interactions into element click events. Each public tracking method fixes an element
 * category, name and page type and passes them to trackElementClickEvent, which builds a two-entry
 * map and hands it to the TrackingManager. Nothing is sent when trackingManager is null, when the
 * page type is null, or when a nullable element name is null. currentPageCategoryPath is shared
 * state used as-is as the category in trackClickOnStoreFinderDetailPage, so callers set it before
 * that call.
 */
package de.taltenex.model.tracking

class TrackingHelper(var trackingManager: TrackingManager?) {
    var currentPageCategoryPath: String = ""

    companion object {
        const val CREATE_DIGITAL_BONUSCARD = "MK_JK_Digital_erstellen"
        const val ADD_BONUSCARD = "MK_JK_hinzufügen"
        const val DEACTIVATE_BONUSCARD = "MK_JK_Deaktivieren"
    }

    fun trackClickOnCategoryInSearch(categoryName: String?) {
        if (categoryName != null) trackElementClickEvent(
            "Produkte", categoryName, "Kategorienavigation"
        )
    }

    fun trackClickOnSearchFilter(filterName: String?) {
        if (filterName != null) trackElementClickEvent(
            "Search", filterName, "search_results"
        )
    }

    fun trackClickOnProductFilter(prefix: String, addOn: String) {
        // Only spaces are replaced; for example, prefix "Marke_" and addOn "Blue Sky" give the
        // filter name "Marke_Blue_Sky".
        trackClickOnProductFilter(prefix + addOn.replace(" ", "_"))
    }

    fun trackClickOnProductFilter(filterName: String?) {
        if (filterName != null) trackElementClickEvent(
            "PL_Filter", filterName, "product_list"
        )
    }

    fun trackClickOnProductDetailPage(
        elementName: String,
        addOn: String?,
        replaceWhitespaces: Boolean = true
    ) {
        // A null addOn sends nothing. Otherwise addOn is appended to elementName, with spaces
        // turned into underscores unless replaceWhitespaces is false; for example, "Farbe_" and
        // "dark red" give "Farbe_dark_red".
        addOn?.let {
            trackClickOnProductDetailPage(elementName + (if (replaceWhitespaces) it.replace(" ", "_") else it))
        }
    }

    fun trackClickOnProductDetailPage(elementName: String?) {
        if (elementName != null) trackElementClickEvent(
            "Produktdetailseite", elementName, "product"
        )
    }

    /**
     * The four promo-code methods differ only in the fixed element name; category and page type
     * come from the caller.
     */
    fun trackClickOnPromoCodeAddOnlineDialog(elementCategory: String, pageType: String) {
        trackElementClickEvent(elementCategory, "Online_einloesen", pageType)
    }

    fun trackClickOnPromoCodeAddAtStoreDialog(elementCategory: String, pageType: String) {
        trackElementClickEvent(elementCategory, "In_Filiale_einloesen", pageType)
    }

    fun trackClickOnPromoCodeReset(elementCategory: String, pageType: String) {
        trackElementClickEvent(elementCategory, "Nicht_mehr_einloesen", pageType)
    }

    fun trackClickOnPromoCodeListCloseFragment(elementCategory: String, pageType: String) {
        trackElementClickEvent(elementCategory, "Fertig", pageType)
    }

    fun trackClickOnWishlistReminderDialog(elementName: String?, pageType: String) {
        if (elementName != null) trackElementClickEvent("wish_list reminder", elementName, pageType)
    }

    fun trackClickOnAllProductsFromWishlistToCart() {
        trackElementClickEvent("Merkzettel", "Multi_Add2Cart", "wish_list")
    }

    fun trackClickOnOrderHistory() {
        trackElementClickEvent("Neu", "Bestellhistorie_ausklappen", "Service")
    }

    fun trackClickOnAppRatingDialog(elementName: String?) {
        if (elementName != null) trackElementClickEvent("Appbewertung", elementName, "other_generic")
    }

    fun trackClickOnBonusCard(type: String) {
        trackElementClickEvent("Mein_Konto", type, "family_card")
    }

    fun trackClickOnInAppMessage(elementName: String?) {
        if (elementName != null) trackElementClickEvent("InAppNachricht", elementName, "other_generic")
    }

    fun trackClickOnStoreFinderDetailPage(name: String) {
        trackElementClickEvent(currentPageCategoryPath, name, "Filialfinder")
    }

    fun getFilterSortByValue(sortBy: String): String {
        // Maps the displayed sort label to its tracking value. Any unknown label falls back to
        // Sortierung_Relevanz, the same result as "Relevanz".
        return when (sortBy) {
            "Preis aufsteigend" -> "Sortierung_Preis_aufsteigend"
            "Preis absteigend" -> "Sortierung_Preis_absteigend"
            "Relevanz" -> "Sortierung_Relevanz"
            else -> "Sortierung_Relevanz"
        }
    }

    fun trackAdd2CartLayer(type: String) {
        trackElementClickEvent("Add2Cart_Layer", type, "product")
    }

    fun trackClickOnFooterNavigation(navigationItem: String, pageType: String) {
        trackElementClickEvent(
            "Hauptnavigation",
            navigationItem,
            pageType
        )

    }

    fun trackClickOnCartPage(elementName: String?) {
        if (elementName != null) trackElementClickEvent("Warenkorb", elementName, "funnel_basket")
    }

    fun trackClickOnWishlistPage(elementName: String?) {
        if (elementName != null) trackElementClickEvent("Merkzettel", elementName, "wish_list")
    }

    @Suppress("SameParameterValue")
    private fun trackElementClickEvent(
        elementCategory: String, elementName: String, pageType: String? = null, envFrontend: String? = null,
    ) {
        // A fresh map is built on each call, so events share no state with one another.
        trackingManager?.let { tm ->
            HashMap<String, String>().apply {
                this["elementkategorie"] = elementCategory
                this["elementname"] = elementName
                // Without a page type, the built map is discarded and nothing is sent.
                pageType?.let {
                    tm.sendElementClickData(pageType, this)
                }
            }
        }
    }

    @Suppress("unused")
    fun trackBridgeCallElementTracking(elementCategory: String?, elementName: String?) {
        // The page type is read from the manager's current pageType, so a null manager or a null
        // pageType means nothing is sent. Here only a null elementName stops the call before that
        // point.
        elementName?.also { trackElementClickEvent(elementCategory.toString(), it, trackingManager?.pageType) }
    }

    fun trackClickOnThemeLikeButton(envFrontend: String) {
        trackElementClickEvent(
            "Themenwelt", "Benachrichtigung", "category_main", envFrontend
        )
    }
}
