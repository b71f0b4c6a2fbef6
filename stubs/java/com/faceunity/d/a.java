// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// a = the audio encoder of a recording.
package com.faceunity.d;

public class a extends c_2 {
    public a(d_2 muxer, c_2.a listener) {
        super(muxer, listener);
    }
}
