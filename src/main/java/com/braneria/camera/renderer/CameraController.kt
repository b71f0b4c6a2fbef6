package com.braneria.camera.renderer

import android.opengl.GLSurfaceView

/**
 * The camera side of the record view: a GL renderer that also drives the camera.
 */
interface CameraController : GLSurfaceView.Renderer {
    /** Focuses on the square of side viewWidth centred on the touch at (x, y) (screen pixels). */
    fun handleFocus(x: Float, y: Float, viewWidth: Int)

    fun onResume()

    fun onPause()

    /** Closes the camera and drops the GL objects. */
    fun destroy()

    /** Closes the camera and opens the one facing the other way, when the device has it. */
    fun switchCamera()

    /** Height of the upright camera frame in pixels. */
    fun getCameraHeight(): Int
}
