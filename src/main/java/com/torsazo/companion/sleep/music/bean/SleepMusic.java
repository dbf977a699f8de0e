/*
 * A single sleep-music track with names in two languages, duration text, audio and image
 * addresses, an order number and tryLength. Equality and hashing depend on id and musicUrl alone.
 */
package com.torsazo.companion.sleep.music.bean;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.torsazo.android.common.json.JsonBean;

import java.util.Objects;

public class SleepMusic implements JsonBean, Parcelable {
    public static final Creator<SleepMusic> CREATOR = new Creator<SleepMusic>() {
        @Override
        public SleepMusic createFromParcel(Parcel source) {
            return new SleepMusic(source);
        }

        @Override
        public SleepMusic[] newArray(int size) {
            return new SleepMusic[size];
        }
    };

    private int id;
    private String imageUrl;
    private String musicName;
    private String musicNameUs;
    private String musicTime;
    private String musicUrl;
    private int orderNo;
    private long tryLength;

    /**
     * Reads eight values in the order writeToParcel writes them: an int, five strings, an int and
     * a long.
     */
    protected SleepMusic(Parcel in) {
        id = in.readInt();
        imageUrl = in.readString();
        musicName = in.readString();
        musicNameUs = in.readString();
        musicTime = in.readString();
        musicUrl = in.readString();
        orderNo = in.readInt();
        tryLength = in.readLong();
    }

    public SleepMusic(){}

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocalizedMusicName() {
        // Same rule as the album: a first system locale with language zh returns musicName, and
        // any other returns musicNameUs.
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String language = localeList.get(0).getLanguage();
        if ("zh".equalsIgnoreCase(language)) {
            return musicName;
        } else {
            return musicNameUs;
        }
    }

    public String getMusicTime() {
        return musicTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares with getClass rather than instanceof, so a subclass instance never equals a
        // plain SleepMusic.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SleepMusic other = (SleepMusic) obj;
        // Names, image, time, order and tryLength are ignored. Two tracks with id 7 and the same
        // URL are equal even if their names differ, and Objects.equals treats two null URLs as
        // equal.
        return id == other.id && Objects.equals(musicUrl, other.musicUrl);
    }

    public int getOrderNo() {
        return orderNo;
    }

    public long getTryLength() {
        return tryLength;
    }

    /**
     * tryLength is not part of equality, so changing it keeps the track's place in sets and maps
     * valid.
     */
    public void setTryLength(long tryLength) {
        this.tryLength = tryLength;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal tracks always produce equal
        // hash codes.
        return Objects.hash(id, musicUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeString(musicName);
        dest.writeString(musicNameUs);
        dest.writeString(musicTime);
        dest.writeString(musicUrl);
        dest.writeInt(orderNo);
        dest.writeLong(tryLength);
    }
}
