package com.torsazo.wear.util;

/** A point on the earth: latitude and longitude in degrees. */
public class GeoPoint {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
