/*
 * Declares the marriage-seeking MVP pair: an empty view contract and a presenter typed to it.
 */
package com.braneria.takesingle.ui.new_publish

import com.braneria.modulebase.base.ui.view.MvpView

/**
 * 模块功能：徵婚-MVP契约类 MarriageSeekContract
 */
interface MarriageSeekContract {
    /** 接收处理从p层返回数据和事件*/
    interface View2 : MvpView {

    }

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View2> {
    }
}
