// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// n() = the current time as a file-name stamp.
package com.faceunity.g;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class d_2 {
    public static String n() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
