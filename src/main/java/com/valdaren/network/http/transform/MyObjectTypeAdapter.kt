package com.valdaren.network.http.transform

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * gson 适配修复
 */
class MyObjectTypeAdapter(private val gson: Gson) : TypeAdapter<MyObject?>() {
    override fun write(writer: JsonWriter?, value: MyObject?) {
        gson.getAdapter(Map::class.java).write(writer, value)
    }

    /**
     * JSON null reads as an empty MyObject; an object's members are read with the Gson.
     */
    override fun read(reader: JsonReader?): MyObject {
        val value = MyObject()
        if (reader?.peek() == JsonToken.NULL) {
            reader.nextNull()
            return value
        }
        @Suppress("UNCHECKED_CAST")
        (gson.getAdapter(Map::class.java).read(reader) as Map<String, Any?>?)?.let { value.putAll(it) }
        return value
    }
}
