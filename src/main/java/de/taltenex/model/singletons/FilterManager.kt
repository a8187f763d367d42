package de.taltenex.model.singletons

import de.taltenex.model.apimodel.search.SearchFilterEntryData
import de.taltenex.model.apimodel.search.SearchResultData

/**
 * Process-wide search and filter state, created lazily on the first read of instance.
 */
class FilterManager private constructor() {
    /**
     * Gets search result.
     *
     * @return the search result
     */
    /**
     * Sets search result.
     *
     * @param searchResult the search result
     */
    var searchResult: SearchResultData? = null

    /**
     * Gets categories.
     *
     * @return the categories
     */
    /**
     * Sets categories.
     *
     * @param categories the categories
     */
    var categories: ArrayList<SearchFilterEntryData>? = null

    /**
     * Gets category id.
     *
     * @return the category id
     */
    /**
     * Sets category id.
     *
     * @param categoryId the category id
     */
    var categoryId: String? = null

    /**
     * Gets last active search facets.
     *
     * @return the last active search facets
     */
    /**
     * Sets last active search facets.
     *
     * @param lastActiveSearchFacets the last active search facets
     */
    var lastActiveSearchFacets: ArrayList<String>? = null

    /**
     * Gets lastactive category id.
     *
     * @return the lastactive category id
     */
    /**
     * Sets lastactive category id.
     *
     * @param lastactiveCategoryId the lastactive category id
     */
    var lastActivecategoryId: String? = null

    /**
     * Gets filter update.
     *
     * @return the filter update
     */
    /**
     * Sets filter update.
     *
     * @param filterUpdate the filter update
     */
    var filterUpdate = false
    private var searchFacets: ArrayList<String>? = null
    private var orderBy = 0


    /**
     * Set facets.
     *
     * @param facets the facets
     */
    fun setFacets(facets: ArrayList<String>?) {
        // A null argument resets to an empty list. Otherwise the elements are copied into the held
        // list, so the caller's list can change afterwards without effect here.
        if (facets == null) {
            searchFacets = ArrayList()
        } else {
            if (searchFacets == null) {
                searchFacets = ArrayList()
            }
            // The held list object is reused, so a list obtained earlier from getFacets sees the
            // new entries.
            searchFacets!!.clear()
            searchFacets!!.addAll(facets)
        }
    }

    /**
     * Clear all facets.
     */
    fun clearAllFacets() {
        // A new list replaces the old one, so a list returned earlier by getFacets keeps its old
        // entries.
        searchFacets = ArrayList()
        lastActiveSearchFacets = null
        lastActivecategoryId = null
    }

    /**
     * Get facets array list.
     *
     * @return the array list
     */
    fun getFacets(): ArrayList<String>? {
        // Never returns null despite the nullable type.
        if (searchFacets == null) {
            searchFacets = ArrayList()
        }
        return searchFacets
    }

    /**
     * Sets order by.
     *
     * @param selectedOrder the selected order
     */
    fun setOrderBy(selectedOrder: Int) {
        orderBy = selectedOrder
    }

    /**
     * Gets order by.
     *
     * @return the order by
     */
    fun getOrderBy(): Int {
        return orderBy
    }

    companion object {
        private var sInstance: FilterManager? = null

        /**
         * Gets instance.
         *
         * @return the instance
         */
        val instance: FilterManager
            @Synchronized get() {
                if (sInstance == null) {
                    sInstance = FilterManager()
                }
                return sInstance!!
            }
    }
}
