package com.braneria.takesingle.ui.new_publish

import com.braneria.modulebase.base.ui.view.MvpView

/**
 * 模块功能：发布信息-view层接口设计
 */
internal interface PublishContract {

    /**
     * view只接收上司p层返回数据和事件
     */
    interface Presenter : MvpView

    /**
     * view提供view事件数据
     */
    interface View2 : com.braneria.modulebase.base.presenter.Presenter<Presenter>
}
