// Stand-in for XBanner androidx 1.x (com.stx.xhb.androidx), written from the app's calls.
package com.stx.xhb.androidx.transformers;

/** Page transition of the banner; Default is the pager's plain slide. */
public enum Transformer {
    Default
}
