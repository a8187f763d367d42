package de.taltenex.model.database.model

/**
 * Plain data class; equality and copy() cover all six fields.
 */
data class PromotionCodeData(
    var code: String,
    var value: Int,
    var validFrom: Long,
    var validTo: Long,
    var createdAt: Long,
    var used: Boolean
)
