/*
 * Supplies Gson with this package's null-tolerant adapters, choosing one by the requested raw type
 * and returning null for any other type so that Gson falls back to its own adapters. Short and
 * float have no adapter of their own and reuse the Int and Double adapters through narrowed.
 */
package com.valdaren.network.http.transform

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * gson 适配修复
 */
class NullTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The numeric and boolean checks compare against primitive classes only, so boxed Integer
        // or Long fields fall through to Gson's defaults.
        val rawType = type.rawType
        return when {
            rawType == String::class.java -> StringTypeAdapter() as TypeAdapter<T>
            rawType == Long::class.javaPrimitiveType -> LongTypeAdapter() as TypeAdapter<T>
            // Both short and int fields get the Int adapter; short values are narrowed from it.
            rawType == Int::class.javaPrimitiveType -> IntTypeAdapter() as TypeAdapter<T>
            rawType == Short::class.javaPrimitiveType -> narrowed(IntTypeAdapter(), { it.toInt() }, { it.toInt().toShort() }) as TypeAdapter<T>
            // Both float and double fields get the Double adapter; float values are narrowed from it.
            rawType == Double::class.javaPrimitiveType -> DoubleTypeAdapter() as TypeAdapter<T>
            rawType == Float::class.javaPrimitiveType -> narrowed(DoubleTypeAdapter(), { it.toDouble() }, { it.toFloat() }) as TypeAdapter<T>
            rawType == Boolean::class.javaPrimitiveType -> BooleanTypeAdapter() as TypeAdapter<T>
            rawType == MyObject::class.java -> MyObjectTypeAdapter(gson) as TypeAdapter<T>
            else -> null
        }
    }
}

/**
 * Wraps a delegate adapter: write widens the value to the delegate's type, and read narrows the
 * delegate's result. Because the delegate turns a JSON null into zero, a short field reads null as
 * 0, and a JSON 1.5 read through the Double adapter becomes 1.5f for a float.
 */
private fun narrowed(delegate: TypeAdapter<*>, widen: (Number) -> Number, narrow: (Number) -> Number): TypeAdapter<Number?> {
    @Suppress("UNCHECKED_CAST") val adapter = delegate as TypeAdapter<Any?>
    return object : TypeAdapter<Number?>() {
        override fun write(out: JsonWriter, value: Number?) = adapter.write(out, value?.let(widen))
        override fun read(reader: JsonReader): Number? = (adapter.read(reader) as Number?)?.let(narrow)
    }
}
