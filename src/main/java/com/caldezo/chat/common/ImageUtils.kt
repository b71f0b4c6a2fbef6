/*
 * Scales an image size into a thumbnail box. The longer side is capped at dstMaxWH and the shorter
 * side is raised to at least dstMinWH, keeping the aspect ratio where both limits allow.
 */
@file:JvmName("ImageUtils")

package com.caldezo.chat.common

fun getThumbnailDisplaySize(
    srcWidth: Float,
    srcHeight: Float,
    dstMaxWH: Float,
    dstMinWH: Float
): ImageSize {
    var srcW = srcWidth
    var srcH = srcHeight
    var dstMax = dstMaxWH
    var dstMin = dstMinWH
    // A non-positive source size falls back to a dstMin square.
    if (srcW <= 0 || srcH <= 0) {
        return ImageSize(dstMin.toInt(), dstMin.toInt())
    }
    // Normalize so that srcW is the longer side and srcH the shorter one
    var rotate = false
    if (srcW <= srcH) {
        val tmp = srcW; srcW = srcH; srcH = tmp
        rotate = true
    }
    var dstWidth: Float
    var dstHeight: Float
    if (srcH < dstMin) {
        dstHeight = dstMin
        // For example, 50x200 with min 100 and max 300 is swapped to 200x50. Its height becomes
        // 100, and its width of 400 is capped at 300.
        dstWidth = srcW * (dstMin / srcH)
        if (dstWidth > dstMax) {
            dstWidth = dstMax
        }
    } else if (srcW > dstMax) {
        dstWidth = dstMax
        dstHeight = srcH * (dstMax / srcW)
        if (dstHeight < dstMin) {
            dstHeight = dstMin
        }
    } else {
        dstWidth = srcW
        dstHeight = srcH
    }
    if (rotate) {
        // dstMax and dstMin are reused as the output width and height. When rotated, the pair is
        // swapped back, so the example returns 100x300.
        val tmp = dstWidth; dstMax = dstHeight; dstMin = tmp
    } else {
        dstMax = dstWidth
        dstMin = dstHeight
    }
    return ImageSize(dstMax.toInt(), dstMin.toInt())
}
