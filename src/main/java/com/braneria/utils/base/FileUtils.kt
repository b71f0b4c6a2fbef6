/*
 * Gathers file helpers for recursive listing and copying, file creation with parent folders, zip
 * extraction, APK installation and download by URL. A download starts in downloadFile, whose
 * enqueued call hands the body to DownloadCallback, which calls downloadStream. That method
 * creates the file, gives a FileDisposable to the listener's onSuccess, then copies the stream on
 * the IO dispatcher while posting progress, error and completion on the main thread. The unzip and
 * stream-writing helpers run their blocking I/O on Dispatchers.IO and create targets through
 * createFile. Installation goes through checkPermissionAndInstall, which on Android O and later
 * requests the install permission before calling installApk.
 */
package com.braneria.utils.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.growingio.android.sdk.autoburry.VdsAgent
import com.braneria.api.BraneriaApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import ydk.core.permissions.PermissionRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DecimalFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileUtils {
    /**
     *拷贝文件夹
     */
    fun copyFolder(file: File, newPath: String, overwrite: Boolean = true) {
        // Empty folders are not copied, because listFilesRecursively returns only regular files.
        for (fileInFolder in listFilesRecursively(file)) {
            // The target path replaces the source folder's absolute path with newPath. For
            // example, /a/src/x/y.txt with newPath /b becomes /b/x/y.txt.
            fileInFolder.copyTo(File(fileInFolder.absolutePath.replace(file.absolutePath, newPath)), overwrite)
        }
    }

    fun copyFile(file: File?, newPath: String?, overwrite: Boolean = true) {
        // A null file or a null newPath copies nothing. Missing parent folders are created by copyTo.
        file?.copyTo(File(newPath ?: return), overwrite)
    }

    /**
     *创建文件，创建目录
     */
    fun String?.createFile(): File {
        if (this == null) throw NullPointerException("fileName can not be null")
        // An existing file is returned untouched. Otherwise, the missing parent folders and an
        // empty file are created first.
        return File(this).also { file ->
            if (!file.exists()) {
                file.parentFile?.also {
                    if (!it.exists()) it.mkdirs()
                }
                file.createNewFile()
            }
        }
    }

    /**
     * 根据url下载文件
     */
    fun downloadFile(url: String, file: File, fileDownloadCallBack: DownloadListener2) {
        // A new Retrofit instance is built on every call, and the passed url goes to the service's
        // downloadStream method.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://files.example/").build()
        // enqueue returns at once, and the response or failure later reaches DownloadCallback.
        retrofit.create(BraneriaApiService::class.java).downloadStream(url).enqueue(DownloadCallback(file, fileDownloadCallBack))
    }

    /**
     * Walks depth first and collects only regular files. A missing path gives an empty list, and a
     * folder whose listFiles returns null contributes nothing.
     */
    fun listFilesRecursively(file: File): MutableList<File> =
        mutableListOf<File>().also { list ->
            if (!file.exists()) return@also
            when {
                file.isFile -> list.add(file)
                file.isDirectory -> file.listFiles()?.forEach {
                    list.addAll(listFilesRecursively(it))
                }
            }
        }

    /**
     * 安装app
     */
    fun installApk(context: Activity, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri
        // From Android N on, the file is shared as a content URI from the FileProvider with
        // authority packageName + ".fileprovider", and the viewer gets temporary read permission.
        // Earlier versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, SystemUtils.getPackageName(context) + ".fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            uri = Uri.fromFile(file)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    fun checkPermissionAndInstall(context: Activity, file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The first lambda installs only when the emitted value is true, so a false result
            // does nothing. The second lambda shows the refusal toast and also passes it to
            // VdsAgent.showToast.
            PermissionRequest(context).request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .subscribe({
                    if (it) installApk(context, file)
                }, {
                    val toast = Toast.makeText(context, "你已经拒绝了安装权限，无法安装 app", Toast.LENGTH_SHORT)
                    toast.show()
                    VdsAgent.showToast(toast)
                })
        } else {
            installApk(context, file)
        }
    }

    /**
     * Entries are read in archive order. Directory entries write nothing, because createFile makes
     * each file's parent folders.
     */
    suspend fun unzipSuspend(zipFile: File, targetDir: String) {
        withContext(Dispatchers.IO) {
            val fi = FileInputStream(zipFile)
            val zis = ZipInputStream(fi)
            var entry: ZipEntry? = null
            try {
            while (zis.nextEntry.also { entry = it } != null) {
                val fileName: String? = entry?.name
                if (!entry!!.isDirectory) {
                    // Entries whose canonical path leaves targetDir are skipped. For example, with
                    // targetDir /t, the name ../x resolves to /x, which lacks the /t/ prefix.
                    if (!isInsideDir(File(targetDir + File.separator), File(targetDir + File.separator + fileName))) {
                        zis.closeEntry()
                        continue
                    }
                    val file = (targetDir + File.separator + fileName).createFile()
                    val fos = FileOutputStream(file)
                    try {
                    val buff = ByteArray(1024)
                    var count: Int
                    // read returns -1 at the end of the current entry, not the whole archive.
                    while (zis.read(buff).also { count = it } != -1) {
                        fos.write(buff, 0, count)
                        fos.flush()
                    }
                    } finally {
                    fos.close()
                    }
                }
                zis.closeEntry()
            }
            } finally {
            // The archive stream is closed even when extraction throws, and the exception still
            // leaves the coroutine.
            zis.close()
            }
        }
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        val base = dir.canonicalPath
        // The trailing separator stops a sibling from matching. For example, /data/tx/a does not
        // start with /data/t/.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    fun unzipAsync(fromFile: File, newPath: String, listener: () -> Unit) {
        // This runs on the default dispatcher, so listener is called on a background thread, and
        // only when unzipSuspend finishes without throwing.
        GlobalScope.launch {
            unzipSuspend(fromFile, newPath)
            listener()
        }
    }

    /**
     * 从流中写入文件。
     */
    suspend fun InputStream?.writeStreamToFile(file: File): Boolean =
        withContext(Dispatchers.IO) inner@{
            //如果文件不存在创建这个文件
            if (!file.exists()) {
                file.absolutePath.createFile()
            }
            var outPutStream: FileOutputStream? = null
            try {
                // Opening the output truncates any existing content, so the stream replaces the
                // file rather than appending.
                outPutStream = FileOutputStream(file)
                val buff = ByteArray(1024)
                var length=0
                // 流为空时长度记为 -1，写入会抛出异常并返回 false
                while ((this@writeStreamToFile?.read(buff).also { length = it ?: -1 }) != -1) {
                    outPutStream!!.write(buff, 0, length)
                    outPutStream.flush()
                }
                // Any exception while opening, reading or writing yields false instead of being
                // thrown.
                return@inner true
            } catch (e: Exception) {
                return@inner false
            } finally {
                // The input stream is closed here on every path, so callers must not reuse it.
                this@writeStreamToFile?.close()
                outPutStream?.close()
            }
        }

    /**
     * 从流中下载文件
     * @param inputStream 流
     * @param contentLength 文件大小
     * @param file 存储文件
     * @param fileDownloadCallBack 回调
     */
    fun downloadStream(inputStream: InputStream, contentLength: Long, file: File, fileDownloadCallBack: DownloadListener2) {
        //回调，这里主要用于结果，进度回调
        GlobalScope.launch(Dispatchers.Main) {
            var isError = false
            //如果文件不存在创建这个文件
            if (!file.exists()) {
                // The new file is empty, so the length check below sees 0.
                file.absolutePath.createFile()
            }
            when {
                //文件不存在,进行报错
                !file.exists() -> {
                    fileDownloadCallBack.onError(Exception("文件不存在。"))
                    withContext(Dispatchers.IO) { inputStream.close() }
                    return@launch
                }
            }
            //此处拿到了FileDisposable，方便外层进行取消操作
            val decimalFormat = DecimalFormat("0.00")
            // The listener gets this object before any bytes are read, and the copy loop checks
            // its isCancel between reads.
            val fileDownloadState = FileDisposable(contentLength, file)
            fileDownloadCallBack.onSuccess(fileDownloadState)
            //if 要下载的文件大小等于 本地已经下载到的文件。完成
            if (contentLength == file.length()) {
                withContext(Dispatchers.IO) { inputStream.close() }
                fileDownloadCallBack.onComplete()
                return@launch
            }
            // This stream is opened on the main thread and truncates the file before the copy
            // starts.
            val fos = FileOutputStream(file)
            withContext(Dispatchers.IO) {
                var len = 0L
                var progress = 0f
                try {
                    val buff = ByteArray(1024)
                    while (true) {
                        val count = inputStream.read(buff)
                        len += count
                        //读取完毕
                        if (count == -1) break
                        //判断是否取消
                        val canceled = fileDownloadState.isCancel
                        // A cancel throws, and the catch block reports it through onError, so a
                        // canceled download never calls onComplete.
                        if (canceled) throw NullPointerException("File download interrupted")
                        if (canceled) {
                            break
                        }
                        fos.write(buff, 0, count)
                        fos.flush()
                        //这里方便主线程更新进度
                        progress = (len / contentLength.toFloat())
                        // Progress is posted asynchronously after every read of up to 1024 bytes,
                        // so the main thread may receive many updates.
                        val job = GlobalScope.launch(Dispatchers.Main) {
                            fileDownloadCallBack.onProgress(decimalFormat.format(progress).toFloat())
                        }
                        job.start()
                    }
                } catch (e: Exception) {
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        fileDownloadCallBack.onError(e)
                    }
                    job.start()
                    isError = true
                } finally {
                    inputStream.close()
                    fos.close()
                    // onComplete is posted only when no exception was caught, and always after
                    // both streams are closed.
                    if (isError == false) {
                        val job = GlobalScope.launch(Dispatchers.Main) {
                            fileDownloadCallBack.onComplete()
                        }
                        job.start()
                    }
                }
            }
        }
    }
}
