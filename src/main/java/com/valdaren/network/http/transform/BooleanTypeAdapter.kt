/*
 * Serializes Booleans for Gson so that a JSON null reads back as false rather than null, while a
 * null Boolean is still written out as JSON null.
 */
package com.valdaren.network.http.transform

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * gson 适配修复
 */
class BooleanTypeAdapter : TypeAdapter<Boolean?>() {
    override fun write(writer: JsonWriter?, value: Boolean?) {
        if (value == null) {
            writer?.nullValue()
            return
        }
        writer?.value(value)
    }

    override fun read(reader: JsonReader?): Boolean {
        if (reader?.peek() == JsonToken.NULL) {
            // The null token must be consumed here, or the next read would meet it again.
            reader?.nextNull()
            return false
        }
        return reader?.nextBoolean() ?: false
    }
}
