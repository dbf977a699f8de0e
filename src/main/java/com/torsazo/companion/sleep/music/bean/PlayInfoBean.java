/*
 * Snapshot of a playback session that can be parcelled and restored through plain getters and
 * setters. It holds the album, the track list, the current track index, the position in
 * milliseconds and the repeat mode.
 */
package com.torsazo.companion.sleep.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.android.common.json.JsonBean;

import java.util.List;

public class PlayInfoBean implements JsonBean, Parcelable {
    public static final Creator<PlayInfoBean> CREATOR = new Creator<PlayInfoBean>() {
        @Override
        public PlayInfoBean createFromParcel(Parcel source) {
            return new PlayInfoBean(source);
        }

        @Override
        public PlayInfoBean[] newArray(int size) {
            return new PlayInfoBean[size];
        }
    };

    protected PlayInfoBean(Parcel in) {
        // The class loader lets readParcelable find SleepAlbum's CREATOR. The track list is read
        // with SleepMusic.CREATOR to match writeTypedList, so a null list written there comes back
        // null.
        this.sleepAlbum = in.readParcelable(SleepAlbum.class.getClassLoader());
        this.musicList = in.createTypedArrayList(SleepMusic.CREATOR);
        this.currentIndex = in.readInt();
        this.currentPositionMs = in.readLong();
        this.repeatMode = in.readInt();
    }

    private SleepAlbum sleepAlbum;
    private List<SleepMusic> musicList;
    private int currentIndex;
    private long currentPositionMs;
    private int repeatMode;

    public PlayInfoBean(){}

    public int getCurrentIndex() {
        return currentIndex;
    }

    public long getCurrentPositionMs() {
        return currentPositionMs;
    }

    public List<SleepMusic> getMusicList() {
        return musicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public SleepAlbum getSleepAlbum() {
        return sleepAlbum;
    }

    /**
     * Stored as given, with no bounds check against the music list.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCurrentPositionMs(long currentPositionMs) {
        this.currentPositionMs = currentPositionMs;
    }

    public void setMusicList(List<SleepMusic> musicList) {
        this.musicList = musicList;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setSleepAlbum(SleepAlbum sleepAlbum) {
        this.sleepAlbum = sleepAlbum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the parcel constructor: album, list, index, position, then repeat
        // mode.
        dest.writeParcelable(this.sleepAlbum, flags);
        dest.writeTypedList(musicList);
        dest.writeInt(currentIndex);
        dest.writeLong(currentPositionMs);
        dest.writeInt(repeatMode);
    }
}
