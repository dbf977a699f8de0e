// Stand-in for the Wear OS data layer (see WearableLink): a data item written as a DataMap, its
// assets carried beside the map's bytes.
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final PutDataRequest request;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(PutDataRequest request) {
        this.request = request;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(PutDataRequest.create(path));
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public PutDataMapRequest setUrgent() {
        request.setUrgent();
        return this;
    }

    public PutDataRequest asPutDataRequest() {
        for (String key : dataMap.keySet()) {
            Asset asset = dataMap.getAsset(key);
            if (asset != null) {
                request.putAsset(key, asset);
            }
        }
        return request.setData(dataMap.toByteArray());
    }
}
