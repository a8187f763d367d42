package de.taltenex.model.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import de.taltenex.model.apimodel.ResponseData
import de.taltenex.model.apimodel.ResponseData2

import java.lang.reflect.Type

/**
 * Reads an error body into ResponseData, or into ResponseData2 for the second error format.
 */
class ResponseDataAdapter {

    fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ResponseData? {
        return GsonUtils.getGson().fromJson(json, ResponseData::class.java)
    }

    fun deserialize2(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ResponseData2? {
        return GsonUtils.getGson().fromJson(json, ResponseData2::class.java)
    }
}
