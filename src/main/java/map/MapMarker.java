/*
 * Holds one marker's position and style, and paints it as a circle bitmap with an optional centred
 * label. MapMarkerBuilder collects the same fields and copies them into a new MapMarker on build.
 */
package map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

public class MapMarker {

    /**
     * lat and lng are passed to LatLng as degrees. radius, strokeWidth and textSize are pixel
     * sizes for toBitmap.
     */
    public double lat;
    public double lng;
    public int strokeWidth;
    public int radius;
    public int strokeColor;
    public int fillColor;
    public String label;
    public int textColor;
    public int textSize;

    public Bitmap toBitmap() {
        Paint paint = new Paint();
        // The bitmap is 2·radius square. A radius of 0 makes createBitmap throw, because width and
        // height must be positive.
        Bitmap result = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        paint.setAntiAlias(true);
        // Clears the bitmap to fully transparent so that the corners outside the circle show the
        // map.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(fillColor);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(strokeColor);
        // Draws a filled disc of radius strokeWidth in strokeColor over the centre, not a ring.
        canvas.drawCircle(radius, radius, strokeWidth, paint);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        float offsetX = canvas.getWidth() / 2f;
        // ascent is negative and descent is positive, so this centres the text vertically. For
        // example, with ascent -28 and descent 8, (8 - 28) / 2 = -10 and the baseline sits at
        // height/2 + 10.
        float offsetY = (canvas.getHeight() / 2f) - (paint.descent() + paint.ascent()) / 2.0f;
        // A null or empty label leaves only the circles.
        if (!TextUtils.isEmpty(label)) {
            //计算offset，以便使数字居中
            canvas.drawText(label, offsetX, offsetY, paint);
        }
        return result;
    }

    /**
     * Unset fields keep Java defaults (0 or null). A radius left at 0 makes toBitmap fail.
     */
    public static final class MapMarkerBuilder {

        double lat;
        double lng;
        int strokeWidth;
        int radius;
        int strokeColor;
        int fillColor;
        String label;
        int textColor;
        int textSize;

        public MapMarkerBuilder() {
        }

        /**
         * Copies the current values, so the builder can be changed and reused for further markers.
         */
        public MapMarker build() {
            MapMarker marker = new MapMarker();
            marker.lat = lat;
            marker.lng = lng;
            marker.strokeWidth = strokeWidth;
            marker.radius = radius;
            marker.strokeColor = strokeColor;
            marker.fillColor = fillColor;
            marker.label = label;
            marker.textColor = textColor;
            marker.textSize = textSize;
            return marker;
        }

        /**
         * Each setter returns the builder so that calls can be chained.
         */
        public MapMarkerBuilder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public MapMarkerBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public MapMarkerBuilder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public MapMarkerBuilder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public MapMarkerBuilder setLat(double lat) {
            this.lat = lat;
            return this;
        }

        public MapMarkerBuilder setLng(double lng) {
            this.lng = lng;
            return this;
        }

        public MapMarkerBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public MapMarkerBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public MapMarkerBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

    }
}
