// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// o(ctx) = the OpenGL ES major version to ask for: 3 when the device supports it, else 2.
package com.faceunity.e.g;

import android.app.ActivityManager;
import android.content.Context;

public class e_2 {
    public static int o(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000 ? 3 : 2;
    }
}
