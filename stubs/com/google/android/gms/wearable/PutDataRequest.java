// Stand-in for the Wear OS data layer (see WearableLink): a data item that the phone writes.
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class PutDataRequest {
    private final Uri uri;
    private final Map<String, Asset> assets = new LinkedHashMap<>();
    private byte[] data;

    private PutDataRequest(Uri uri) {
        this.uri = uri;
    }

    public static PutDataRequest create(String path) {
        return new PutDataRequest(new Uri.Builder().scheme("wear").path(path).build());
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    public Map<String, Asset> getAssets() {
        return assets;
    }

    public PutDataRequest putAsset(String key, Asset asset) {
        assets.put(key, asset);
        return this;
    }

    /** The link delivers every write at once, so urgency changes nothing here. */
    public PutDataRequest setUrgent() {
        return this;
    }
}
