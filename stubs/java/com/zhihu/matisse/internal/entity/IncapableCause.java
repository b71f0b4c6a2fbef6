// Stand-in for Matisse 0.5's IncapableCause (com.zhihu.matisse.internal.entity): why a filter refused an item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
