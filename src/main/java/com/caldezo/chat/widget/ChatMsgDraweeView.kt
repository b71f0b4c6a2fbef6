/*
 * Chat image view that loads a picture through Fresco and, when a mask drawable is set, shows the
 * picture only where the mask is opaque. loadImage picks the mask, builds the request from a file
 * path or a URL, sizes the view to the given dimensions and swaps in a new controller. onDraw then
 * draws the mask into an offscreen layer. It draws the image into a second layer whose SRC_IN
 * paint keeps image pixels only over the mask.
 */
package com.caldezo.chat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 *
 * 自定义聊天图片View,按气泡形状的蒙版裁剪显示
 *
 */

class ChatMsgDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) : SimpleDraweeView(context, attrs, defStyle, -1) {

    private var mMask: Drawable? = null
    /**
     * With SRC_IN, the incoming layer keeps its pixels only where the layer beneath, the mask,
     * already has alpha.
     */
    private val paintMask = createMaskPaint()

    private fun createMaskPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        return paint
    }

    /**
     *
     * @param url 图片地址
     * @param isFile 图片是否来自文件
     * @param width 图片宽度
     * @param height 图片高度
     * @param maskId 蒙版ID
     *
     */

    fun loadImage(url: String, isFile: Boolean, width: Int, height: Int, @DrawableRes maskId: Int) {
        // A maskId of 0 clears the mask, so onDraw falls back to plain drawing.
        this.mMask = if (maskId == 0) null else resources.getDrawable(maskId)
        // A file path is wrapped in a file-scheme URI, and any other string is parsed as given.
        val uri = if (isFile) Uri.Builder().scheme(UriUtil.LOCAL_FILE_SCHEME).path(url).build() else Uri.parse(url)
        val img = ImageRequestBuilder.newBuilderWithSource(uri).run {
            setRotationOptions(RotationOptions.autoRotate())
            setProgressiveRenderingEnabled(false)
            // Resizing and layout apply only when both sizes are positive; for example, 300x400
            // gives aspectRatio 0.75 and fixed 300x400 layout params.
            if (width > 0 && height > 0) {
                resizeOptions = ResizeOptions(width, height)
            }
            if (UriUtil.isLocalFileUri(uri)) setLocalThumbnailPreviewsEnabled(true)
            build()
        }
        if (width > 0 && height > 0) {
            aspectRatio = width.toFloat() / height.toFloat()
            // layoutParams must already be set, because its fields are written directly.
            val params = layoutParams
            params.width = width
            params.height = height
            layoutParams = params
            requestLayout()
        }
        val draweeController = Fresco.newDraweeControllerBuilder().run {
            // Passing the current controller lets Fresco reuse it for the new request.
            setOldController(controller)
            setImageRequest(img)
            tapToRetryEnabled
            setAutoPlayAnimations(false)
            build()
        }

        controller = draweeController
    }

    override fun onDraw(canvas: Canvas) {
        val mask = mMask
        mask?.let {
            val w = width
            val h = height
            val fw = width.toFloat()
            val fh = height.toFloat()
            // 先绘制蒙版，再以SRC_IN图层绘制图片，只保留蒙版区域
            canvas.saveLayer(0f, 0f, fw, fh, null, Canvas.MATRIX_SAVE_FLAG or
                    Canvas.CLIP_SAVE_FLAG or
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG or
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG)
            mask.setBounds(0, 0, w, h)
            mask.draw(canvas)

            // The second layer's paint carries SRC_IN, so restoring it composites the image onto
            // the mask layer in the mask's shape.
            canvas.saveLayer(0f, 0f, fw, fh, paintMask, Canvas.MATRIX_SAVE_FLAG or
                    Canvas.CLIP_SAVE_FLAG or
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG or
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG)
            super.onDraw(canvas)
            // The first restore merges the image into the mask layer, and the second merges that
            // result into the view's canvas.
            canvas.restore()
            canvas.restore()
        } ?: super.onDraw(canvas)
    }
}
