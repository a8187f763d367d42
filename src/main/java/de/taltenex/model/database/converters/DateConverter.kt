/*
 * A Room converter pair that turns a Date into a string and back with Utils.pickUpDateFormatter. A
 * null value maps to null in both directions, so nullable Date fields are stored as NULL.
 */
package de.taltenex.model.database.converters

import androidx.room.TypeConverter
import de.taltenex.model.utils.Utils
import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromString(value: String?): Date? {
        return if (value == null) null else Utils.pickUpDateFormatter.parse(value)
    }

    @TypeConverter
    fun dateToString(date: Date?): String? {
        return date?.let { Utils.pickUpDateFormatter.format(date) }
    }
}
