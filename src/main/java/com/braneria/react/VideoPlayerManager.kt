/*
 * Exposes a GSY-based video player to React Native under the name "VideoModule", driven by the
 * `source` and `autoPlay` props and by the "play" and "stop" commands. Both prop setters share one
 * auto-start check (Wi-Fi connected, non-empty uri, autoPlay on, not yet started), so playback
 * starts on whichever of the two is applied last. The manager registers itself for host lifecycle
 * events on every view it creates and pauses, resumes or releases the shared GSYVideoManager with
 * them. Cover URIs are kept per view so the fullscreen copy can get its own thumbnail.
 */
package com.braneria.react

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.braneria.react.video.ReactVideoPlayer
import com.braneria.react.video.VideoSource
import com.braneria.react.video.XStandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import imagecache.react.ReactBridgeUtils
import java.util.WeakHashMap

class VideoPlayerManager : SimpleViewManager<ReactVideoPlayer>(), LifecycleEventListener {


    /**
     * Builds a new center-cropped Fresco view each call, because an Android View can have only one
     * parent and the inline and fullscreen players each need their own.
     */
    private fun getVideoThumbImageView(context: Context, coverImg: String): SimpleDraweeView {
        val builder = GenericDraweeHierarchyBuilder(context.resources)
        builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        val hierarchy = builder.build()

        val simpleDraweeView = SimpleDraweeView(context, hierarchy)
        simpleDraweeView.setImageURI(coverImg)
        return simpleDraweeView

    }

    @ReactProp(name = "autoPlay")
    fun autoPlay(view: ReactVideoPlayer, auto: Boolean) {
        isAutoPlay = auto
        // Example: autoPlay=true, Wi-Fi on, uri "a.mp4", isStarted=false starts playback; with
        // mobile data only, nothing starts until another prop update finds Wi-Fi.
        if (CommonUtil.isWifiConnected(view.context) && !source?.uri.isNullOrEmpty()&& isAutoPlay && !isStarted) {
            view.startPlayLogic()
            isStarted = true
        }
        log("autoPlay:" + auto)
    }

    override fun getCommandsMap(): MutableMap<String, Int> {
        // Ids here must match the checks in receiveCommand; "stop" maps to a pause, not a release.
        return MapBuilder.of("play", COMMOND_START, "stop", COMMOND_PAUSE)
    }

    val TAG = "TEST_VIDEO"
    override fun getName(): String {
        return "VideoModule"
    }

    // Logging is disabled: the message lambda is never invoked.
    fun debugLog(func: () -> Unit) {
    }

    fun log(message: String) {
        debugLog {
            Log.i(TAG, message)
        }
    }


    override fun onHostDestroy() {
        log("onHostDestroy")
        // Releases every video held by GSYVideoManager, not only the views of this manager.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onHostPause() {
        log("onHostPause")
        val videoManager = GSYVideoManager.instance()
        // The flag is set only when something was playing, so onHostResume never starts a video
        // the user had already paused.
        if (videoManager.isPlaying) {
            GSYVideoManager.onPause()
            pauseFromOnPause = true
        }

    }

    override fun onHostResume() {
        log("onHostResume")
        if (pauseFromOnPause) {
            GSYVideoManager.onResume()
            pauseFromOnPause = false
        }
    }



    @ReactProp(name = "source")
    fun source(view: ReactVideoPlayer, readableMap: ReadableMap) {
        val context = view.context
        // The `source` field is shared by all views of this manager, so the last view to receive a
        // source overwrites it; the code after this assumes the conversion returns non-null.
        source = ReactBridgeUtils.toObject(readableMap, VideoSource::class.java)
        val videoCoverImageUri = source?.videoCoverImageUri ?: ""
        // Kept so the fullscreen button listener can build a fresh thumbnail for the same cover
        // later.
        coverUris[view] = videoCoverImageUri
        val videoThumbImageView = getVideoThumbImageView(context, videoCoverImageUri)
        // The built options are applied straight to the view and the builder is not stored.
        GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setThumbImageView(videoThumbImageView)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(source!!.uri)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .build(view)

        if (CommonUtil.isWifiConnected(context)&& !source!!.uri.isNullOrEmpty()&& isAutoPlay && !isStarted) {
            view.startPlayLogic()
            isStarted = true
        }

        log("source:" + readableMap)
    }
    /**
     * Once true it is not cleared anywhere in this class, so auto-start fires at most once per
     * manager instance.
     */
    private var isStarted: Boolean = false
    private var mVideoBuilder: GSYVideoOptionBuilder? = null
    /**
     * True only between an onHostPause that paused a playing video and the next onHostResume.
     */
    private var pauseFromOnPause: Boolean = false
    private var isAutoPlay: Boolean = false
    private var source: VideoSource? = null
    /**
     * Weak keys let dropped player views be collected without removing their entries by hand.
     */
    private val coverUris = WeakHashMap<ReactVideoPlayer, String>()
    /**
     * Command ids returned by getCommandsMap; COMMOND_RELEASE is not in that map.
     */
    val COMMOND_START = 1
    val COMMOND_PAUSE = 2
    val COMMOND_RELEASE = 3

    override fun createViewInstance(c: ThemedReactContext): ReactVideoPlayer {
        val videoPlayer = ReactVideoPlayer(c)

        videoPlayer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        c.addLifecycleEventListener(this)
        // The fullscreen player is a separate view; when it is an XStandardGSYVideoPlayer it gets
        // a new thumbnail from the stored cover URI, since the inline thumbnail is still attached
        // elsewhere.
        videoPlayer.fullscreenButton.setOnClickListener {
            val player = videoPlayer.startWindowFullscreen(c.currentActivity, true, true)
            if (player is XStandardGSYVideoPlayer) {
                val videoCoverImageUri = coverUris[videoPlayer] ?: ""
                player.reloadeThumbImageView(getVideoThumbImageView(c, videoCoverImageUri))
            }
        }
        videoPlayer.backButton.visibility = View.GONE
        // Every callback only calls log, so none of them changes player state.
        videoPlayer.currentPlayer.gsyVideoManager.setListener(object : GSYMediaPlayerListener {
            override fun onAutoCompletion() {
                log("onAutoCompletion")
            }

            override fun onBackFullscreen() {
                log("onBackFullscreen")
            }

            override fun onBufferingUpdate(i: Int) {
                log("onBufferingUpdate")
            }

            override fun onCompletion() {
                log("onCompletion")
            }

            override fun onError(i: Int, i1: Int) {
                log("onError")
            }

            override fun onInfo(i: Int, i1: Int) {
                log("onInfo")
            }

            override fun onPrepared() {
                log("onPrepared")
            }

            override fun onSeekComplete() {
                log("onSeekComplete")
            }

            override fun onVideoPause() {
                log("onVideoPause")
            }

            override fun onVideoResume() {
                log("onVideoResume")
            }

            override fun onVideoResume(seek: Boolean) {
                log("onVideoResume")
            }

            override fun onVideoSizeChanged() {
                log("onVideoSizeChanged")
            }
        })
        return videoPlayer
    }

    override fun onDropViewInstance(view: ReactVideoPlayer) {
        super.onDropViewInstance(view)
        // Releases the player when React removes the view, in addition to the base cleanup.
        view.currentPlayer.release()
        log("onDropViewInstance")
    }

    /**
     * Arguments are ignored; any id other than start or pause, including COMMOND_RELEASE, only
     * logs.
     */
    override fun receiveCommand(root: ReactVideoPlayer, commandId: Int, args: ReadableArray?) {
        if (commandId == COMMOND_START) {
            root.startPlayLogic()
            log("receiveCommand start")
        } else if (commandId == COMMOND_PAUSE) {
            root.onVideoPause()
            log("receiveCommand pause")
        } else {
            log("receiveCommand else")
        }
    }

}
