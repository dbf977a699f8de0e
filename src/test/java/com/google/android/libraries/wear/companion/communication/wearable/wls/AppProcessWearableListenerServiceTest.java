/*
 * Verifies that data items written through the data client reach, via the listener service's
 * dispatcher, only listeners registered for exactly their path. The test builds the service and
 * registers one listener. It writes one item on that path and one on a longer path beneath it,
 * drains the main looper and expects just the first path.
 */
package com.google.android.libraries.wear.companion.communication.wearable.wls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.google.android.gms.internal.wear_companion.DataEventListener;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer's changes reach, through the SDK's listener service, the listeners of their path. */
@RunWith(RobolectricTestRunner.class)
public class AppProcessWearableListenerServiceTest {

    @Test
    public void dataChangesReachTheListenersOfTheirPath() {
        Application context = RuntimeEnvironment.getApplication();
        // The SDK's component (started by the App) injects the service's dispatcher.
        AppProcessWearableListenerService service =
                Robolectric.buildService(AppProcessWearableListenerService.class).create().get();
        List<String> received = new ArrayList<>();
        // The registration passes "*" and the exact path. The test relies on this matching the
        // item on that path, not items whose path merely begins with it.
        service.getDispatcher().zzc("*", "/setup/status", new DataEventListener() {
            @Override
            public void onDataChanged(DataEvent event) {
                received.add(event.getDataItem().getUri().getPath());
            }
        });

        Wearable.getDataClient(context).putDataItem(PutDataRequest.create("/setup/status"));
        Wearable.getDataClient(context).putDataItem(PutDataRequest.create("/setup/status/extra"));
        // Idling the main looper runs any delivery queued there before the assertion reads the
        // list.
        shadowOf(Looper.getMainLooper()).idle();

        // The item under the longer path must not appear; a prefix match would add a second entry
        // here.
        assertEquals(List.of("/setup/status"), received);
    }
}
