package com.taobao.android.alimedia;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native half of AliTaoBeautify (libtao_alimedia, the beauty SDK's device code), which can't
 * load on the JVM: registered for every test run in robolectric.properties, so that System.loadLibrary in its
 * constructor is skipped (Robolectric leaves it out in a shadowed class) and its native methods run here. The
 * filter and the face detector get handles, and frames pass through unchanged: processFilterFrame answers the
 * texture it was given and the detector finds no face.
 */
@Implements(AliTaoBeautify.class)
public class ShadowAliTaoBeautify {
    private long nextHandle = 1;

    @Implementation
    protected long initFilter(int width, int height, int inputTexture, boolean contrast, boolean whiten,
            int signature, int rotateDeg, AssetManager assetManager) {
        return nextHandle++;
    }

    @Implementation
    protected void destroyFilter(long handle) {
    }

    @Implementation
    protected int processFilterFrame(long handle, int texture, int width, int height, int rotateDeg, long timestamps) {
        return texture;
    }

    @Implementation
    protected void setFilterParam(long handle, int type, float value) {
    }

    @Implementation
    protected long initFace(String rootPath) {
        return nextHandle++;
    }

    @Implementation
    protected long processFaceFrame(long handle, long data, int dataWidth, int dataHeight, int dataFormat,
            int faceOrientation, long timestamps, int stride) {
        return 0;
    }

    @Implementation
    protected void destroyFace(long handle) {
    }

    @Implementation
    protected void debugOn(boolean enable) {
    }
}
