package com.valdaren.network.http.transform

import com.google.gson.Gson
import com.valdaren.network.http.model.BaseModel

/**
 * Parses an answer body into the envelope with data of the given class, or of a list of it.
 */
object Transform {
    private val gson = Gson()

    fun <T> fromJsonObject(json: String, clazz: Class<T>): BaseModel<T> {
        return gson.fromJson(json, ParameterizedTypeImpl(BaseModel::class.java, arrayOf(clazz)))
    }

    fun <T> fromJsonArray(json: String, clazz: Class<T>): BaseModel<List<T>> {
        val listType = ParameterizedTypeImpl(List::class.java, arrayOf(clazz))
        return gson.fromJson(json, ParameterizedTypeImpl(BaseModel::class.java, arrayOf(listType)))
    }
}
