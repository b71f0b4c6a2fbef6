// Stand-in for Matisse 0.5's CaptureStrategy (com.zhihu.matisse.internal.entity): where a camera capture is saved.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
