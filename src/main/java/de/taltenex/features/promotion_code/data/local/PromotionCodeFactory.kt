/*
 * Builds a fixed list of four sample promotion codes whose timestamps are computed from the moment
 * of the call, so their validity windows move with the current date.
 */
package de.taltenex.features.promotion_code.data.local

import de.taltenex.model.database.model.PromotionCodeData

import java.util.Calendar

object PromotionCodeFactory {
    /**
     * Every timestamp comes from its own Calendar.getInstance(), shifted by whole days and read as
     * epoch milliseconds; the first and third timestamps of each record use the same day offset.
     */
    fun generateSampleData(): List<PromotionCodeData> = listOf(
        PromotionCodeData("0815", 12, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, -2)
            time.time
        }, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, 8)
            time.time
        }, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, -2)
            time.time
        }, false),
        PromotionCodeData("4711", 13, Calendar.getInstance().time.time,
            Calendar.getInstance().run {
                add(Calendar.DAY_OF_YEAR, 10)
                time.time
            }, Calendar.getInstance().time.time, true),
        PromotionCodeData("753", 14, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, -1)
            time.time
        }, Calendar.getInstance().run {
            // Adding 0 days leaves this timestamp at the current moment, so this is the one record
            // whose second timestamp is now rather than a future day.
            add(Calendar.DAY_OF_YEAR, 0)
            time.time
        }, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, -1)
            time.time
        }, false),
        PromotionCodeData("42", 15, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, -3)
            time.time
        }, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, 7)
            time.time
        }, Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, -3)
            time.time
        }, false)
    )
}
