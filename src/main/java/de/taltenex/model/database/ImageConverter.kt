/*
 * Lets Room store an Image in a single text column by converting it to a JSON string with Gson and
 * back. Each call creates its own Gson instance.
 */
package de.taltenex.model.database

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.taltenex.features.common.domain.model.Image

class ImageConverter {

    @TypeConverter
    fun fromImage(image: Image?): String? {
        val gson = Gson()
        return gson.toJson(image)
    }

    @TypeConverter
    fun toImage(imageString: String?): Image? {
        val gson = Gson()
        val type = object : TypeToken<Image?>() {}.type
        return gson.fromJson(imageString, type)
    }
}
