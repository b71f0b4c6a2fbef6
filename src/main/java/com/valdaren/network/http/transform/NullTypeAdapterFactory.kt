package com.valdaren.network.http.transform

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * gson 适配修复
 */
class NullTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Unlisted types return null, so Gson moves on to its next factory for them.
     */
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return when {
            rawType == String::class.java -> StringTypeAdapter() as TypeAdapter<T>
            // Matches only primitive long; boxed java.lang.Long fields, such as Kotlin Long?, are
            // not routed here.
            rawType == Long::class.javaPrimitiveType -> LongTypeAdapter() as TypeAdapter<T>
            // Both short and int fields get the Int adapter.
            rawType == Int::class.javaPrimitiveType || rawType == Short::class.javaPrimitiveType -> IntTypeAdapter() as TypeAdapter<T>
            // Both float and double fields get the Double adapter.
            rawType == Double::class.javaPrimitiveType || rawType == Float::class.javaPrimitiveType -> DoubleTypeAdapter() as TypeAdapter<T>
            rawType == Boolean::class.javaPrimitiveType -> BooleanTypeAdapter() as TypeAdapter<T>
            rawType == MyObject::class.java -> MyObjectTypeAdapter(gson) as TypeAdapter<T>
            else -> null
        }
    }
}
