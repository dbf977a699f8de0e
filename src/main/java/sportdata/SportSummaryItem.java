package sportdata;

import com.torsazo.health.common.data.pojo.SportType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One segment of a workout made of several sports (a HIIT): its sport, how many segments it
 * counts, and the distance (meters), duration (ms) and calories it took.
 */
public class SportSummaryItem {

    public final SportType sportType;
    public final int segmentCount;
    public final float distance;
    public final long duration;
    public final float calories;
    /** The segment's sport, under the name the newer workout page reads. */
    public final SportType segmentType;

    public SportSummaryItem(SportType sportType, int segmentCount, float distance, long duration, float calories) {
        this.sportType = sportType;
        this.segmentCount = segmentCount;
        this.distance = distance;
        this.duration = duration;
        this.calories = calories;
        this.segmentType = sportType;
    }

    /**
     * The segments in a summary's extras: the JSON object's "hiit" array, each with "type" (a
     * {@link SportType#from(int)} code), "count", "distance", "duration" and "calories" (names
     * chosen in this build); empty without extras or segments.
     */
    public static List<SportSummaryItem> parse(String extras) {
        List<SportSummaryItem> items = new ArrayList<>();
        if (extras == null || extras.isEmpty()) {
            return items;
        }
        try {
            JSONArray segments = new JSONObject(extras).optJSONArray("hiit");
            for (int i = 0; segments != null && i < segments.length(); i++) {
                JSONObject segment = segments.getJSONObject(i);
                items.add(new SportSummaryItem(SportType.from(segment.optInt("type", -1)), segment.optInt("count", 1),
                        (float) segment.optDouble("distance", 0), segment.optLong("duration", 0L),
                        (float) segment.optDouble("calories", 0)));
            }
        } catch (JSONException e) {
            items.clear();
        }
        return items;
    }
}
