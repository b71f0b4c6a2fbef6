/*
 * Serializes Strings for Gson so that a JSON null reads back as an empty string rather than null,
 * while a null String is still written out as JSON null.
 */
package com.valdaren.network.http.transform

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * gson 适配修复
 */
class StringTypeAdapter : TypeAdapter<String?>() {
    override fun write(writer: JsonWriter?, value: String?) {
        if (value == null) {
            writer?.nullValue()
            return
        }
        writer?.value(value)
    }

    override fun read(reader: JsonReader?): String {
        if (reader?.peek() == JsonToken.NULL) {
            reader?.nextNull()
            return ""
        }
        // nextString also returns a JSON number as its text, so 12 in the JSON reads as "12".
        return reader?.nextString() ?: ""
    }
}
