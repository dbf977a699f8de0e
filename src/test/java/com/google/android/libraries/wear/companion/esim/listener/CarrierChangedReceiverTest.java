/*
 * Verifies that the carrier change receiver starts the eSIM profile handling service for a
 * default-subscription-changed intent. It starts nothing for another action or a null intent.
 * Services started earlier during app startup are cleared first, so the started-service queue
 * holds only what the receiver triggers.
 */
package com.google.android.libraries.wear.companion.esim.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A change of the default subscription starts the eSIM profile handling service. */
@RunWith(RobolectricTestRunner.class)
public class CarrierChangedReceiverTest {
  @Test
  public void subscriptionChangeStartsProfileHandling() {
    Application app = RuntimeEnvironment.getApplication();
    CarrierChangedReceiver receiver = new CarrierChangedReceiver();
    // The SDK's eSIM startup listener started the service once already.
    shadowOf(app).clearStartedServices();

    receiver.onReceive(app, new Intent("android.intent.action.AIRPLANE_MODE"));
    // A null intent must be handled without throwing and without starting a service.
    receiver.onReceive(app, null);
    assertNull(shadowOf(app).getNextStartedService());

    receiver.onReceive(app, new Intent("android.telephony.action.DEFAULT_SUBSCRIPTION_CHANGED"));
    // Only the started component's class name is checked, not the rest of the intent.
    assertEquals(
        EsimProfileHandlingService.class.getName(),
        shadowOf(app).getNextStartedService().getComponent().getClassName());
  }
}
