package com.braneria.camera.utils

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

object CameraUtils {
    /**
     * True when every camera supports more than the legacy level of the camera2 API.
     */
    @JvmStatic
    fun hasCamera2(context: Context): Boolean {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return false
        return try {
            val ids = manager.cameraIdList
            ids.isNotEmpty() && ids.all {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) !=
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The camera the recorder opens: the front one when the device has it, else the back one.
     */
    @JvmStatic
    fun cameraFacing(): Int {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return Camera.CameraInfo.CAMERA_FACING_FRONT
        }
        return Camera.CameraInfo.CAMERA_FACING_BACK
    }

    /** The id of the camera with this facing, or -1. */
    @JvmStatic
    fun cameraId(facing: Int): Int {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing) return i
        }
        return -1
    }
}
