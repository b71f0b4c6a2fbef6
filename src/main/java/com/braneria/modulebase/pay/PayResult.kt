package com.braneria.modulebase.pay

/**
 * The answer PayTask.pay gives, "resultStatus={9000};memo={...};result={...}", read into its
 * status code (9000 paid, 4000 failed, 6001 cancelled, ...) and its reason (the memo).
 */
class PayResult(rawResult: String?) {
    var statusCode: String? = null
    var reason: String? = null

    init {
        rawResult?.split(";")?.forEach {
            when {
                it.startsWith("resultStatus") -> statusCode = valueOf(it, "resultStatus")
                it.startsWith("memo") -> reason = valueOf(it, "memo")
            }
        }
    }

    private fun valueOf(content: String, key: String): String {
        val prefix = "$key={"
        return content.substring(content.indexOf(prefix) + prefix.length, content.lastIndexOf("}"))
    }
}
