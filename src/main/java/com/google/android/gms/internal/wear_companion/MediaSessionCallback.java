package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.PrintWriter;
import java.util.List;

/**
 * Receiver of notifications about one media session, with a method for each kind of change plus a
 * destruction signal; as a LogDumpable it also writes its state for dumps, where dump may throw
 * InterruptedException.
 */
public interface MediaSessionCallback extends LogDumpable {
    /**
     * The same object as Sentinel.INSTANCE, shared through the interface.
     */
    Sentinel DEFAULT_TARGET = Sentinel.INSTANCE;

    @Override
    void dump(PrintWriter writer, String[] args) throws InterruptedException;

    @Override
    String getDumpableName();

    void onComponentChanged(ComponentName component);

    void onExtrasChanged(Bundle extras);

    void onMetadataChanged(MediaMetadata metadata);

    void onPlaybackChanged(ControllerInfo info);

    void onPlaybackStateChanged(PlaybackStateInfo state);

    void onQueueChanged(List queue);

    void onSessionDestroyed();

    void onSessionEvent(String event, IntPair pair, Parcelable data);

    void onVolumeChanged(MediaVolume volume);
}
