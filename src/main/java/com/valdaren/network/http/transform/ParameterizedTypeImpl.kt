/*
 * Describes a generic type at runtime for reflection-based code such as Gson: raw List with args
 * [String::class.java] stands for List<String>, with no owner type.
 */
package com.valdaren.network.http.transform

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 类型比对
 */
class ParameterizedTypeImpl : ParameterizedType {
    var raw: Class<*>
    var args: Array<Type?>

    constructor(raw: Class<*>, args: Array<Type?>) : super() {
        this.raw = raw
        this.args = args
    }

    override fun getActualTypeArguments(): Array<Type?> {
        return args
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return raw
    }
}
