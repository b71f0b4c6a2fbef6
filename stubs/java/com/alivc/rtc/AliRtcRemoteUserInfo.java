// Stand-in for AliRTC (com.aliyun.rtc:AliRTC-Full, native code and Alibaba's RTC servers), written from the app's calls.
package com.alivc.rtc;

public class AliRtcRemoteUserInfo {
    private final String displayName;
    private final AliRtcEngine.AliVideoCanvas cameraCanvas;

    AliRtcRemoteUserInfo(String displayName, AliRtcEngine.AliVideoCanvas cameraCanvas) {
        this.displayName = displayName;
        this.cameraCanvas = cameraCanvas;
    }

    public String getDisplayName() { return displayName; }
    public AliRtcEngine.AliVideoCanvas getCameraCanvas() { return cameraCanvas; }
}
