/*
 * Binds each voice clip as a row titled with its one-based position and its duration. The row
 * shows a pause icon while isAudioPlay is set and a play icon otherwise. Taps on the row area and
 * on the delete button reach the host as child clicks.
 */
package com.braneria.takesingle.ui.service.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.SeekHelpVoiceEntity

class SeekHelpVoiceAdapter(data: ArrayList<SeekHelpVoiceEntity>): BaseQuickAdapter<SeekHelpVoiceEntity, BaseViewHolder>(R.layout.ts_rv_voice_item, data) {
    override fun convert(helper: BaseViewHolder, item: SeekHelpVoiceEntity) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvDuration = helper.getView<TextView>(R.id.tvDuration)
        val ivAudioPlay = helper.getView<ImageView>(R.id.ivAudioPlay)
        // layoutPosition + 1 numbers the rows from 1, so the clip at position 0 is titled with 1.
        tvTitle.text = "语音-" + (helper.layoutPosition + 1)
        tvDuration.text = "${item.duration} ”"

        if (item.isAudioPlay) {
            ivAudioPlay.setImageResource(R.drawable.ts_ic_seek_help_audio_pause)
        } else {
            ivAudioPlay.setImageResource(R.drawable.ts_ic_seek_help_audio)
        }
        helper.addOnClickListener(R.id.llAudio)
        helper.addOnClickListener(R.id.ivDel)
    }
}
