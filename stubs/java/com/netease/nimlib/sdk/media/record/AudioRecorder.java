// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/** Records one voice clip at a time with MediaRecorder into the app's cache folder. */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                callback.onRecordReachedMaxTime(maxDuration);
            }
        }
    };

    /** maxDuration in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                mr.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            // The recorder creates its output file as it starts.
            file.createNewFile();
            mr.setOutputFile(file.getPath());
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            mr.release();
            file.delete();
            file = null;
            callback.onRecordFail();
            return;
        }
        recorder = mr;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Ends the recording: cancel drops the file, otherwise it is handed to onRecordSuccess. */
    public void completeRecord(boolean cancel) {
        finish(!cancel, SystemClock.elapsedRealtime() - startedAt);
    }

    /** Ends the recording after duration seconds (as when the maximum is reached). */
    public void handleEndRecord(boolean isSuccess, int duration) {
        finish(isSuccess, duration * 1000L);
    }

    /** Stops and drops any recording without calling back. */
    public void destroyAudioRecorder() {
        handler.removeCallbacks(maxTimeReached);
        if (stop() && file != null) {
            file.delete();
        }
        file = null;
    }

    private void finish(boolean success, long length) {
        handler.removeCallbacks(maxTimeReached);
        if (recorder == null) {
            return;
        }
        boolean stopped = stop();
        if (!success) {
            file.delete();
            callback.onRecordCancel();
        } else if (stopped) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    /** Releases the recorder; false when it had recorded nothing usable. */
    private boolean stop() {
        if (recorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        return ok;
    }
}
