// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// Constants: a = camera timestamp units (ns) per millisecond; e = photo directory; f = video directory (both end in "/").
package com.faceunity.g;

import android.os.Environment;

import java.io.File;

public class b {
    public static final long a = 1_000_000L;
    public static final String e = dir(Environment.DIRECTORY_DCIM);
    public static final String f = dir(Environment.DIRECTORY_DCIM);

    private static String dir(String type) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "Camera");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
