/*
 * Draws a mask image from resources over a Glide-loaded bitmap, scaled to fit inside it and
 * centred. transform copies the source into a pooled ARGB_8888 bitmap of the same size. It then
 * decodes the mask, scales it by the smaller of the width and height ratios so it overflows
 * neither side, and shifts it by half the leftover space. updateDiskCacheKey feeds the id built
 * from path into Glide's cache key. When any exception is caught, the source bitmap is returned
 * untouched.
 */
package com.braneria.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.braneria.R
import com.braneria.modulebase.util.log.LogUtil
import java.security.MessageDigest

/**
 * 位图水印背景图
 *
 */
class WatermarkTransformation(private val mContext: Context, private val path: String) : BitmapTransformation() {

    /**
     * The key depends only on the hash code of path, so two instances with an equal path share
     * cached output.
     */
    fun getId() = "rotate_${path.hashCode()}"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        try {
            val canvasWidth = toTransform.width
            val canvasHeight = toTransform.height

            // The result takes the source's own size; outWidth and outHeight are not used.
            val result = pool.get(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            LogUtil.debug("WatermarkBitmapTransformation ======> toTransform width: ${result.width} ===== height: ${result.height}")

            canvas.drawBitmap(toTransform, 0f, 0f, null)

            val bmp = BitmapFactory.decodeResource(mContext.resources, R.drawable.bg_wather_mask)
            LogUtil.debug("WatermarkBitmapTransformation ======> decodeResource width: ${bmp.width} ===== height: ${bmp.height}")

            val wScale = (toTransform.width * 1.0 / bmp.width).toFloat()
            val hScale = (toTransform.height * 1.0 / bmp.height).toFloat()

            LogUtil.debug("WatermarkBitmapTransformation wScale:$wScale ==== hScale:$hScale")

            // Example: a 1080x1920 source and a 540x540 mask give wScale 2 and hScale about 3.56,
            // so the smaller value, 2, makes the mask 1080x1080 and it fits the width.
            val scale = wScale.coerceAtMost(hScale)

            val viewW = bmp.width * scale
            val viewH = bmp.height * scale
            LogUtil.debug("WatermarkBitmapTransformation =====> viewW:$viewW ==== viewH:$viewH ")

            val matrix = Matrix()
            // Continuing the example, dx is (1080-1080)/2 = 0 and dy is (1920-1080)/2 = 420, which
            // centres the mask vertically.
            val dx = (toTransform.width - viewW) / 2
            val dy = (toTransform.height - viewH) / 2

            LogUtil.debug("WatermarkBitmapTransformation =====> dx:$dx ==== dy:$dy ")

            // The scale comes before the translation, so the scaled mask is offset by dx by dy and
            // sits centred.
            matrix.postScale(scale, scale)
            matrix.postTranslate(dx, dy)

            canvas.drawBitmap(bmp, matrix, null)
            canvas.save()
            canvas.restore()

            // The mask is decoded afresh on every call, so it is recycled once drawn, while the
            // pooled result is returned.
            if (!bmp.isRecycled) {
                bmp.recycle()
            }
            return result
        } catch (e: Exception) {
            LogUtil.printObject(e.message)
        }
        // Reached only after an exception was caught, so the caller gets the source as it was.
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getId().toByteArray(Charsets.UTF_8))
    }
}
