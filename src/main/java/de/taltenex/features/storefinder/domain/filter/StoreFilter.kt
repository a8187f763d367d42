/*
 * A step that takes a store list and returns a narrowed one.
 */
package de.taltenex.features.storefinder.domain.filter

import de.taltenex.features.storefinder.domain.data.model.StoreDetail

interface StoreFilter {
    fun filter(stores: List<StoreDetail>): List<StoreDetail>
}
