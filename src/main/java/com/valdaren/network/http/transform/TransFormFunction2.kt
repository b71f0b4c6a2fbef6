/*
 * Works like TransFormFunction1 but passes the body text to Transform.fromJsonArray, producing a
 * BaseModel that holds a List of the element class.
 */
package com.valdaren.network.http.transform

import com.valdaren.network.http.model.BaseModel

import io.reactivex.functions.Function

import okhttp3.ResponseBody

class TransFormFunction2<T> : Function<ResponseBody, BaseModel<List<T>>> {
    private var clazz: Class<T>

    constructor(clazz: Class<T>) {
        this.clazz = clazz
    }

    override fun apply(responseBody: ResponseBody): BaseModel<List<T>> {
        // The body is read before the class swap; string() buffers all of it and consumes it, so
        // each body can be applied only once.
        val bodyStr: String = responseBody.string()
        // Primitive element classes become boxed ones, e.g. Int::class.java, which is the
        // primitive int, becomes java.lang.Integer, since a List can only hold objects.
        when (clazz) {
            Boolean::class.java -> clazz = Class.forName("java.lang.Boolean") as Class<T>
            Char::class.java -> clazz = Class.forName("java.lang.Character") as Class<T>
            Byte::class.java -> clazz = Class.forName("java.lang.Byte") as Class<T>
            Short::class.java -> clazz = Class.forName("java.lang.Short") as Class<T>
            Int::class.java -> clazz = Class.forName("java.lang.Integer") as Class<T>
            Float::class.java -> clazz = Class.forName("java.lang.Float") as Class<T>
            Long::class.java -> clazz = Class.forName("java.lang.Long") as Class<T>
            Double::class.java -> clazz = Class.forName("java.lang.Double") as Class<T>
            Void.TYPE -> clazz = Class.forName("java.lang.Void") as Class<T>
        }
        return Transform.fromJsonArray(bodyStr, clazz)
    }
}
