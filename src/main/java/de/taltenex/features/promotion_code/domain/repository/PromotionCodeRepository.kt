/*
 * Declares the storage contract for promotion code records, with single and bulk insert, update,
 * deletes by record, code or date, and updates to single fields.
 */
package de.taltenex.features.promotion_code.domain.repository

import de.taltenex.model.database.model.PromotionCodeData

interface PromotionCodeRepository {

	/**
	 * The only suspending member; all other operations are ordinary calls.
	 */
	suspend fun getAll(): List<PromotionCodeData>

	fun insert(promotionCodeData: PromotionCodeData)

	fun insert(promotionCodeData: List<PromotionCodeData>)

	fun update(promotionCodeData: PromotionCodeData)

	fun delete(promotionCodeData: PromotionCodeData): Int

	fun delete(code: String): Int

	fun deleteAll(): Int

	fun deleteOldPromotionCodes(today: Long): Int

	fun updateGameBarCode(promoCode: String)

	fun numberOfValidPromotionCodes(date: Long): Int

	fun updateExpireDate(validTo: Long)

	fun updateUsed(code: String, used: Boolean)
}
