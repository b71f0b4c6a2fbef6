/*
 * Serializes Ints for Gson so that a JSON null reads back as 0 rather than null, while a null Int
 * is still written out as JSON null.
 */
package com.valdaren.network.http.transform

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * gson 适配修复
 */
class IntTypeAdapter : TypeAdapter<Int?>() {
    override fun write(writer: JsonWriter?, value: Int?) {
        if (value == null) {
            writer?.nullValue()
            return
        }
        writer?.value(value)
    }

    override fun read(reader: JsonReader?): Int {
        if (reader?.peek() == JsonToken.NULL) {
            reader?.nextNull()
            return 0
        }
        // Gson's nextInt throws if the number has a fraction or lies outside the int range, e.g.
        // 1.5 or 3000000000.
        return reader?.nextInt() ?: 0
    }
}
