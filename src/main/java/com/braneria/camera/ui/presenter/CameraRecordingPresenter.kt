/*
 * Joins recorded mp4 clips into one file and reports the outcome to the recording view, and
 * separately finds the newest mp4 video's thumbnail path through MediaStore. mergeVideos wraps the
 * private joinVideos in an Observable whose single outcome is the output path or an error.
 * joinVideos uses mp4parser to append all sound tracks into one track and all video tracks into
 * another, in list order. The subscription is registered through addDisposable on the base
 * presenter.
 */
package com.braneria.camera.ui.presenter

import android.content.ContentResolver
import android.provider.MediaStore.Video
import android.provider.MediaStore.Video.Media
import android.text.TextUtils
import com.faceunity.g.c_2
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AppendTrack
import com.braneria.camera.base.BasePresenter
import com.braneria.camera.ui.contract.RecordingContract.RecordingPresenter
import com.braneria.camera.ui.contract.RecordingContract.RecordingView
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList

class CameraRecordingPresenter(view: RecordingView) : BasePresenter<RecordingView>(view), RecordingPresenter {

    override fun mergeVideos(videoList: List<String>, filePath: String) {
        LogUtil.debug("======videoList:$videoList filePath:$filePath========")
        // joinVideos returns null for every failure it catches, so null is turned into an error
        // here; the view therefore gets either onMergeSuccess with the output path or onError2
        // followed by onMergeError.
        addDisposable(
                Observable.create<String> { emitter ->
                    val result = joinVideos(videoList, filePath)
                    if (result != null) {
                        emitter.onNext(result)
                        emitter.onComplete()
                    } else {
                        emitter.onError(Throwable("合并文件出错"))
                    }
                }.compose(RxSchedulers.ioToMain())
                        .doFinally {
                            view.onNoData()
                            view.onMergeFinished()
                        }
                        .subscribe({ view.onMergeSuccess(it) })
                        { view.onError2(it) ; view.onMergeError(it)})
    }

    /**
     * Returns null when no mp4 video exists or the thumbnail query yields no cursor, and an empty
     * string when the thumbnail table has no row for that video.
     */
    override fun getLatestVideoThumbnailPath(contentResolver: ContentResolver): String? {
        var id: Int? = null
        // 视频是mp4格式的
        val cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media._ID, Media.DATE_MODIFIED),
                "mime_type=?", arrayOf("video/mp4"), "date_modified desc")
        // A null cursor or an empty result leaves id null, which skips the thumbnail lookup below.
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex(Media._ID))
        }
        cursor?.close()
        val thumbnailCursor = if (id != null) {
            Video.Thumbnails.getThumbnail(contentResolver, id.toLong(), Video.Thumbnails.MICRO_KIND, null)
            contentResolver.query(Video.Thumbnails.EXTERNAL_CONTENT_URI, arrayOf(Video.Thumbnails._ID, Video.Thumbnails.DATA),
                    Video.Thumbnails.VIDEO_ID + "=?", arrayOf("" + id.toString()), null)
        } else null
        return if (thumbnailCursor != null) {
            var thumbPath = ""
            if (thumbnailCursor.moveToFirst()) {
                // DATA holds the thumbnail's file path.
                thumbPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(Video.Thumbnails.DATA))
            }
            thumbnailCursor.close()
            thumbPath
        } else null
    }

    /**
     * Returns resultPath once the output is written, and null for an empty list, an empty
     * resultPath or any exception caught below.
     */
    private fun joinVideos(filePaths: List<String>, resultPath: String): String? {
        if (filePaths.isNullOrEmpty() || TextUtils.isEmpty(resultPath)) {
            LogUtil.debug("==============joinVideo filePaths or resultPath is null=================")
            return null
        }
        //当源视频文件只有1个时，直接拷贝
        if (filePaths.size == 1) {
            c_2.e(File(filePaths[0]), File(resultPath))
            // This branch sits outside the try, so an exception thrown here is not turned into
            // null; Observable.create delivers it to the subscriber's error handler instead.
            return resultPath
        }
        try {
            // Slots line up with filePaths; a path whose file does not exist leaves its slot null,
            // and movie!! below then throws, which the catch turns into a null result.
            var videos = arrayOfNulls<Movie>(filePaths.size)
            for (i in filePaths.indices) {
                if (File(filePaths[i]).exists()) {
                    videos[i] = MovieCreator.build(filePaths[i])
                }
            }
            var videoTracks = LinkedList<Track>()
            var audioTracks = LinkedList<Track>()
            // Tracks are split by handler only: soun goes to audio, vide goes to video, and any
            // other handler is dropped; AppendTrack then joins them in clip order, so clips A, B
            // give A followed by B.
            for (movie in videos) {
                for (track in movie!!.tracks) {
                    if (track.handler == "soun") {
                        audioTracks.add(track)
                    }
                    if (track.handler == "vide") {
                        videoTracks.add(track)
                    }
                }
            }
            var result = Movie()
            // An output track is added only when at least one clip supplied that kind, so clips
            // with no sound give a video-only file.
            if (audioTracks.size > 0) {
                result.addTrack(AppendTrack(*audioTracks.toTypedArray()))
            }
            if (videoTracks.size > 0) {
                result.addTrack(AppendTrack(*videoTracks.toTypedArray()))
            }

            var out = DefaultMp4Builder().build(result)
            val resultFile = File(resultPath)
            // An existing file at resultPath is deleted first so that the new container replaces
            // it.
            if (resultFile.exists() && resultFile.isFile) {
                resultFile.delete()
            }
            // use closes the channel after writing, also when writeContainer throws.
            FileOutputStream(resultFile).channel.use { fcs ->
                out.writeContainer(fcs)
            }
            return resultPath
        } catch (e: Exception) {
            LogUtil.debug("======================joinVideo error$e==========================")
            return null
        }
    }
}
