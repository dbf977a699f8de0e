/*
 * Immutable GPS point whose fields are set once by the constructor. The workout presenter fills
 * only time and position and leaves the rest at zero.
 */
package sportdata;

/**
 * One point of a workout's GPS track.
 */
public class TrackPoint {
    /**
     * There this is epoch milliseconds, not an offset from the workout's start.
     */
    public final long timestamp;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final float speed;
    public final float accuracy;
    public final float bearing;

    public TrackPoint(long timestamp, double latitude, double longitude, double altitude, float speed,
            float accuracy, float bearing) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.accuracy = accuracy;
        this.bearing = bearing;
    }
}
