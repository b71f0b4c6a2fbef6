package com.valdaren.network.http.transform

/**
 * A free-form JSON object in an answer, one whose members no entity declares: its members by name,
 * each as Gson reads a value of unknown type (a string, a double, a boolean, a list or a map).
 */
class MyObject : LinkedHashMap<String, Any?>()
