package com.torsazo.companion.aw.watchfacecenter.bean;

import android.content.ComponentName;

/** A store watch face as the phone sends it to the watch (as JSON) to be set there. */
public class WatchFaceBean {
    public int category;
    public ComponentName componentName;
    public String name;
    public boolean isNeedPay;
    public String pkg;
    public String previewUrl;
}
