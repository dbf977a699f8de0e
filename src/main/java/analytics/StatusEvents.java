package analytics;

import android.os.Bundle;

/** Status events of the paired watch (connected or not, and its model), logged through the analytics stand-in. */
public final class StatusEvents {
    private StatusEvents() {
    }

    public static void report(String event, int status, String model) {
        Bundle params = new Bundle();
        params.putInt("status", status);
        params.putString("model", model);
        Analytics.getInstance().onEvent(event, params);
    }
}
