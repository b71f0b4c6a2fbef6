// Stand-in for the FaceUnity beauty module's FURenderer (vendor demo module + native nama SDK, not published); its real
// names are lost, so the short names the app calls are kept. No beauty is applied: each camera frame is passed
// through unchanged (the NV21 frame is uploaded as it is into the texture returned).
// Static: B1() = library initialised, y1(ctx) = initialise. Builder t0(ctx): g = max faces, e = camera facing,
// f = input orientation type, s = tracking listener (w0), u = fps listener (y0), a() = build.
// Instance (GL thread): R1() = surface created, H(on) = beauty on, H1(w, h) = surface changed, S1() = surface
// destroyed, K1(nv21, w, h, orientation) = draw a frame, returning the output texture id; frameOf(texture) = the frame
// a texture holds (the stand-in's GPU memory, which the recording encoder reads).
package com.faceunity;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class FURenderer {
    /** Told how many faces are tracked (always 0 here: nothing is detected). */
    public interface w0 {
        void a(int trackedFaces);
    }

    /** Told the frame rate and the mean render time in ms, every 10 frames. */
    public interface y0 {
        void b(double fps, double renderTimeMs);
    }

    public static class t0 {
        private final Context context;
        private int maxFaces = 1;
        private int cameraFacing;
        private int inputOrientationType;
        private w0 trackingListener;
        private y0 fpsListener;

        public t0(Context context) { this.context = context; }
        public t0 g(int maxFaces) { this.maxFaces = maxFaces; return this; }
        public t0 e(int cameraFacing) { this.cameraFacing = cameraFacing; return this; }
        public t0 f(int inputOrientationType) { this.inputOrientationType = inputOrientationType; return this; }
        public t0 s(w0 listener) { this.trackingListener = listener; return this; }
        public t0 u(y0 listener) { this.fpsListener = listener; return this; }
        public FURenderer a() { return new FURenderer(this); }
    }

    /** A frame as drawn into a texture: RGBA bytes, row by row. */
    public static final class Frame {
        public final int width;
        public final int height;
        public final byte[] rgba;

        Frame(int width, int height, byte[] rgba) {
            this.width = width;
            this.height = height;
            this.rgba = rgba;
        }
    }

    /** What each texture holds, as the GPU would: the recording encoder reads its frames from here. */
    private static final Map<Integer, Frame> TEXTURES = new HashMap<>();
    private static final int FPS_FRAMES = 10;
    private static boolean sInitialised;

    private final t0 options;
    private int texture;
    private boolean beautyOn;
    private int viewWidth;
    private int viewHeight;
    private int frames;
    private long windowStart;
    private long renderTime;
    private boolean trackingReported;

    private FURenderer(t0 options) {
        this.options = options;
    }

    public static boolean B1() {
        return sInitialised;
    }

    public static void y1(Context context) {
        sInitialised = true;
    }

    public void R1() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public void H(boolean on) {
        beautyOn = on;
    }

    public void H1(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void S1() {
        if (texture != 0) GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        texture = 0;
    }

    /** Converts the NV21 frame to RGBA unchanged and uploads it into this renderer's texture. */
    public int K1(byte[] nv21, int width, int height, int orientation) {
        long start = SystemClock.elapsedRealtime();
        if (!trackingReported && options.trackingListener != null) {
            trackingReported = true;
            options.trackingListener.a(0);
        }
        ByteBuffer rgba = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            int uvRow = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (nv21[j * width + i] & 0xff) - 16);
                int v = (nv21[uvRow + (i & ~1)] & 0xff) - 128;
                int u = (nv21[uvRow + (i & ~1) + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                rgba.put((byte) clamp((y1192 + 1634 * v) >> 10));
                rgba.put((byte) clamp((y1192 - 833 * v - 400 * u) >> 10));
                rgba.put((byte) clamp((y1192 + 2066 * u) >> 10));
                rgba.put((byte) 0xff);
            }
        }
        rgba.position(0);
        byte[] pixels = new byte[rgba.capacity()];
        rgba.get(pixels).position(0);
        synchronized (TEXTURES) {
            TEXTURES.put(texture, new Frame(width, height, pixels));
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        reportFps(SystemClock.elapsedRealtime() - start);
        return texture;
    }

    /** The frame last drawn into texture, or null. */
    public static Frame frameOf(int texture) {
        synchronized (TEXTURES) {
            return TEXTURES.get(texture);
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private void reportFps(long frameTime) {
        long now = SystemClock.elapsedRealtime();
        if (frames == 0) windowStart = now;
        renderTime += frameTime;
        if (++frames == FPS_FRAMES) {
            long elapsed = Math.max(1, now - windowStart);
            if (options.fpsListener != null) options.fpsListener.b(FPS_FRAMES * 1000.0 / elapsed, (double) renderTime / FPS_FRAMES);
            frames = 0;
            renderTime = 0;
        }
    }
}
