/*
 * Room row mapping each (source, id) key pair to an optional category.
 */
package de.taltenex.model.database.model

import androidx.room.Entity

@Entity(tableName = "tracking_category", primaryKeys = ["source", "id"])
class TrackingCategoryData(var source: String,
    var id: String,
    var category: String?)
