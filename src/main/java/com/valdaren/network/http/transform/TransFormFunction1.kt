/*
 * Turns a raw HTTP response body into a BaseModel by reading the body as text and passing it to
 * Transform.fromJsonObject along with the target class.
 */
package com.valdaren.network.http.transform

import com.valdaren.network.http.model.BaseModel

import io.reactivex.functions.Function

import okhttp3.ResponseBody

//网路转换处理
class TransFormFunction1<T> : Function<ResponseBody, BaseModel<T>> {

    private var clazz: Class<T>

    constructor(clazz: Class<T>) {
        this.clazz = clazz
    }

    override fun apply(responseBody: ResponseBody): BaseModel<T> {
        // A Kotlin class such as Int::class.java is the primitive int, so primitives are swapped
        // for their boxed classes; the swap is stored in clazz and lasts for later calls.
        when (clazz) {
            Boolean::class.java -> this.clazz = Class.forName("java.lang.Boolean") as Class<T>
            Char::class.java -> this.clazz =
                Class.forName("java.lang.Character") as Class<T>
            Byte::class.java -> this.clazz = Class.forName("java.lang.Byte") as Class<T>
            Short::class.java -> this.clazz = Class.forName("java.lang.Short") as Class<T>
            Int::class.java -> this.clazz = Class.forName("java.lang.Integer") as Class<T>
            Float::class.java -> this.clazz = Class.forName("java.lang.Float") as Class<T>
            Long::class.java -> this.clazz = Class.forName("java.lang.Long") as Class<T>
            Double::class.java -> this.clazz = Class.forName("java.lang.Double") as Class<T>
            Void.TYPE -> this.clazz = Class.forName("java.lang.Void") as Class<T>
        }
        // string() reads the whole body into memory, and the body cannot be read a second time.
        return Transform.fromJsonObject(responseBody.string(), clazz)
    }
}
