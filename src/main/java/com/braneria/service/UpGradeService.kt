/*
 * Downloads an APK for a given version into StoragePaths.apkDir. start both binds to and starts
 * the service. When the binding connects, the connection copies the URL and version onto the
 * service, calls download and unbinds. Because the service was also started, it keeps running
 * after the unbind until download calls stopSelf. download rejects any target outside apkDir and
 * otherwise forwards every FileUtils event to the caller's listener, stopping the service when the
 * download completes or fails.
 */
package com.braneria.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.braneria.modulebase.base.constants.StoragePaths
import com.braneria.utils.base.DownloadListener2
import com.braneria.utils.base.FileDisposable
import com.braneria.utils.base.FileUtils
import java.io.File
import java.io.IOException

/**

 * Desc 更新应用Service
 */
class UpGradeService : Service() {
    /**
     * Both fields start empty and are written by onStartCommand and by the connection. download
     * reads them when it runs.
     */
    var downloadUrl: String = ""
    var version: String = ""

    companion object Launcher {
        fun start(
            context: Context,
            version: String,
            url: String,
            fileDownloadListener: DownloadListener2
        ) {
            val starter = Intent(context, UpGradeService::class.java)
            starter.putExtra("url", url)
            starter.putExtra("version", version)
            // A new connection is made on each call, so each call keeps its own listener, version
            // and URL.
            val serviceConnection = ServiceConnectionImpl(fileDownloadListener, context, version, url)
            context.bindService(
                starter, serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            // Only the start intent reaches onStartCommand; the connection also sets downloadUrl and
            // version on the service before the download starts.
            context.startService(starter)

        }

        // Starts the download on the bound service and forwards its events to the listener
        private class ServiceConnectionImpl(
            private val fileDownloadListener: DownloadListener2,
            private val context: Context,
            private val version: String,
            private val url: String
        ) :
            ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val upGradeService = (service as UpGradeService.LocalBinder).getService()
                upGradeService.downloadUrl = url
                upGradeService.version = version
                upGradeService.download(fileDownloadListener)
                // Unbinding here does not stop the service, since startService has also started
                // it.
                context.unbindService(this)
            }

            override fun onServiceDisconnected(name: ComponentName?) {

            }
        }
    }

    private fun download(listener: DownloadListener2) {
        // For example, version "1.2" gives StoragePaths.apkDir followed by "1.2.apk".
        val file = File(StoragePaths.apkDir + version + ".apk")
        // A rejected path reports an IllegalArgumentException and stops the service without
        // calling FileUtils.
        if (!isInApkDir(file)) {
            listener.onError(IllegalArgumentException("Invalid version: $version"))
            stopSelf()
            return
        }
        FileUtils.downloadFile(downloadUrl,file, object : DownloadListener2 {
            override fun onProgress(progress: Float) {
                Log.e("onCheck","Service 下载进度${progress}")

                listener.onProgress(progress)
            }

            // The FileDisposable from FileUtils is passed to the caller unchanged.
            override fun onSuccess(disposable: FileDisposable) {
                Log.e("onCheck","Service 下载开始")
                listener.onSuccess(disposable)
            }

            override fun onComplete() {
                Log.e("onCheck","Service 下载完成")
                listener.onComplete()
                // The service stops itself once the download ends.
                this@UpGradeService.stopSelf()
            }

            override fun onError(e: Exception) {
                Log.e("onCheck","Service 下载异常")

                listener.onError(e)
                // An error ends the service just as completion does, so every finished download
                // stops the service once.
                this@UpGradeService.stopSelf()
            }

        })

    }

    private fun isInApkDir(file: File): Boolean {
        return try {
            // Canonicalises a name placed directly in apkDir to get the directory itself. A
            // version holding path segments such as "../x" resolves elsewhere and is rejected. An
            // IOException counts as outside.
            val apkDir = File(StoragePaths.apkDir + ".apk").canonicalFile.parentFile
            // Only files whose parent is exactly apkDir pass. For example, version "a/b" gives
            // apkDir/a/b.apk, whose parent is apkDir/a, so it is rejected.
            file.canonicalFile.parentFile == apkDir
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The returned binder gives direct access to this instance. The cast in onServiceConnected
     * works only when the caller is in the same process.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return LocalBinder()
    }

    inner class LocalBinder : Binder() {
        fun getService(): UpGradeService {
            return this@UpGradeService
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra or a null intent leaves the field as an empty string rather than null.
        downloadUrl = intent?.getStringExtra("url") ?: ""
        version = intent?.getStringExtra("version") ?: ""
        return super.onStartCommand(intent, flags, startId)
    }
}
