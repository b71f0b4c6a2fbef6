/*
 * Maps a bitmap to a string for an RxJava chain by passing it, with a value c_2.n derives from the
 * context, to c_2.s.
 */
package com.braneria.camera.ui.presenter

import android.content.Context
import android.graphics.Bitmap
import com.faceunity.g.c_2
import io.reactivex.functions.Function

internal class CoverBitmapSaver(private val context: Context) : Function<Bitmap, String> {

    override fun apply(bitmap: Bitmap): String {
        val cacheDir = c_2.n(context)
        return c_2.s(bitmap, cacheDir)
    }

}
