package sportdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recovery time a workout's summary extras give: the JSON object's "recoveryTime" in ms (the
 * name chosen in this build); 0 without extras or without that field.
 */
public class RecoveryInfo {
    public long recoveryMs;

    public static RecoveryInfo parse(String extras) {
        RecoveryInfo info = new RecoveryInfo();
        if (extras == null || extras.isEmpty()) {
            return info;
        }
        try {
            info.recoveryMs = new JSONObject(extras).optLong("recoveryTime", 0L);
        } catch (JSONException e) {
            info.recoveryMs = 0L;
        }
        return info;
    }
}
