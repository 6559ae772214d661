/*
 * Lets Retrofit service methods use org.json's JSONObject or JSONArray as body or return types.
 * Retrofit asks each registered factory in turn and treats null as "not mine". This factory claims
 * only those two exact classes, so subclasses and generic types pass on to later factories.
 */
package com.quatezo.renovationnew.utils.jsonconverterutils

import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Reads and writes org.json's JSONObject and JSONArray bodies; other types are left to the next factory. */
class JSONConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        when (type) {
            // Reads the whole body into one String before parsing, so malformed text throws out of
            // the call.
            JSONObject::class.java -> Converter<ResponseBody, JSONObject> { JSONObject(it.string()) }
            JSONArray::class.java -> Converter<ResponseBody, JSONArray> { JSONArray(it.string()) }
            else -> null
        }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        if (type == JSONObject::class.java || type == JSONArray::class.java)
            /**
             * Sends the object's toString(), which is compact JSON, labelled application/json in
             * UTF-8.
             */
            Converter<Any, RequestBody> { RequestBody.create(okhttp3.MediaType.get("application/json; charset=UTF-8"), it.toString()) }
        else null

    companion object {
        /**
         * The constructor is private, so this is the only way to get an instance.
         */
        fun create() = JSONConverterFactory()
    }
}
