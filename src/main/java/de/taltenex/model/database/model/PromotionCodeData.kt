/*
 * Room row for "promotion_codes", keyed by the code string, storing its value, validity window
 * bounds, creation time and a used flag.
 */
package de.taltenex.model.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "promotion_codes")
data class PromotionCodeData(
    @PrimaryKey var code: String,
    var value: Int,
    @ColumnInfo(name = "valid_from") var validFrom: Long,
    @ColumnInfo(name = "valid_to") var validTo: Long,
    @ColumnInfo(name = "created_at") var createdAt: Long,
    var used: Boolean
)
