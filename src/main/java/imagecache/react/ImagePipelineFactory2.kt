/*
 * Builds an image pipeline config with a size-capped main disk cache under the app cache
 * directory, downsampling on.
 */
package imagecache.react

import android.app.Application
import android.graphics.Bitmap

import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.imagepipeline.core.ImagePipelineConfig

object ImagePipelineFactory2 {
  /**
   * The default size of 20971520 bytes is 20 × 1024 × 1024, that is 20 MiB.
   */
  fun createConfig(instance: Application, size: Long = 20971520L, dirName: String = "imageCache"): ImagePipelineConfig {
    val diskCacheConfig = DiskCacheConfig
      .newBuilder(instance)
      .setMaxCacheSize(size)
      .setBaseDirectoryName(dirName)
      .setBaseDirectoryPathSupplier(CacheDirSupplier(instance))
      .build()
    return ImagePipelineConfig.newBuilder(instance)
      .setMainDiskCacheConfig(diskCacheConfig)
      .setDownsampleEnabled(true)
      .setBitmapsConfig(Bitmap.Config.RGB_565)
      .build()
  }
}
