/*
 * Shares one lazily created AudioPlayer through a lazily built singleton, so callers get a single
 * playback. play builds the player when none exists, sets its source and starts it on the music
 * stream. stop halts the player and drops the reference, so the next play builds a fresh one.
 */
package com.braneria.takesingle.c

import android.content.Context
import android.media.AudioManager
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener

class AudioPlayerHelper private constructor() {
    private var player: AudioPlayer? = null

    var playListener: OnPlayListener = object : OnPlayListener {
        override fun onPlaying(position: Long) {
        }

        override fun onError(error: String) {
        }

        override fun onInterrupt() {
        }

        override fun onCompletion() {
        }

        override fun onPrepared() {
        }

    }

    private fun createPlayer(context: Context) {
        if (player == null) {
            player = AudioPlayer(context)
        }
    }

    fun isPlaying() = player?.isPlaying == true

    /**
     * Each call reuses the current player and replaces its source rather than creating a second
     * player.
     */
    fun play(context: Context, path: String, listener: OnPlayListener? = null) {
        if (player == null) {
            createPlayer(context)
        }
        player?.apply {
            dataSource = path
            start(AudioManager.STREAM_MUSIC)
            setOnPlayListener(listener)
        }
    }

    fun stop() {
        player?.apply {
            stop()
        }
        player = null
    }

    companion object {
        val INSTANCE by lazy { AudioPlayerHelper() }
    }
}
