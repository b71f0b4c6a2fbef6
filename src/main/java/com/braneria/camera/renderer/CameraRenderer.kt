package com.braneria.camera.renderer

import android.app.Activity
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.view.Surface
import com.braneria.camera.utils.CameraUtils
import com.braneria.modulebase.util.log.LogUtil
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Opens the camera, takes its NV21 preview frames and, on the GL thread, hands each one to the
 * callback, then shows the texture the callback returns (upright, filling the view).
 */
class CameraRenderer(private val activity: Activity,
                     private val glSurfaceView: GLSurfaceView,
                     private val callback: CameraRendererCallback) : CameraController {

    private var cameraFacing = CameraUtils.cameraFacing()
    @Volatile
    private var camera: Camera? = null
    private var cameraOrientation = 0
    private var previewWidth = PREVIEW_WIDTH
    private var previewHeight = PREVIEW_HEIGHT

    private var surfaceTexture: SurfaceTexture? = null
    private var oesTexture = 0
    private var program: TextureProgram? = null
    private val mvpMatrix = FloatArray(16)
    private val texMatrix = FloatArray(16)

    @Volatile
    private var frame: ByteArray? = null
    private var frameTime = 0L
    private val frameLock = Any()

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // A new EGL context (first start or after a pause): the old GL objects went with the old one.
        surfaceTexture?.release()
        oesTexture = TextureProgram.createTexture(true)
        surfaceTexture = SurfaceTexture(oesTexture)
        program = TextureProgram(false)
        callback.onRendererPrepared()
        startPreview()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        callback.onViewportChanged(width, height)
        callback.onSurfaceChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val data: ByteArray
        val timeStamp: Long
        synchronized(frameLock) {
            data = frame ?: return
            timeStamp = frameTime
            frame = null
        }
        surfaceTexture?.updateTexImage()
        // The frame is drawn upright: turned by the camera's orientation and mirrored for the front camera.
        Matrix.setIdentityM(mvpMatrix, 0)
        Matrix.setIdentityM(texMatrix, 0)
        Matrix.rotateM(mvpMatrix, 0, -cameraOrientation.toFloat(), 0f, 0f, 1f)
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) Matrix.scaleM(mvpMatrix, 0, 1f, -1f, 1f)
        Matrix.scaleM(texMatrix, 0, 1f, -1f, 1f)
        Matrix.translateM(texMatrix, 0, 0f, -1f, 0f)
        val texture = callback.onCameraFrame(data, previewWidth, previewHeight, cameraOrientation, mvpMatrix, texMatrix, timeStamp)
        if (texture > 0) program?.draw(texture, mvpMatrix, texMatrix)
        synchronized(frameLock) { camera?.addCallbackBuffer(data) }
    }

    override fun handleFocus(x: Float, y: Float, viewWidth: Int) {
        val camera = camera ?: return
        try {
            val parameters = camera.parameters
            if (parameters.maxNumFocusAreas <= 0) return
            // Areas are worked out from -1000 to 1000 across the screen, then turned into the sensor's axes.
            val metrics = activity.resources.displayMetrics
            val half = viewWidth / 2f
            fun toArea(value: Float, size: Int) = (value / size * 2000 - 1000).toInt().coerceIn(-1000, 1000)
            val rect = toSensorArea(Rect(toArea(x - half, metrics.widthPixels), toArea(y - half, metrics.heightPixels),
                    toArea(x + half, metrics.widthPixels), toArea(y + half, metrics.heightPixels)))
            if (rect.width() == 0 || rect.height() == 0) return
            camera.cancelAutoFocus()
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            parameters.focusAreas = listOf(Camera.Area(rect, 1000))
            camera.parameters = parameters
            camera.autoFocus { _, _ -> }
        } catch (e: RuntimeException) {
            LogUtil.info("handleFocus:", e)
        }
    }

    override fun onResume() {
        openCamera()
        glSurfaceView.queueEvent { startPreview() }
    }

    override fun onPause() {
        releaseCamera()
    }

    override fun destroy() {
        releaseCamera()
        glSurfaceView.queueEvent { releaseGl() }
    }

    override fun switchCamera() {
        val other = if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) Camera.CameraInfo.CAMERA_FACING_BACK
        else Camera.CameraInfo.CAMERA_FACING_FRONT
        if (CameraUtils.cameraId(other) < 0) return
        releaseCamera()
        cameraFacing = other
        openCamera()
        glSurfaceView.queueEvent { startPreview() }
    }

    /** The upright frame's height: the longer side of the preview. */
    override fun getCameraHeight(): Int = Math.max(previewWidth, previewHeight)

    private fun openCamera() {
        if (camera != null) return
        val id = CameraUtils.cameraId(cameraFacing)
        if (id < 0) {
            LogUtil.debug("openCamera: no camera")
            return
        }
        var opened: Camera? = null
        try {
            val camera = Camera.open(id)
            opened = camera
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(id, info)
            cameraOrientation = displayOrientation(info)
            val parameters = camera.parameters
            val size = parameters.supportedPreviewSizes?.minByOrNull {
                Math.abs(it.width - PREVIEW_WIDTH) + Math.abs(it.height - PREVIEW_HEIGHT)
            }
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height)
                previewWidth = size.width
                previewHeight = size.height
            }
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            camera.parameters = parameters
            this.camera = camera
        } catch (e: RuntimeException) {
            LogUtil.info("openCamera:", e)
            opened?.release()
        }
    }

    private fun displayOrientation(info: Camera.CameraInfo): Int {
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (info.orientation + degrees) % 360
        else (info.orientation - degrees + 360) % 360
    }

    /** Turns an area given in screen axes into the camera sensor's axes, undoing the drawn rotation and mirror. */
    private fun toSensorArea(area: Rect): Rect {
        val mirror = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
        val l = if (mirror) -area.right else area.left
        val r = if (mirror) -area.left else area.right
        return when (cameraOrientation) {
            90 -> Rect(area.top, -r, area.bottom, -l)
            180 -> Rect(-r, -area.bottom, -l, -area.top)
            270 -> Rect(-area.bottom, l, -area.top, r)
            else -> Rect(l, area.top, r, area.bottom)
        }
    }

    /** On the GL thread, once both the camera and the surface texture exist. */
    private fun startPreview() {
        val camera = camera ?: return
        val texture = surfaceTexture ?: return
        try {
            camera.setPreviewTexture(texture)
            val bufferSize = previewWidth * previewHeight * 3 / 2
            for (i in 0 until 3) camera.addCallbackBuffer(ByteArray(bufferSize))
            camera.setPreviewCallbackWithBuffer { data, _ ->
                synchronized(frameLock) {
                    frame = data
                    frameTime = System.nanoTime()
                }
                glSurfaceView.requestRender()
            }
            camera.startPreview()
        } catch (e: Exception) {
            LogUtil.info("startPreview:", e)
        }
    }

    private fun releaseCamera() {
        synchronized(frameLock) {
            camera?.let {
                it.setPreviewCallbackWithBuffer(null)
                it.stopPreview()
                it.release()
            }
            camera = null
            frame = null
        }
    }

    private fun releaseGl() {
        if (program == null) return
        callback.onRendererDestroyed()
        program?.release()
        program = null
        surfaceTexture?.release()
        surfaceTexture = null
        GLES20.glDeleteTextures(1, intArrayOf(oesTexture), 0)
        oesTexture = 0
    }

    companion object {
        private const val PREVIEW_WIDTH = 1280
        private const val PREVIEW_HEIGHT = 720
    }
}
