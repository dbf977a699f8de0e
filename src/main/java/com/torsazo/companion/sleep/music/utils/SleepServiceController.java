package com.torsazo.companion.sleep.music.utils;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.bean.SleepMusic;
import com.torsazo.companion.sleep.music.service.SleepService;

import java.util.ArrayList;
import java.util.List;

/**
 * Between the sleep music service and the screens: the track playing now, the screens' listeners
 * (each dropped when its owner is destroyed), and stopping the service.
 */
public final class SleepServiceController {

    private static final SleepServiceController instance = new SleepServiceController();

    private final List<SleepServiceListener> listeners = new ArrayList<>();
    private SleepAlbum currentAlbum;
    private SleepMusic currentMusic;

    private SleepServiceController() {
    }

    public static SleepServiceController getInstance() {
        return instance;
    }

    public void addListener(LifecycleOwner owner, SleepServiceListener listener) {
        listeners.add(listener);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.remove(listener);
            }
        });
    }

    public SleepMusic getCurrentMusic() {
        return currentMusic;
    }

    public SleepAlbum getCurrentAlbum() {
        return currentAlbum;
    }

    /**
     * Stops the music service and tells the listeners at once: a screen bound to the service keeps
     * it alive, and the screens drop their bindings when they hear it, so that it then stops.
     */
    public void stop() {
        CommonUtils.getAppContext().stopService(new Intent(CommonUtils.getAppContext(), SleepService.class));
        notifyServiceStopped();
    }

    /** Called by the service when a track starts. */
    public void notifyMusicChanged(SleepAlbum sleepAlbum, SleepMusic sleepMusic) {
        currentAlbum = sleepAlbum;
        currentMusic = sleepMusic;
        for (SleepServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMusicChanged(sleepAlbum, sleepMusic);
        }
    }

    /** Called by the service when it stops, and by stop. */
    public void notifyServiceStopped() {
        currentAlbum = null;
        currentMusic = null;
        for (SleepServiceListener listener : new ArrayList<>(listeners)) {
            listener.onServiceStopped();
        }
    }
}
