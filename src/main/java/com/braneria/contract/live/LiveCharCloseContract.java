package com.braneria.contract.live;

/**
 * The room-closed screen: LiveCharCloseActivity only shows what its intent carries, and its
 * presenter, LiveCharClosePresenter, asks nothing of the view beyond PlaceholderContract.View2.
 */
public interface LiveCharCloseContract {
    interface View extends PlaceholderContract.View2 {
    }
}
