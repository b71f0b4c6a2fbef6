// Stand-in for AliRTC (com.aliyun.rtc:AliRTC-Full, native code and Alibaba's RTC servers), written from the app's calls.
// The app only receives arrays of it in callbacks that the stand-in never makes (they need remote participants).
package org.webrtc.alirtcInterface;

public class AliSubscriberInfo {
}
