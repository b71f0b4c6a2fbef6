package com.caldezo.chat.audio;

/** Something the audio control can play: a file and its length in milliseconds. */
public interface Playable {
    long getDuration();

    String getPath();
}
