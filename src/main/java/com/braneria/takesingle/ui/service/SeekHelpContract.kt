/*
 * Pairs the seek-help presenter with its view. The presenter uploads images or videos and voice
 * clips and submits the request. It reports back only through the view's show callbacks: uploaded
 * media, uploaded voice, the new request id, or an upload or submit failure.
 */
package com.braneria.takesingle.ui.service

import android.content.Context
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.takesingle.entity.MediaEntity
import com.braneria.takesingle.entity.SeekHelpRequestEntity
import com.braneria.takesingle.entity.SeekHelpVoiceEntity

interface SeekHelpContract {

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View2> {

        fun uploadMedia(context: Context, images: List<MediaEntity>)

        fun submitSeekHelp(request: SeekHelpRequestEntity)

        /** Uploads a recorded voice of the given length in seconds. */
        fun uploadVoice(seconds: Long, path: String)
    }

    /**
     * Failure callbacks come in addition to the base view's error handling.
     */
    interface View2 : MvpView {

        fun showUploadedMedia(images: List<MediaEntity>)

        fun showSeekHelpId(id: Long)

        fun showUploadedVoice(voice: SeekHelpVoiceEntity)

        fun showUploadFailed()

        fun showSubmitFailed()
    }
}
