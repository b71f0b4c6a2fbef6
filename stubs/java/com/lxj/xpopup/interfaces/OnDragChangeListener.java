package com.lxj.xpopup.d;

public interface d_2 {
    /**
     * Passes the previous position together with the current one for the given index.
     */
    void b(int index, float mPrevPosition,float position);

    void d();
}
