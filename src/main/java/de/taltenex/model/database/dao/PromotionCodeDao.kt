/*
 * Room access to promotion_codes, keyed by code, with validity bounds, creation time and a used
 * flag. Codes are inserted or replaced whole, and selected fields can be updated in place. Queries
 * filter by code or by time window, and expired codes can be deleted.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.taltenex.model.database.model.PromotionCodeData
import io.reactivex.Maybe
import java.util.Date

@Dao
interface PromotionCodeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(promotionCodeData: PromotionCodeData)

    @Update
    fun update(promotionCodeData: PromotionCodeData)

    @Delete
    fun delete(promotionCodeData: PromotionCodeData): Int

    @Query("DELETE FROM promotion_codes")
    fun deleteAll(): Int

    @Query("DELETE FROM promotion_codes where code = :code")
    fun delete(code: String): Int

    /**
     * Has no WHERE clause, so every stored code gets the same valid_to.
     */
    @Query("UPDATE promotion_codes SET valid_to = :validTo")
    fun updateExpireDate(validTo: Long)

    @Query("UPDATE promotion_codes SET used = :used WHERE code = :code")
    fun updateUsed(code: String, used: Boolean)

    /**
     * code is the primary key, so the list holds at most one entry.
     */
    @Query("SELECT * FROM promotion_codes WHERE code = :code")
    fun findByCode(code: String): Maybe<List<PromotionCodeData>>

    /**
     * Both bounds are strict: a code is excluded at exactly valid_from or exactly valid_to.
     */
    @Query("SELECT * FROM promotion_codes WHERE valid_from < :date and valid_to > :date")
    fun findByDate(date: Date): Maybe<List<PromotionCodeData>>

    @Query("SELECT * FROM promotion_codes")
    fun getAll(): Maybe<List<PromotionCodeData>>

    /**
     * Removes only codes with valid_to strictly before the argument; with today = 100, a code with
     * valid_to 100 is kept.
     */
    @Query("DELETE FROM promotion_codes WHERE valid_to < :today")
    fun deleteOldPromotionCodes(today : Long) : Int

    /**
     * Counts codes that expire after date and still have used stored as 0.
     */
    @Query("SELECT COUNT(*) FROM promotion_codes where valid_to > :date and used = 0")
    fun numberOfValidPromotionCodes(date: Long): Maybe<Int>
}
