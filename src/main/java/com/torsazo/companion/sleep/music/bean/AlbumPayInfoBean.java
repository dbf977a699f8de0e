/*
 * Holds an album's names, store product id, image, prices and state. It is marked JsonBean and is
 * Parcelable, and getLocalizedAlbumName chooses between the two names by system language.
 */
package com.torsazo.companion.sleep.music.bean;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.torsazo.android.common.json.JsonBean;

public class AlbumPayInfoBean implements JsonBean, Parcelable {
    public static final Creator<AlbumPayInfoBean> CREATOR = new Creator<AlbumPayInfoBean>() {
        @Override
        public AlbumPayInfoBean createFromParcel(Parcel source) {
            return new AlbumPayInfoBean(source);
        }

        @Override
        public AlbumPayInfoBean[] newArray(int size) {
            return new AlbumPayInfoBean[size];
        }
    };

    /**
     * Reads back in exactly the order writeToParcel writes: four strings, an int, a string, an
     * int, two doubles and an int. Any change to one side must be mirrored on the other, or every
     * later field reads shifted data.
     */
    protected AlbumPayInfoBean(Parcel in) {
        albumName = in.readString();
        albumNameUs = in.readString();
        secondName = in.readString();
        googleProductId = in.readString();
        id = in.readInt();
        imageUrl = in.readString();
        needPay = in.readInt();
        priceCny = in.readDouble();
        priceUsd = in.readDouble();
        state = in.readInt();
    }

    private String albumName;
    private String albumNameUs;
    private String secondName;
    private String googleProductId;
    private int id;
    private String imageUrl;
    private int needPay;
    private double priceCny;
    private double priceUsd;
    private int state;

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public AlbumPayInfoBean(){}

    public String getAlbumName() {
        return albumName;
    }

    public String getLocalizedAlbumName() {
        // Uses the system-wide configuration, not this app's resources, and only its first locale.
        // Example: zh-TW or zh-CN gives language zh and returns albumName, while en-US or fr-FR
        // returns albumNameUs. Either field can be null if it was never set.
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String language = localeList.get(0).getLanguage();
        if ("zh".equalsIgnoreCase(language)) {
            return albumName;
        } else {
            return albumNameUs;
        }
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPriceCny() {
        return priceCny;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public int getState() {
        return state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumName);
        dest.writeString(albumNameUs);
        dest.writeString(secondName);
        dest.writeString(googleProductId);
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeInt(needPay);
        dest.writeDouble(priceCny);
        dest.writeDouble(priceUsd);
        dest.writeInt(state);
    }
}
