/*
 * Plays audio items through the SDK's AudioPlayer. Subclasses turn an item into a Playable,
 * startPlayAudioDelay schedules play on the main looper, and play wires the player's events to the
 * listener passed with that item. playing and listener hold the current track. end clears both
 * before reporting, so a later end event for the same track finds no listener and reports nothing.
 */
package com.caldezo.chat.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one Playable at a time through the IM SDK's AudioPlayer and tells a listener when it is
 * ready, how far it got and when it ended. Starting the one that is playing stops it.
 */
public abstract class BaseAudioControl<T> {

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void updatePlayingProgress(Playable playable, long position);

        void onEndPlay(Playable playable);
    }

    private final AudioPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Playable playing;
    private AudioControlListener listener;

    protected BaseAudioControl(Context context) {
        player = new AudioPlayer(context.getApplicationContext());
    }

    protected abstract Playable toPlayable(T item);

    /** After delayMillis plays the item; if that item is the one playing, stops it instead. */
    public void startPlayAudioDelay(long delayMillis, T item, AudioControlListener listener) {
        Playable playable = toPlayable(item);
        if (playable == null) {
            return;
        }
        // Tracks are compared by path, so asking again for the track that is playing acts as a
        // stop. A different track, or the same one when nothing is playing, is scheduled.
        if (player.isPlaying() && playing != null && playing.getPath().equals(playable.getPath())) {
            player.stop();
            return;
        }
        // Scheduled calls are not cancelled, so two quick requests both run. The later one wins,
        // because play stops whatever came before.
        handler.postDelayed(() -> play(playable, listener), delayMillis);
    }

    private void play(Playable playable, AudioControlListener listener) {
        player.stop();
        playing = playable;
        this.listener = listener;
        player.setDataSource(playable.getPath());
        player.setOnPlayListener(new OnPlayListener() {
            @Override
            public void onPrepared() {
                // onPrepared and onPlaying use the listener captured for this track, while end
                // reads the field, which the next play may have replaced.
                listener.onAudioControllerReady(playable);
            }

            @Override
            public void onCompletion() {
                end(playable);
            }

            @Override
            public void onInterrupt() {
                end(playable);
            }

            @Override
            public void onError(String error) {
                end(playable);
            }

            @Override
            public void onPlaying(long curPosition) {
                listener.updatePlayingProgress(playable, curPosition);
            }
        });
        player.start(AudioManager.STREAM_MUSIC);
    }

    private void end(Playable playable) {
        // The listener is read and the fields cleared before onEndPlay is called, so a listener
        // that starts another track from onEndPlay keeps that new state.
        AudioControlListener current = listener;
        playing = null;
        listener = null;
        if (current != null) {
            current.onEndPlay(playable);
        }
    }
}
