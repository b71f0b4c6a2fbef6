package com.braneria.modulerouter

const val MODE_FIRST = 1
const val MODE_SECOND = 2
private var requestCounter = 0

object RequestCodes {
// Puts the counter above the lowest 8 bits, which hold the caller's code
@JvmStatic
fun encodeRequestCode(requestCode: Int): Int {
    // Rejects anything outside 0..255, including negative codes.
    require(requestCode and 255.inv() == 0) { "Can only use lower 8 bits for requestCode" }
    // With requestCounter at 0, requestCode 5 gives 256 + 5 = 261.
    val code = requestCounter + 1
    return (code shl 8) + (requestCode and 255)
}
}
