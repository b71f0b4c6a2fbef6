// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// c_2 = the base of the recording encoders; its listener hears a(encoder) when prepared and b(encoder) when stopped.
// The stand-in compresses nothing: the encoders go through prepare, start and stop with their muxer d_2, which writes
// the video encoder's frames as they are.
package com.faceunity.d;

public abstract class c_2 {
    public interface a {
        void a(c_2 encoder);

        void b(c_2 encoder);
    }

    protected final d_2 muxer;
    protected final a listener;
    protected volatile boolean recording;

    protected c_2(d_2 muxer, a listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.add(this);
    }

    void prepare() {
        if (listener != null) listener.a(this);
    }

    void start() {
        recording = true;
    }

    void stop() {
        if (!recording) return;
        recording = false;
        if (listener != null) listener.b(this);
    }
}
