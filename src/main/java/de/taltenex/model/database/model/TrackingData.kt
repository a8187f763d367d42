/*
 * Room row for "tracking", keyed by the source and id pair.
 */
package de.taltenex.model.database.model

import androidx.room.Entity

@Entity(tableName = "tracking", primaryKeys = ["source", "id"])
class TrackingData(var source: String, var id: String, var path: String?)
