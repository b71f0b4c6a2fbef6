/*
 * Base presenter for the camera module that gives subclasses a short-video service, which
 * HttpClient creates each time a presenter is constructed.
 */
package com.braneria.camera.base

import com.braneria.camera.network.PublishVideoService
import com.braneria.modulebase.base.presenter.AbstractPresenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.valdaren.network.http.HttpClient

open class BasePresenter<T : MvpView>(view: T) : AbstractPresenter<T>(view) {

    /**
     * 短视频Service
     */
    protected val videoApi: PublishVideoService = HttpClient.client.createService(PublishVideoService::class.java)



}
