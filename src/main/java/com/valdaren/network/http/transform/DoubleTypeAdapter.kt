/*
 * Serializes Doubles for Gson so that a JSON null reads back as 0.0 rather than null, while a null
 * Double is still written out as JSON null.
 */
package com.valdaren.network.http.transform

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * gson 适配修复
 */
class DoubleTypeAdapter : TypeAdapter<Double?>() {
    override fun write(writer: JsonWriter?, value: Double?) {
        if (value == null) {
            writer?.nullValue()
            return
        }
        writer?.value(value)
    }

    override fun read(reader: JsonReader?): Double {
        if (reader?.peek() == JsonToken.NULL) {
            reader?.nextNull()
            return 0.toDouble()
        }
        // The zero fallback applies only when the reader itself is null; a non-numeric token makes
        // nextDouble throw instead.
        return reader?.nextDouble() ?: 0.toDouble()
    }
}
