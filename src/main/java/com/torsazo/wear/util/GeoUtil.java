/*
 * Shifts one WGS-84 point into GCJ-02. Two polynomial-plus-sine series, centred on longitude 105
 * and latitude 35, give the offset in metres. That offset is then turned into degrees with the
 * ellipsoid's radii of curvature at the point's latitude.
 */
package com.torsazo.wear.util;

/**
 * Converts GPS coordinates (WGS-84) to the offset coordinates maps of mainland China use
 * (GCJ-02, "Mars" coordinates), with the published approximation on the Krasovsky ellipsoid.
 */
public final class GeoUtil {

    /**
     * Krasovsky semi-major axis in metres; EE is that ellipsoid's first eccentricity squared.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private GeoUtil() {
    }

    public static GeoPoint convertGPSToMarsGeo(GeoPoint gps) {
        double lat = gps.getLat();
        double lng = gps.getLng();
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Metres become degrees: the north offset uses the meridian radius A(1-EE)/magic^1.5, and
        // the east offset the parallel's radius A/sqrt(magic)·cos(lat). For example, at (35, 105)
        // the series give -100 and 300, so the result is about (34.99910, 105.00329).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        // A new point is returned; the input is only read.
        GeoPoint mars = new GeoPoint();
        mars.setLat(lat + dLat);
        mars.setLng(lng + dLng);
        return mars;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
