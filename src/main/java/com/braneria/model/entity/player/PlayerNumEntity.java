/*
 * Holds one count, free, which stays 0 when unset.
 */
package com.braneria.model.entity.player;

/**
 * 剩余免费看录播次数
 */
public class PlayerNumEntity {

    private int free;

    public int getFree() {
        return free;
    }
}
