/*
 * Stores promotion codes as one JSON array in shared preferences. Each list operation loads the
 * whole list, changes it in memory and writes it back inside a synchronized block on one lock, so
 * concurrent calls do not interleave and lose writes. Codes are matched by their code string.
 */
package de.taltenex.features.promotion_code.data.repository

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.model.utils.SharedPrefManager

class PromotionCodeRepositoryImpl(
    private val context: Context,
    private val gson: Gson = Gson(),
) : PromotionCodeRepository {

    /**
     * Serializes the read-modify-write cycle only among callers that share this instance.
     */
    private val lock = Any()
    /**
     * Captures the generic List type, which Gson needs to rebuild PromotionCodeData elements
     * instead of raw maps.
     */
    private val listType = object : TypeToken<List<PromotionCodeData>>() {}.type

    // Load all promotion codes stored as JSON in preferences
    private fun loadPromotionCodes(): List<PromotionCodeData> {
        val json = SharedPrefManager.getStringFromPreferencesById(
            context,
            KEY_PROMOTION_CODES_JSON,
            null
        )

        if (json.isNullOrBlank()) return emptyList()

        return try {
            gson.fromJson(json, listType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Save all promotion codes to preferences
    private fun savePromotionCodes(codes: List<PromotionCodeData>) {
        // An empty list is written as null instead of "[]"; loading treats a null or blank value
        // as no codes.
        val json = if (codes.isEmpty()) null else gson.toJson(codes)
        SharedPrefManager.saveStringToPreferences(context, KEY_PROMOTION_CODES_JSON, json)
    }

    override fun delete(code: String): Int {
        synchronized(lock) {
            val list = loadPromotionCodes().toMutableList()
            // Returns 1 when any entry matched, even if several entries shared the code.
            val removed = list.removeAll { it.code == code }
            if (removed) {
                savePromotionCodes(list)
                return 1
            }
            return 0
        }
    }

    override fun deleteAll(): Int {
        synchronized(lock) {
            // Reads the list first only to report how many codes existed before clearing.
            val list = loadPromotionCodes()
            savePromotionCodes(emptyList())
            return list.size
        }
    }

    override fun deleteOldPromotionCodes(today: Long): Int {
        synchronized(lock) {
            val list = loadPromotionCodes().toMutableList()
            val initialSize = list.size
            // The comparison is strict, so a code whose validTo equals today is kept.
            list.removeAll { it.validTo < today }
            if (list.size != initialSize) {
                savePromotionCodes(list)
            }
            return initialSize - list.size
        }
    }

    /**
     * synchronized blocks the calling thread rather than suspending; the newest createdAt comes
     * first.
     */
    override suspend fun getAll(): List<PromotionCodeData> {
        synchronized(lock) {
            return loadPromotionCodes().sortedByDescending { it.createdAt }
        }
    }

    override fun delete(promotionCodeData: PromotionCodeData): Int {
        return delete(promotionCodeData.code)
    }

    override fun insert(promotionCodeData: PromotionCodeData) {
        synchronized(lock) {
            val list = loadPromotionCodes().toMutableList()
            // Prevent duplicates by code
            list.removeAll { it.code == promotionCodeData.code }
            // A replaced code moves to the end of the stored list; getAll sorts, so its order is
            // unaffected.
            list.add(promotionCodeData)
            savePromotionCodes(list)
        }
    }

    override fun insert(promotionCodeData: List<PromotionCodeData>) {
        synchronized(lock) {
            // Overwrites the whole stored list instead of merging, and keeps any duplicate codes
            // in the input.
            savePromotionCodes(promotionCodeData)
        }
    }

    override fun numberOfValidPromotionCodes(date: Long): Int {
        synchronized(lock) {
            // Both bounds are inclusive, so a code valid from 10 to 20 counts for date 10 and for
            // date 20.
            return loadPromotionCodes().count { promo ->
                promo.validFrom <= date && promo.validTo >= date
            }
        }
    }

    override fun update(promotionCodeData: PromotionCodeData) {
        synchronized(lock) {
            val list = loadPromotionCodes().toMutableList()
            val index = list.indexOfFirst { it.code == promotionCodeData.code }
            // An unknown code is ignored without error; only the first match is replaced.
            if (index >= 0) {
                list[index] = promotionCodeData
                savePromotionCodes(list)
            }
        }
    }

    override fun updateExpireDate(validTo: Long) {
        synchronized(lock) {
            // Only extends expiry: with validTo 100, a code ending at 80 becomes 100 and one
            // ending at 120 stays.
            val updated = loadPromotionCodes().map { promo ->
                if (promo.validTo < validTo) {
                    promo.copy(validTo = validTo)
                } else {
                    promo
                }
            }
            savePromotionCodes(updated)
        }
    }

    override fun updateGameBarCode(promoCode: String) {
        // Writes its own key outside the lock, since it does not touch the code list.
        SharedPrefManager.saveStringToPreferences(context, KEY_GAME_BARCODE, promoCode)
    }

    override fun updateUsed(code: String, used: Boolean) {
        synchronized(lock) {
            val list = loadPromotionCodes().toMutableList()
            val index = list.indexOfFirst { it.code == code }
            if (index >= 0) {
                list[index] = list[index].copy(used = used)
                savePromotionCodes(list)
            }
        }
    }

    companion object {
        // Key used in shared preferences to store the promotion codes JSON
        private const val KEY_PROMOTION_CODES_JSON = "PROMOTION_CODES_JSON"
        // Key used to store the latest game barcode string
        private const val KEY_GAME_BARCODE = "GAME_BARCODE"
    }
}
