/*
 * Maps a stored promotion code record to the view's PromoCode. It flags whether the code starts
 * today and counts the whole days left from now until expiry.
 */
package de.taltenex.features.promotion_code.data

import android.text.format.DateUtils

import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.view.viewmodels.PromoCode

import java.util.Date
import java.util.concurrent.TimeUnit

private fun getDaysValid(validFrom: Date, validTo: Date?): Int =
    if (validTo != null) {
        getDifferenceInDays(validFrom, validTo).toInt()
    } else {
        0
    }

private fun getDifferenceInDays(start: Date, end: Date): Long {
    // Clamping makes expired codes 0 days left; convert truncates, so 36 hours left gives 1.
    val diffInMillis = maxOf(end.time - start.time, 0L)
    return TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
}

fun PromotionCodeData.toPromoCode(): PromoCode =
    PromoCode(
        code,
        value,
        DateUtils.isToday(validFrom),
        Date(validFrom),
        getDaysValid(Date(), Date(validTo)),
        used
    )
