/*
 * Orders LayerEntryItem values by their key alone, using Kotlin's compareValues, which places a
 * null key before any non-null one.
 */
package de.taltenex.model.tracking

import de.taltenex.features.data_layer.presentation.LayerEntryItem

import java.util.Comparator

import kotlin.comparisons.compareValues

class LayerEntryItemComparator : Comparator<LayerEntryItem> {
    override fun compare(first: LayerEntryItem, second: LayerEntryItem): Int {
        return compareValues(first.key, second.key)
    }
}
