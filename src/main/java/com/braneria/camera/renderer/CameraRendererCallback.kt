package com.braneria.camera.renderer

/**
 * What a [CameraRenderer] tells its view, on the GL thread.
 */
interface CameraRendererCallback {
    /** The GL surface was created: the frame pipeline can set up its GL objects. */
    fun onRendererPrepared()

    /** The viewport was set to the surface size. */
    fun onViewportChanged(width: Int, height: Int)

    /** The GL objects are gone (pause or destroy). */
    fun onRendererDestroyed()

    /** The surface changed size. */
    fun onSurfaceChanged(viewWidth: Int, viewHeight: Int)

    /**
     * One NV21 camera frame; returns the 2D texture to show. timeStamp is the camera's in nanoseconds.
     */
    fun onCameraFrame(cameraNv21Byte: ByteArray, width: Int, height: Int, orientation: Int,
                      mvpMatrix: FloatArray, texMatrix: FloatArray, timeStamp: Long): Int
}
