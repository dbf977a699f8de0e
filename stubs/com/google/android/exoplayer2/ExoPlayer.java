/*
 * Plays one media item at a time through the platform's MediaPlayer rather than ExoPlayer's own
 * renderers, and on a playback error this stub moves to STATE_ENDED, where ExoPlayer goes to
 * STATE_IDLE.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement of ExoPlayer 2 (not served by the registries here), with only the members
 * the app calls, playing through the platform's MediaPlayer: one media item at a time, prepared
 * asynchronously and played once prepared when play was asked for.
 */
public class ExoPlayer implements Player {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private boolean playWhenReady;
    private boolean prepared;
    private int state = STATE_IDLE;

    private ExoPlayer(Context context) {
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            setState(STATE_READY);
            if (playWhenReady) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ENDED);
            return true;
        });
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void setMediaItem(MediaItem item) {
        mediaItem = item;
        prepared = false;
        mediaPlayer.reset();
        setState(STATE_IDLE);
    }

    public void prepare() {
        if (mediaItem == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(mediaItem.uri);
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            setState(STATE_ENDED);
        }
    }

    public void play() {
        playWhenReady = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    /**
     * A seek made before preparation finishes is dropped here, while ExoPlayer keeps it and starts
     * playback from that position.
     */
    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void stop() {
        playWhenReady = false;
        prepared = false;
        mediaPlayer.reset();
        setState(STATE_IDLE);
    }

    public void release() {
        listeners.clear();
        mediaPlayer.release();
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(newState);
        }
    }

    /** Builds a player. */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }
}
