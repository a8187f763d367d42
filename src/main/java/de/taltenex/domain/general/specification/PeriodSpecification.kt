/*
 * Decides whether a store counts as closed now. Missing hours or no period for today mean closed;
 * otherwise today's period flags decide.
 */
package de.taltenex.domain.general.specification

import de.taltenex.features.storefinder.domain.data.model.StoreDetail

object PeriodSpecification {

    fun isCurrentlyClosed(storeDetail: StoreDetail) : Boolean {
        val periods = storeDetail.regularHours?.periods ?: return true

        val periodToday = periods.firstOrNull { it?.isToday == true } ?: return true

        return periodToday.isGeneralClosed || periodToday.isAlreadyClosed || periodToday.isOpenNextTime
    }

}
