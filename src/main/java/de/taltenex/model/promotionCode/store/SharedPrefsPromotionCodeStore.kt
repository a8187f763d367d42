/*
 * Persists promotion codes as one JSON array under a single shared-preferences key. Each operation
 * takes the same lock, loads the whole list, changes it in memory and writes it back, so calls on
 * this instance never interleave. An empty list is saved as null, and loading reads null, blank or
 * unparsable JSON as empty. Entries are matched by their code string.
 */
package de.taltenex.model.promotionCode.store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.model.utils.SharedPrefManager

class SharedPrefsPromotionCodeStore(
    private val context: Context,
    private val gson: Gson = Gson()
) : PromotionCodeStore {
    /**
     * Guards each load-modify-save cycle, but only calls made through this instance are
     * serialized.
     */
    private val lock = Any()
    /**
     * The captured generic type makes Gson build PromotionCodeData elements rather than untyped
     * maps.
     */
    private val listType = object : TypeToken<List<PromotionCodeData>>() {}.type

    override fun delete(promotionCodeData: PromotionCodeData): Int {
        return delete(promotionCodeData.code)
    }

    /**
     * Returns 1 when any entry matched, even if several were removed, and otherwise 0 without
     * writing.
     */
    override fun delete(code: String): Int = synchronized(lock) {
        val promotionCodes = loadPromotionCodes().toMutableList()
        val removed = promotionCodes.removeAll { it.code == code }
        if (removed) {
            savePromotionCodes(promotionCodes)
            1
        } else {
            0
        }
    }

    private fun loadPromotionCodes(): List<PromotionCodeData> {
        val json = SharedPrefManager.getStringFromPreferencesById(context, PROMOTION_CODES_KEY, null)
        if (json.isNullOrBlank()) return emptyList()
        return try {
            gson.fromJson<List<PromotionCodeData>>(json, listType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun savePromotionCodes(codes: List<PromotionCodeData>) {
        val json = if (codes.isEmpty()) null else gson.toJson(codes)
        SharedPrefManager.saveStringToPreferences(context, PROMOTION_CODES_KEY, json)
    }

    override fun deleteAll(): Int = synchronized(lock) {
        // The count is taken before clearing, so three stored codes return 3.
        val count = loadPromotionCodes().size
        savePromotionCodes(emptyList())
        count
    }

    override fun deleteOldPromotionCodes(today: Long): Int = synchronized(lock) {
        val promotionCodes = loadPromotionCodes().toMutableList()
        val previousSize = promotionCodes.size
        // Only codes that end strictly before today are removed, so a validTo equal to today is
        // kept.
        promotionCodes.removeAll { it.validTo < today }
        // Skips the write when nothing expired.
        if (promotionCodes.size != previousSize) {
            savePromotionCodes(promotionCodes)
        }
        previousSize - promotionCodes.size
    }

    override suspend fun getAll(): List<PromotionCodeData> = synchronized(lock) {
        // Sorted by createdAt, newest first.
        loadPromotionCodes().sortedByDescending { it.createdAt }
    }

    override fun insert(promotionCodeData: PromotionCodeData) {
        synchronized(lock) {
            val promotionCodes = loadPromotionCodes().toMutableList()
            // Removing any old entry first keeps codes unique and places the new entry at the end.
            promotionCodes.removeAll { it.code == promotionCodeData.code }
            promotionCodes.add(promotionCodeData)
            savePromotionCodes(promotionCodes)
        }
    }

    override fun numberOfValidPromotionCodes(date: Long): Int = synchronized(lock) {
        // Both bounds are inclusive: with validFrom 10 and validTo 20, dates 10 and 20 both count.
        loadPromotionCodes().count { promotionCodeData ->
            promotionCodeData.validFrom <= date && promotionCodeData.validTo >= date
        }
    }

    override fun update(promotionCodeData: PromotionCodeData) {
        synchronized(lock) {
            val promotionCodes = loadPromotionCodes().toMutableList()
            val index = promotionCodes.indexOfFirst { it.code == promotionCodeData.code }
            // Unknown codes are ignored and nothing is written.
            if (index >= 0) {
                promotionCodes[index] = promotionCodeData
                savePromotionCodes(promotionCodes)
            }
        }
    }

    /**
     * Raises every validTo below the argument up to it and leaves later ones alone. With an
     * argument of 25, a code ending at 20 becomes 25 and one ending at 30 stays 30. The list is
     * saved even when nothing changed.
     */
    override fun updateExpireDate(validTo: Long) {
        synchronized(lock) {
            val promotionCodes = loadPromotionCodes().map { promotionCodeData ->
                if (promotionCodeData.validTo < validTo) {
                    promotionCodeData.copy(validTo = validTo)
                } else {
                    promotionCodeData
                }
            }
            savePromotionCodes(promotionCodes)
        }
    }

    override fun updateUsed(code: String, used: Boolean) {
        synchronized(lock) {
            val promotionCodes = loadPromotionCodes().toMutableList()
            val index = promotionCodes.indexOfFirst { it.code == code }
            if (index >= 0) {
                // copy keeps every other field and replaces only used.
                promotionCodes[index] = promotionCodes[index].copy(used = used)
                savePromotionCodes(promotionCodes)
            }
        }
    }

    companion object {
        private const val PROMOTION_CODES_KEY = "PROMOTION_CODES_JSON"
    }
}
