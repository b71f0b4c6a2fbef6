/*
 * Serializes Longs for Gson so that a JSON null reads back as 0 rather than null, while a null
 * value is still written out as JSON null.
 */
package com.valdaren.network.http.transform

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * gson 适配修复
 */
class LongTypeAdapter : TypeAdapter<Long>() {
    override fun write(writer: JsonWriter?, value: Long?) {
        if (value == null) {
            writer?.nullValue()
            return
        }
        writer?.value(value)
    }

    override fun read(reader: JsonReader?): Long {
        if (reader?.peek() == JsonToken.NULL) {
            reader?.nextNull()
            return 0.toLong()
        }
        // nextLong throws on a fractional number such as 2.5, so only whole values get through.
        return reader?.nextLong() ?: 0.toLong()
    }

}
