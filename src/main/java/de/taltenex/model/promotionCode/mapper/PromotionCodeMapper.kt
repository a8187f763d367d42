/*
 * Turns stored promotion code records into view models, working out whether each code starts today
 * and how many whole days remain from now until it expires.
 */
package de.taltenex.model.promotionCode.mapper

import android.text.format.DateUtils
import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.view.viewmodels.PromoCodeVM
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Mapper to map promotionCodeData dbo's to promotionCodeVm
 */
class PromotionCodeMapper {

    /**
     * Maps each record through map in the original order.
     */
    fun mapCollection(promotionCodeDatas: ArrayList<PromotionCodeData>): ArrayList<PromoCodeVM> {
        return promotionCodeDatas.map { map(it) } as ArrayList<PromoCodeVM>
    }

    fun map(promotionCodeData: PromotionCodeData): PromoCodeVM {
        // Days valid is counted from the current moment, not from validFrom, so the figure shrinks
        // each time the record is mapped again.
        return PromoCodeVM(
                promotionCodeData.code,
                promotionCodeData.value,
                DateUtils.isToday(promotionCodeData.validFrom),
                Date(promotionCodeData.validFrom),
                getDaysValid(Date(), Date(promotionCodeData.validTo)),
                promotionCodeData.used
        )
    }

    private fun getDaysValid(validFrom: Date, validTo: Date?): Int {
        // The fallback of 0 applies only when validTo is null.
        return validTo?.let { getDifferenceInDays(validFrom, it).toInt() } ?: 0
    }

    private fun getDifferenceInDays(date1: Date, date2: Date): Long {
        // The result is negative when date2 lies before date1.
        val diffInMillisec = date2.time - date1.time
        // convert truncates toward zero, so 36 hours gives 1, minus 36 hours gives -1, and any gap
        // under 24 hours in either direction gives 0.
        return TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS)
    }

}
