/*
 * Supplies HardwareDecodeIjkPlayer instances to the video player library: create builds the
 * factory, and createPlayer returns a new player bound to the given context on each call.
 */
package com.braneria;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;

/**
 * 创建IjkPlayer
 */

public class IjkPlayerFactory extends PlayerFactory<HardwareDecodeIjkPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public HardwareDecodeIjkPlayer createPlayer(Context context) {
        return new HardwareDecodeIjkPlayer(context);
    }
}
