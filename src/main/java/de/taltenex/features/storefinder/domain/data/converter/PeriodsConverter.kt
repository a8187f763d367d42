/*
 * Turns a list of opening-period DTOs into Period models. For each day it asks DateSpecification
 * for the today, open, already-closed and open-next flags, and it maps the day name to a string
 * resource. After the DTO periods it always appends a Sunday entry with empty times. sortList then
 * rotates the list so the entry marked as today comes first. The caller's DTO list is only read,
 * because the rotation works on the converter's own result list.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.R
import de.taltenex.domain.general.specification.DateSpecification
import de.taltenex.features.storefinder.data.remote.dto.PeriodDto
import de.taltenex.features.storefinder.domain.data.model.Period

class PeriodsConverter {

    /**
     * Rotates the list so it starts at the first today entry, and it empties the passed list as it
     * goes. For example, [Mon, Tue, Wed(today), Thu] has index 2 and gives [Wed, Thu, Mon, Tue].
     * With no today entry the order stays as given.
     */
    private fun sortList(list: MutableList<Period>): List<Period> {
        val newList = mutableListOf<Period>()
        // search today element and get the index
        val index = list.indexOfFirst { it.isToday }
        // move today and every element after it to the start of the new list
        if (index > -1) {
            while (list.size > index) {
                newList.add(list[index]) // add element to end of new list
                list.removeAt(index) // remove element from previous list
            }
        }
        // add all remaining elements of list
        list.forEach { newList.add(it) }
        return newList
    }

    /**
     * The match ignores case, and any other spelling gives a null weekDay.
     */
    private fun translateWeekDay(weekDay: String): Int? =
        when (weekDay.lowercase()) {
            "monday" -> R.string.storefinder_day_long_2
            "tuesday" -> R.string.storefinder_day_long_3
            "wednesday" -> R.string.storefinder_day_long_4
            "thursday" -> R.string.storefinder_day_long_5
            "friday" -> R.string.storefinder_day_long_6
            "saturday" -> R.string.storefinder_day_long_7
            "sunday" -> R.string.storefinder_day_long_1
            else -> null
        }

    fun convert(periodsDto: List<PeriodDto>): List<Period> {
        val result = mutableListOf<Period>()
        periodsDto.forEach {
            val period = Period(
                weekDay = translateWeekDay(it.openDay),
                closeTime = it.closeTime,
                openTime = it.openTime,
                isToday = DateSpecification.isToday(it.openDay),
                isCurrentlyOpen = DateSpecification.isOpen(it.openTime, it.closeTime),
                isAlreadyClosed = DateSpecification.isAlreadyClosedToday(it.closeTime),
                isOpenNextTime = DateSpecification.isOpenNextTime(it.openTime)
            )
            result.add(period)
        }
        val sunday = Period(
            translateWeekDay("sunday"),
            "",
            "",
            DateSpecification.isToday("sunday"),
            true,
            isAlreadyClosed = true,
            isOpenNextTime = false
        )
        result.add(sunday)

        return sortList(result)
    }

}
