// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// e_2 = the video encoder (width x height): q(EGLContext) shares the GL context, m(texture, texMatrix, mvpMatrix) takes a frame.
// No device encoder here: each frame taken while recording is handed to the muxer as the texture holds it.
package com.faceunity.d;

import android.opengl.EGLContext;

import com.faceunity.FURenderer;

public class e_2 extends c_2 {
    private final int width;
    private final int height;
    private EGLContext sharedContext;

    public e_2(d_2 muxer, c_2.a listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    public void q(EGLContext context) {
        sharedContext = context;
    }

    public void m(int textureId, float[] texMatrix, float[] mvpMatrix) {
        if (!recording) return;
        FURenderer.Frame frame = FURenderer.frameOf(textureId);
        if (frame != null) muxer.writeFrame(frame, System.nanoTime());
    }
}
