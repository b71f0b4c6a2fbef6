/*
 * Loads Android assets asynchronously and delivers each result to a callback instead of returning
 * it. Every public loader opens the asset through openAsset on Dispatchers.IO, then hands the
 * listener a decoded bitmap, the raw stream or the whole text, passing null when the asset cannot
 * be opened or read. Listeners run in the coroutine launched in the caller's scope, not on the IO
 * dispatcher. Only readAssetText accepts a null scope, falling back to GlobalScope through
 * runWithScope.
 */
package app.assets.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AssetBitmapLoader {

    // Launches in the given scope, or in GlobalScope when there is none
    private fun CoroutineScope?.runWithScope(block: suspend CoroutineScope.() -> Unit) {
        // launch never returns null, so job is null only when the receiver scope itself is null.
        val job = this?.launch { block() }
        if (job == null) {
            GlobalScope.launch { block() }
        }
    }

    // Opens an asset off the caller's thread; null when the context has no asset manager
    private suspend fun openAsset(context: Context, fileName: String): InputStream? =
        withContext(Dispatchers.IO) {
            context.assets?.open(fileName)
        }

    // ---- Bitmap from Assets ----
    fun loadBitmap(
        context: Context,
        coroutineScope: CoroutineScope,
        fileName: String,
        listener: (Bitmap?) -> Unit,
    ): Job = coroutineScope.launch {
        try {
            val stream: InputStream? = openAsset(context, fileName)
            val bmp = if (stream != null) {
                withContext(Dispatchers.IO) {
                    // use closes the stream even when decoding throws; decodeStream yields null
                    // for data it cannot decode, so the listener can get null without any
                    // exception.
                    stream.use { BitmapFactory.decodeStream(it) }
                }
            } else null
            listener(bmp)
        } catch (e: IOException) {
            listener(null)
        }
    }

    // ---- Stream data from Assets ----
    fun streamAsset(
        context: Context,
        coroutineScope: CoroutineScope,
        fileName: String,
        listener: (InputStream?) -> Unit,
    ) {
        coroutineScope.launch {
            try {
                val stream = openAsset(context, fileName)
                // The listener receives an open stream and is responsible for closing it.
                listener(stream)
            } catch (e: Exception) {
                listener(null)
            }
        }
    }

    // ---- Load text file content ----
    fun readAssetText(
        context: Context,
        scope: CoroutineScope?,
        fileName: String,
        listener: (String?) -> Unit,
    ) {
        scope.runWithScope {
            try {
                val stream = openAsset(context, fileName)
                if (stream == null) {
                    listener(null)
                    return@runWithScope
                }
                val reader = BufferedReader(InputStreamReader(stream))
                val sb = StringBuilder()
                withContext(Dispatchers.IO) {
                    // readText keeps the line terminators, and use closes the reader and stream.
                    reader.use { sb.append(it.readText()) }
                }
                listener(sb.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                listener(null)
            }
        }
    }
}
