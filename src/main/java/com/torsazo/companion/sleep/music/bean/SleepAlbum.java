/*
 * Album as shown in the sleep-music list, carrying names, a favorite flag, an image, pay and price
 * data, an order number, a state and its tracks. It is Parcelable, and the nested SleepMusic list
 * travels inside the same parcel.
 */
package com.torsazo.companion.sleep.music.bean;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.torsazo.android.common.json.JsonBean;

import java.util.List;

public class SleepAlbum implements JsonBean, Parcelable {
    public static final Creator<SleepAlbum> CREATOR = new Creator<SleepAlbum>() {
        @Override
        public SleepAlbum createFromParcel(Parcel source) {
            return new SleepAlbum(source);
        }

        @Override
        public SleepAlbum[] newArray(int size) {
            return new SleepAlbum[size];
        }
    };

    /**
     * Reads twelve values in the fixed order of writeToParcel. The track list comes last and uses
     * SleepMusic.CREATOR, so a null list written by writeTypedList reads back as null.
     */
    protected SleepAlbum(Parcel in) {
        albumName = in.readString();
        albumNameUs = in.readString();
        secondName = in.readString();
        favored = in.readInt();
        id = in.readInt();
        imageUrl = in.readString();
        needPay = in.readInt();
        orderNo = in.readInt();
        priceCny = in.readDouble();
        priceUsd = in.readDouble();
        state = in.readInt();
        musicVoList = in.createTypedArrayList(SleepMusic.CREATOR);
    }

    private String albumName;
    private String albumNameUs;
    private String secondName;
    private int favored;
    private int id;
    private String imageUrl;
    private int needPay;
    private int orderNo;
    private double priceCny;
    private double priceUsd;
    private int state;
    private List<SleepMusic> musicVoList;

    public SleepAlbum(){}

    public String getLocalizedAlbumName() {
        // Returns albumName when the first system locale's language is zh in any letter case, and
        // albumNameUs otherwise. The app's own locale settings are not consulted.
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String language = localeList.get(0).getLanguage();
        if ("zh".equalsIgnoreCase(language)) {
            return albumName;
        } else {
            return albumNameUs;
        }
    }

    public int getFavored() {
        return favored;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<SleepMusic> getMusicVoList() {
        return musicVoList;
    }

    public int getNeedPay() {
        return needPay;
    }

    public String getSecondName() {
        return secondName;
    }

    public int getState() {
        return state;
    }

    /**
     * The only setter, so the favorite flag can change locally while every other field keeps its
     * parcelled or default value.
     */
    public void setFavored(int favored) {
        this.favored = favored;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order or type of any write here needs the same change in the parcel
        // constructor, or every later field is misread.
        dest.writeString(albumName);
        dest.writeString(albumNameUs);
        dest.writeString(secondName);
        dest.writeInt(favored);
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeInt(needPay);
        dest.writeInt(orderNo);
        dest.writeDouble(priceCny);
        dest.writeDouble(priceUsd);
        dest.writeInt(state);
        dest.writeTypedList(musicVoList);
    }
}
