package com.torsazo.companion.sleep.music.utils;

import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.bean.SleepMusic;

/** Hears the sleep music service: the track that plays now, and the end of playback. */
public interface SleepServiceListener {
    default void onMusicChanged(SleepAlbum sleepAlbum, SleepMusic sleepMusic) {
    }

    default void onServiceStopped() {
    }
}
