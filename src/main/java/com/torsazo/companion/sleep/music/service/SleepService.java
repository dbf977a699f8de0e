/*
 * Runs the player in a started service that screens can also bind to. start packs the play info
 * into an intent, and onStartCommand keeps it, clamps its index and calls playCurrent. playCurrent
 * loads and starts the track, schedules the try stop, saves the play info and tells
 * SleepServiceController. The player's listener calls onTrackEnded at each track's end; that
 * method picks the next index and calls playCurrent again. onDestroy cancels a pending try stop,
 * frees the player and reports the stop to the controller.
 */
package com.torsazo.companion.sleep.music.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;
import com.torsazo.companion.sleep.music.bean.PlayInfoBean;
import com.torsazo.companion.sleep.music.bean.SleepMusic;
import com.torsazo.companion.sleep.music.utils.SleepServiceController;

import sleep.helpers.SleepPrefs;

/**
 * Plays an album's music list: from the play info's current index, one track after another
 * (repeat mode 1 repeats the track), the list starting over at its end. A track with a try length
 * stops the service once that many milliseconds have played. The play info is kept in SleepPrefs
 * for the sleep screen to show.
 */
public class SleepService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable, so removeCallbacks can cancel exactly the stop that playCurrent posted.
     */
    private final Runnable tryEnded = this::stopSelf;
    private ExoPlayer player;
    private PlayInfoBean playInfo;
    private Class<?> activityClass;

    public static void start(Context context, PlayInfoBean playInfo, AlbumPayInfoBean payInfo) {
        Intent intent = new Intent(context, SleepService.class);
        // onStartCommand reads this back with getParcelableExtra, so PlayInfoBean must be
        // Parcelable.
        intent.putExtra("play_info", playInfo);
        intent.putExtra("pay_info", payInfo);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    onTrackEnded();
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like an intent with no play info.
        PlayInfoBean newPlayInfo = intent == null ? null : intent.getParcelableExtra("play_info");
        // A start with no usable music list leaves a session that is already playing untouched.
        // Only when nothing has played yet does the service stop itself.
        if (newPlayInfo == null || newPlayInfo.getMusicList() == null || newPlayInfo.getMusicList().isEmpty()) {
            if (playInfo == null) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        playInfo = newPlayInfo;
        // An out-of-range index falls back to the first track; for example, index 5 in a list of 3
        // plays track 0.
        if (playInfo.getCurrentIndex() < 0 || playInfo.getCurrentIndex() >= playInfo.getMusicList().size()) {
            playInfo.setCurrentIndex(0);
        }
        playCurrent();
        return START_NOT_STICKY;
    }

    private void playCurrent() {
        // Cancels the previous track's try timer, so a new track is never cut off on the old
        // track's time.
        handler.removeCallbacks(tryEnded);
        SleepMusic music = playInfo.getMusicList().get(playInfo.getCurrentIndex());
        player.setMediaItem(MediaItem.fromUri(music.getMusicUrl()));
        player.prepare();
        player.play();
        // A try length of 0 or less posts no timer, so the whole track plays.
        if (music.getTryLength() > 0) {
            handler.postDelayed(tryEnded, music.getTryLength());
        }
        // Saved at every track start, so the kept play info always carries the index now playing.
        SleepPrefs.getInstance().setLastPlayInfo(playInfo);
        SleepServiceController.getInstance().notifyMusicChanged(playInfo.getSleepAlbum(), music);
    }

    private void onTrackEnded() {
        if (playInfo.getRepeatMode() != 1) {
            // Wraps past the last track. With 3 tracks at index 2, (2 + 1) % 3 gives 0. In repeat
            // mode 1 the index stays the same and the same track restarts.
            playInfo.setCurrentIndex((playInfo.getCurrentIndex() + 1) % playInfo.getMusicList().size());
        }
        playCurrent();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new binder, but its getters read the service's live fields, so a bound
        // screen always sees the current player and play info.
        return new SleepBinder();
    }

    @Override
    public void onDestroy() {
        // Removing the timer first means a pending try stop cannot run stopSelf after the player
        // is released.
        handler.removeCallbacks(tryEnded);
        player.release();
        super.onDestroy();
        SleepServiceController.getInstance().notifyServiceStopped();
    }

    /** What a bound screen reads: the player, the play info and the track playing now. */
    public class SleepBinder extends Binder {
        public void setActivityClass(Class<?> activityClass) {
            SleepService.this.activityClass = activityClass;
        }

        public ExoPlayer getPlayer() {
            return player;
        }

        public PlayInfoBean getPlayInfo() {
            return playInfo;
        }

        public SleepMusic getCurrentMusic() {
            // Returns null until a first usable play info has arrived.
            return playInfo == null ? null : playInfo.getMusicList().get(playInfo.getCurrentIndex());
        }
    }
}
