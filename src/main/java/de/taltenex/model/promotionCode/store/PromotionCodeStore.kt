/*
 * Declares storage for promotion codes, where the delete calls return how many entries were
 * removed, dates are passed as Long values and only getAll suspends.
 */
package de.taltenex.model.promotionCode.store

import de.taltenex.model.database.model.PromotionCodeData

interface PromotionCodeStore {
    fun delete(promotionCodeData: PromotionCodeData): Int
    fun delete(code: String): Int
    fun deleteAll(): Int
    fun deleteOldPromotionCodes(today: Long): Int
    suspend fun getAll(): List<PromotionCodeData>
    fun insert(promotionCodeData: PromotionCodeData)
    fun numberOfValidPromotionCodes(date: Long): Int
    fun update(promotionCodeData: PromotionCodeData)
    fun updateExpireDate(validTo: Long)
    fun updateUsed(code: String, used: Boolean)
}
