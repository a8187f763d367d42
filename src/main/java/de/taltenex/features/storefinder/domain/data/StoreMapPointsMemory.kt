/*
 * Holds one process-wide, mutable list of store map points, which starts empty.
 */
package de.taltenex.features.storefinder.domain.data

import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint

object StoreMapPointsMemory {
    var points = listOf<StoreMapPoint>()
}
