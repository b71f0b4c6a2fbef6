// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// d_2 = the recording muxer for one output path: e() prepares its encoders, g() starts them, i() stops them.
// The stand-in writes no file.
package com.faceunity.d;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final String outputPath;
    private final List<c_2> encoders = new ArrayList<>();

    public d_2(String outputPath) {
        this.outputPath = outputPath;
    }

    void add(c_2 encoder) {
        encoders.add(encoder);
    }

    public void e() {
        for (c_2 encoder : encoders) encoder.prepare();
    }

    public void g() {
        for (c_2 encoder : encoders) encoder.start();
    }

    public void i() {
        for (c_2 encoder : encoders) encoder.stop();
    }
}
