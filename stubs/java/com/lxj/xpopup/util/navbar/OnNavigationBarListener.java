package com.lxj.xpopup.util.d;

public interface c_2 {

    /**
     * Single callback that reports its outcome as a boolean flag.
     */
    void a(boolean isResult);
}
