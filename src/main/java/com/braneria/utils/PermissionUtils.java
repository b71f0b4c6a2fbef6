/*
 * Checks and requests runtime permissions for storage and camera, and probes whether the camera
 * and microphone can actually be opened. The two request methods share one flow: one sends
 * requests through an Activity and the other through a Fragment, so results return to whichever
 * asked. Both return true only when the camera permission is already granted at the time of the
 * call. The two probe methods take hold of the hardware briefly and release it before returning.
 */
package com.braneria.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtils {
    /**
     * 请求存储和摄像头权限
     */
    public static boolean requestStoragePermissionAndCamera(Activity activity) {
        // Runtime storage requests exist only from API 23; below that this block is skipped and
        // storage is not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //读取存储权限的检查
            int checkPermisionRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkPermisionRead != PackageManager.PERMISSION_GRANTED) {
                //申请READ_EXTERNAL_STORAGE权限
                // With the camera also missing, both are asked at once under the camera code, as a
                // second request would be dropped while the first is pending.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 256 is shared with the camera-only request below, so the result
                    // handler must accept 256 carrying either one or both permissions.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 256);
                    // Returns at once so the camera-only request further down is not sent on top
                    // of this one.
                    return false;
                }
                // Code 4097 marks a storage-only request; control then falls through to the camera
                // check, which, with the camera granted, returns true while this request is still
                // pending.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4097);
            }
        }
        // On API 21–22 no request is sent and the result is just the camera check; below API 21
        // the method always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //拍照权限的检查
            int checkPermisionCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (checkPermisionCamera == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //申请CAMERA权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 256);
            }

        }
        // Reached when the camera is not granted (a request was just sent on API 23 and up) or on
        // API below 21.
        return false;
    }

    /**
     * 请求存储和摄像头权限
     */
    public static boolean requestStoragePermissionAndCameraForFragment(Fragment fragment) {
        // Same flow as the Activity version, but results reach the fragment's
        // onRequestPermissionsResult, and the fragment must be attached for getContext() to give a
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //读取存储权限的检查
            int checkPermisionRead = ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkPermisionRead != PackageManager.PERMISSION_GRANTED) {
                //申请READ_EXTERNAL_STORAGE权限
                // With the camera also missing, both are asked at once under the camera code, as a
                // second request would be dropped while the first is pending.
                if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 256);
                    return false;
                }
                fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4097);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //拍照权限的检查
            int checkPermisionCamera = ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA);
            if (checkPermisionCamera == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //申请CAMERA权限
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 256);
            }

        }
        return false;
    }

    /**
     * 检测摄像头是否处于可用状态
     */
    public static boolean checkCameraAvailable() {
        // Any exception from opening the camera or reading or writing its parameters marks it
        // unavailable; Camera.open() returns null when there is no back-facing camera, and the
        // getParameters() call then throws, giving false.
        Camera camera = null;
        boolean available = true;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            // Writing back the camera's own parameters tests a configuration call without changing
            // any setting.
            camera.setParameters(mParameters);
        } catch (Exception e) {
            available = false;
        }
        // Release runs whether or not the probe failed, so this check does not leave the camera
        // held.
        if (camera != null) {
            camera.release();
        }
        return available;
    }

    /**
     * 检测麦克风是否可用
     *
     * @return true if microphone is available
     */
    public static boolean checkMicrophoneAvailable(Context context) {
        AudioRecord recorder = null;
        int SAMPLE_RATE = 44100;
        // Minimum buffer for 44.1 kHz stereo 16-bit PCM, used as the recorder's buffer since no
        // audio is ever read.
        int minBuffer =
                AudioRecord.getMinBufferSize(
                        SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT);

        recorder =
                new AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBuffer);


        // startRecording can throw when the recorder did not initialise; the exception is only
        // logged and the state check below decides the result.
        try {
            recorder.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the microphone is busy or not permitted, the state is not RECORDING, so the recorder
        // is freed and false returned.
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.release();
            return false;
        }
        // Stop and release after a successful start so the microphone is free for the caller.
        recorder.stop();
        recorder.release();
        return true;
    }
}
