// Stand-in for AliRTC (com.aliyun.rtc:AliRTC-Full, native code and Alibaba's RTC servers), written from the app's calls.
// The frame observers the app registers, its role and image-format types, and the stats type.
package org.webrtc.alirtcInterface;

public class ALI_RTC_INTERFACE {
    public interface AliTextureObserver {
        void onTextureCreate(String userId, long context);

        int onTexture(String userId, int textureId, int width, int height, int stride, int rotate, long extra);

        void onTextureDestroy(String userId);
    }

    public interface AliDetectObserver {
        long onData(long dataFrameY, long dataFrameU, long dataFrameV, AliRTCImageFormat format, int width, int height,
                int strideY, int strideU, int strideV, int rotate, long extra);
    }

    public enum AliRTCImageFormat {
        ;
        private final int value;

        AliRTCImageFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AliRTCSDK_Client_Role {
    }

    public static class AliRtcStats {
    }
}
