// Stand-in for the beauty effect types of AliRTC's Taobao media module (com.taobao.android.alimedia, inside the native
// AliRTC SDK), with the types the app's AliTaoBeautify wrapper uses; GetBeautifyType is the code passed to native code.
package com.taobao.android.alimedia;

public enum AliTaoBeautifyType {
    AliTaoFaceShapeTypeCutFace, AliTaoFaceShapeTypeThinFace, AliTaoFaceShapeTypeLongFace, AliTaoFaceShapeTypeLowerJaw,
    AliTaoFaceShapeTypeBigEye, AliTaoFaceShapeTypeCanthus, AliTaoFaceShapeTypeThinNose, AliTaoFaceShapeTypeNosewing,
    AliTaoFaceShapeTypeNasalHeight, AliTaoFaceShapeTypeMouthWidth, AliTaoFaceShapeTypeMouthHigh,
    AliTaoEffectSkinWhitening, AliTaoEffectSkinBuffing, AliTaoEffectSharpen;

    public int GetBeautifyType() {
        return ordinal();
    }
}
