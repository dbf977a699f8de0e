package com.google.android.exoplayer2;

/** Part of the ExoPlayer 2 replacement: the player's states and their listener. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    boolean isPlaying();

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }
}
