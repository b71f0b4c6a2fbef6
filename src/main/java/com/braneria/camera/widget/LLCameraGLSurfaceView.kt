/*
 * Shows the camera preview through a GLSurfaceView whose CameraRenderer calls back here with each
 * camera frame. FURenderer turns each frame into the texture id handed back for drawing.
 * startRecording builds a d_2 for a new .mp4 file and starts it. The listener installs the e_2 it
 * receives as encoder only after binding the GL thread's EGL context, and onFrameEncoded then
 * feeds it each frame and posts progress to the UI thread. stopRecording clears encoder before
 * stopping the recorder, and onRecordFinished follows two calls to the listener's b.
 */
package com.braneria.camera.widget

import android.app.Activity
import android.content.Context
import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import com.facebook.react.bridge.UiThreadUtil
import com.faceunity.FURenderer
import com.faceunity.d.c_2
import com.faceunity.d.d_2
import com.faceunity.d.e_2
import com.braneria.camera.renderer.CameraController
import com.braneria.camera.renderer.CameraRenderer
import com.braneria.camera.renderer.CameraRendererCallback
import com.braneria.camera.utils.CameraUtils
import com.braneria.modulebase.util.log.LogUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch

class LLCameraGLSurfaceView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : GLSurfaceView(context, attributeSet),
        CameraRendererCallback, FURenderer.w0, FURenderer.y0 {

    private val context: Context = getContext()
    private val renderer: CameraController

    // 当前前后摄状态
    private val cameraFacing: Int

    // 美颜道具
    private val faceRenderer: FURenderer

    /**
     * Guards encoder, which the GL thread reads for each frame while stopRecording and the
     * listener write it.
     */
    private val lock = Object()
    private var encoder: e_2? = null
    private var recorder: d_2? = null
    /**
     * Set from the first fed frame's timestamp and read later on the UI thread; 0 means no frame
     * has been fed yet.
     */
    @Volatile
    private var recordStartTime: Long = 0
    @Volatile
    private var recordingStopped: Boolean = false
    private var latch: CountDownLatch? = null
    private var recordListener: RecordChangedListener? = null

    private lateinit var mVideoOutFile: File

    init {
        setEGLContextClientVersion(com.faceunity.e.g.e_2.o(context))
        LogUtil.trace("onCreate: hasCamera2:${CameraUtils.hasCamera2(context)}")

        // The context must be an Activity, or this cast throws.
        renderer = CameraRenderer(context as Activity, this, this)
        cameraFacing = CameraUtils.cameraFacing()
        // Runs after cameraFacing is read, since the builder passes that value in.
        faceRenderer = createRenderer()

        setRenderer(renderer)
        // Set after setRenderer, which GLSurfaceView needs before the render mode can change;
        // frames are drawn only when a render is requested.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    /**
     * 获取道具渲染器
     */
    fun getFURenderer(): FURenderer {
        return faceRenderer
    }

    private fun createRenderer(): FURenderer {
        return FURenderer.t0(context)
                .g(4)
                .e(cameraFacing)
                .f(1)
                .s(this)
                .u(this)
                .a()
    }

    override fun onRendererPrepared() {
        faceRenderer.R1()
        faceRenderer.H(true)
    }

    override fun onViewportChanged(width: Int, height: Int) {
        faceRenderer.H1(width, height)
    }

    override fun onRendererDestroyed() {
        faceRenderer.S1()
    }

    override fun a(value: Int) {

    }

    override fun b(first: Double, second: Double) {
    }

    override fun onSurfaceChanged(viewWidth: Int, viewHeight: Int) {
        LogUtil.debug("onSurfaceChanged viewWidth:$viewWidth viewHeight:$viewHeight")
    }

    /**
     * The texture id from faceRenderer is both returned for drawing and fed to onFrameEncoded,
     * with the timestamp divided by com.faceunity.g.b.a.
     */
    override fun onCameraFrame(cameraNv21Byte: ByteArray, width: Int, height: Int, orientation: Int, mvpMatrix: FloatArray, texMatrix: FloatArray, timeStamp: Long): Int {
        val texOutId = faceRenderer.K1(cameraNv21Byte, width, height, orientation)
        onFrameEncoded(texOutId, mvpMatrix, texMatrix, timeStamp / com.faceunity.g.b.a)
        return texOutId
    }

    fun onFocusTap(x: Float, y: Float, viewWidth: Int) {
        renderer.handleFocus(x, y, viewWidth)
    }

    fun setOnRecordChangedListener(listener: RecordChangedListener) {
        this.recordListener = listener
    }

    /**
     * Does nothing until the listener has installed encoder. The first fed frame fixes
     * recordStartTime, and progress is the later timestamp minus it: a start of 1000 and a current
     * timestamp of 1500 give 500. The UI-thread check of recordingStopped drops progress posts
     * that land after stopRecording.
     */
    private fun onFrameEncoded(textureId: Int, transformMatrix: FloatArray, texMatrix: FloatArray, timestamp: Long) {
        synchronized(this.lock) {
            if (this.encoder != null) {
                this.encoder?.m(textureId, texMatrix, transformMatrix)
                if (this.recordStartTime == 0L) {
                    this.recordStartTime = timestamp
                }
                UiThreadUtil.runOnUiThread {
                    if (!this@LLCameraGLSurfaceView.recordingStopped) {
                        recordListener?.onRecordProgress(timestamp - recordStartTime)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        renderer.onResume()
    }

    override fun onPause() {
        super.onPause()
        renderer.onPause()
    }

    fun destroyRenderer() {
        renderer.destroy()
    }

    fun switchCamera() {
        renderer.switchCamera()
    }

    /**
     * Resets the start time and the stop flag, then arms a latch of 2 so that onRecordFinished
     * waits for two calls to the listener's b.
     */
    fun startRecording() {
        LogUtil.debug("startRecording: ")
        this.recordingStopped = false
        try {
            this.recordStartTime = 0L
            this.latch = CountDownLatch(2)
            val fileName = "Recording_" + com.faceunity.g.d_2.n() + ".mp4"
            val file = com.faceunity.g.c_2.i(context)
            mVideoOutFile = File(file, fileName)
            this.recorder = d_2(mVideoOutFile.absolutePath)

            // Rounds the camera height down to an even number: 721 becomes 720, and 720 stays 720.
            val recordHeight = renderer.getCameraHeight() / 2 * 2
            // 视频录制
            e_2(recorder, encoderListener, 720, recordHeight)
            com.faceunity.d.a(recorder, encoderListener)

            // 启动录制
            recorder?.e()
            recorder?.g()
        } catch (e: IOException) {
            // An IOException is logged and any partly prepared recorder is stopped; the listener is not told.
            LogUtil.info("startCapture:", e)
            stopRecording()
        }

    }

    /**
     * Sets recordingStopped first so that a pending GL-thread event no longer installs an encoder.
     * It then clears encoder under the lock so frames stop being fed before recorder.i() runs.
     * With no recorder, only the flag changes.
     */
    fun stopRecording() {
        LogUtil.debug("stopRecording: ")
        this.recordingStopped = true
        if (this.recorder != null) {
            synchronized(this.lock) {
                this.encoder = null
            }
            this.recorder?.i()
            this.recorder = null
        }
    }

    private val encoderListener = object : c_2.a {
        private var lastTime: Long = 0

        override fun a(encoderBase: c_2) {
            if (encoderBase is e_2) {
                LogUtil.debug("onPrepared: tid:${Thread.currentThread().id}")
                // queueEvent runs on the GL thread, where eglGetCurrentContext returns the
                // renderer's context. The stop check there skips installing an encoder once
                // stopRecording has run.
                queueEvent {
                    run {
                        if (recordingStopped) return@queueEvent
                        (encoderBase as e_2).q(EGL14.eglGetCurrentContext())
                        synchronized(lock) {
                            encoder = encoderBase
                        }
                    }
                }
            }
            lastTime = System.currentTimeMillis()
        }

        // Each call counts the latch down. When it reaches zero, onRecordFinished is posted with
        // mVideoOutFile, and since the count stays at zero, any later call posts it again. Without
        // a latch, nothing happens.
        override fun b(encoderBase: c_2) {
            latch?.let {
                it.countDown()
                if (it.count == 0L) {
                    lastTime = 0L
                    UiThreadUtil.runOnUiThread {
                        recordListener?.onRecordFinished(mVideoOutFile)
                    }
                }
            }
        }
    }

    interface RecordChangedListener {
        fun onRecordProgress(millis: Long)

        fun onRecordFinished(outFile: File)
    }

}
