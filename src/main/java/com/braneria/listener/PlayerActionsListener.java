package com.braneria.listener;

/**
 * Told by the replay share popup when the user picks one of the social share targets.
 */
public interface PlayerActionsListener {

    void onShareStart();
}
