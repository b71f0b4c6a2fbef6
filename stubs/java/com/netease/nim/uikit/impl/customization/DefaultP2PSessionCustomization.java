// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.impl.customization;

import java.io.Serializable;

/** Customization of a P2P chat screen, passed as an intent extra; the default adds nothing. */
public class DefaultP2PSessionCustomization implements Serializable {
}
