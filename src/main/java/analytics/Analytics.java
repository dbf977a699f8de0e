/*
 * Writes each event and its parameter Bundle to the info log under the tag "Analytics". The static
 * helpers first copy the caller's Bundle and add category and label to the copy.
 */
package analytics;

import android.os.Bundle;

import com.torsazo.android.common.utils.Logger;

/**
 * Stand-in for the vendor's usage analytics service, which is not part of this project: events
 * are written to the log under the tag "Analytics" and sent nowhere.
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void onEvent(String event) {
        onEvent(event, null);
    }

    public void onEvent(String event, Bundle params) {
        Logger.info(TAG, "event %s %s", event, params == null ? "{}" : params);
    }

    public static void logEvent(String event, String category, String label, Bundle params) {
        INSTANCE.onEvent(event, withFields(params, category, label));
    }

    public static void logEventWithValue(String event, String category, float value, String label,
            Bundle params) {
        Bundle all = withFields(params, category, label);
        // The number goes in under "value" and replaces any "value" key already in params.
        all.putFloat("value", value);
        INSTANCE.onEvent(event, all);
    }

    private static Bundle withFields(Bundle params, String category, String label) {
        // The helpers add keys only to this copy, so the caller's Bundle is left as it was. A null
        // params starts from an empty Bundle, and a null category or label is left out.
        Bundle all = params == null ? new Bundle() : new Bundle(params);
        if (category != null) {
            all.putString("category", category);
        }
        if (label != null) {
            all.putString("label", label);
        }
        return all;
    }
}
