/*
 * Hands out the application's cache directory, read anew on each get call.
 */
package imagecache.react

import android.app.Application

import com.facebook.common.internal.Supplier

import java.io.File

class CacheDirSupplier(private val instance: Application) : Supplier<File> {
  override fun get(): File = instance.getCacheDir()
}
