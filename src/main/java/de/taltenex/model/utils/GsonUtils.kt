/*
 * Provides one lazily built lenient Gson and two parsers that turn an error ResponseBody into
 * ResponseData or ResponseData2 through ResponseDataAdapter. Both parsers read the body the same
 * way. They return null when the body is null or any step throws, recording the exception to
 * Crashlytics.
 */
package de.taltenex.model.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

import de.taltenex.model.apimodel.ResponseData
import de.taltenex.model.apimodel.ResponseData2

import java.nio.charset.Charset

import okhttp3.ResponseBody

/**
 * Gson utils to extend Gson functionality.
 */
object GsonUtils {
    private var sGson: Gson? = null

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    @Synchronized
    fun getGson(): Gson {
        if (sGson == null) {
            val builder = GsonBuilder()
            builder.setLenient() // makes Gson forgiving
            sGson = builder.create()
        }
        return sGson!!
    }

    /**
     * parses passed response body of type body to the ResponseData
     */
    fun parseErrorBody(errorBody: ResponseBody?): ResponseData? {
        var  data:ResponseData? = null
        if(errorBody!=null){
            val parser = JsonParser()
            try{
                val source = errorBody.source()
                // Buffers the whole body; reading a clone of the buffer leaves the source's bytes
                // unconsumed, so the body can still be read elsewhere.
                source.request(Long.MAX_VALUE)
                val bodyString = source.buffer.clone().readString(Charset.forName("UTF-8"))
                val jsonObject = parser.parse(bodyString)
                // The adapter is called with null type and context, so its deserialize must not
                // depend on them.
                data = ResponseDataAdapter().deserialize( jsonObject, null, null)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return data
    }

    /**
     * parses passed response body of type body to the ResponseData2
     */
    fun parseErrorBody2(errorBody: ResponseBody?): ResponseData2? {
        var  data:ResponseData2? = null
        if(errorBody!=null){
            val parser = JsonParser()
            try{
                val source = errorBody.source()
                source.request(Long.MAX_VALUE)
                val bodyString = source.buffer.clone().readString(Charset.forName("UTF-8"))
                val jsonObject = parser.parse(bodyString)
                data = ResponseDataAdapter().deserialize2( jsonObject, null, null)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return data
    }
}
