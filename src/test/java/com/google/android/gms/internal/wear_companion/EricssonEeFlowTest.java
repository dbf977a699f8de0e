/*
 * Compares the flow built when ee is true with the plain ProvisioningFlow. Canned REST replies are
 * fed straight into the flows' callbacks, and the test reads the PushTokenResponse each flow posts
 * back. flow() seeds the session state with an init request carrying the watch's EID and an
 * entitlement URL. It also builds a SessionManager whose caller Handler stores each answer, and
 * sets the request code being answered. Answers travel through the main looper, so every check
 * idles it before reading answer.
 */
package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusResponse;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Ericsson EE flow answers the account's devices and the eSIM entitlement by its own rules, the plain Ericsson flow by its. */
@RunWith(RobolectricTestRunner.class)
public class EricssonEeFlowTest {
  /**
   * Used both as the watch's EID and inside the registered-devices reply, so that reply describes
   * this watch's profile.
   */
  private static final String EID = "89049032000001000000000000000001";

  /**
   * Holds the last answer posted to the caller; a later answer overwrites an earlier one.
   */
  private final AtomicReference<PushTokenResponse> answer = new AtomicReference<>();

  /** A flow (the Ericsson EE flow or the plain one) for the UI's request [request], answering into [answer]. */
  private ProvisioningFlow flow(boolean ee, int request) {
    Handler caller = new Handler(Looper.getMainLooper(), message -> {
      answer.set((PushTokenResponse) message.obj);
      // Returning true marks the message as handled.
      return true;
    });
    OdsaDownloadRequest watch = new OdsaDownloadRequest();
    watch.setEid(EID);
    EntitlementSpec entitlement = new EntitlementSpec();
    entitlement.setServerUrl("http://127.0.0.1:9/");
    OdsaRequest odsaRequest = new OdsaRequest();
    odsaRequest.setEntitlement(entitlement);
    // Set through SessionManager's static accessor before the SessionManager is built.
    SessionManager.getSessionState().setInitRequest(new InitRequest(new OdsaRequestBuilder(), odsaRequest, new ClientInfo(), watch));
    SessionManager session = new SessionManager(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), caller);
    ProvisioningFlow flow = ee ? new EricssonEeFlow(RuntimeEnvironment.getApplication(), 0, session)
        : new ProvisioningFlow(RuntimeEnvironment.getApplication(), 0, session);
    // The request the flow answers for; tests may change it between answers.
    flow.mUIMediatorRequest = request;
    return flow;
  }

  /** The answer of a flow to a start-subscription request whose registeredDevices reply is the watch's active profile. */
  private PushTokenResponse answer(boolean ee) {
    ProvisioningFlow flow = flow(ee, 3);
    // The reply lists one device with one service instance whose eSIM carries EID and a euicc
    // entry.
    RegisteredDevicesResponse reply = new Gson().fromJson("{messageId:1232,responseCode:1000,deviceInfos:[{serviceInstances:[{esimDevice:{eid:'"
        + EID + "',euicc:{iccid:'8944000000000000001',state:1,smdpFqdn:'smdp.example'}}}]}]}", RegisteredDevicesResponse.class);
    // The callbacks get a null call and a successful Retrofit response wrapping the reply list.
    new RegisteredDevicesCallback(flow).onResponse(null, retrofit2.Response.success(Arrays.asList(reply)));
    shadowOf(Looper.getMainLooper()).idle();
    return answer.get();
  }

  @Test
  public void anActiveProfileOfTheWatchIsAlreadyActivatedForTheEeFlowAndNeedsNoProvisioningForThePlainFlow() {
    PushTokenResponse ee = answer(true);
    assertEquals(ResultCode.SUCCESS, ee.getResult());
    assertEquals(1005, ee.getResultCode());
    PushTokenResponse plain = answer(false);
    assertEquals(ResultCode.SUCCESS, plain.getResult());
    // Both flows succeed on the same reply but report different result codes.
    assertEquals(1004, plain.getResultCode());
  }

  /** The answer of a flow to an entitlement check (request 13) whose eSIM entitlement has no pre-activation web sheet. */
  private PushTokenResponse entitlementAnswer(boolean ee) {
    // The esim service is entitled, but the reply carries only a terms URL.
    ServiceEntitlementStatusResponse reply = new Gson().fromJson("{messageId:1231,responseCode:1000,serviceEntitlements:[{serviceName:'esim',"
        + "entitlementStatus:1000,tcUrl:'https://carrier.example/tc'}]}", ServiceEntitlementStatusResponse.class);
    new ServiceEntitlementStatusCallback(flow(ee, 13)).onResponse(null, retrofit2.Response.success(Arrays.asList(reply)));
    shadowOf(Looper.getMainLooper()).idle();
    return answer.get();
  }

  @Test
  public void anEntitledEsimIsEntitledForThePlainFlowButTheEeFlowAlsoNeedsThePreActivationWebSheet() {
    PushTokenResponse plain = entitlementAnswer(false);
    assertEquals(ResultCode.SUCCESS, plain.getResult());
    assertEquals(3011, plain.getResultCode());
    PushTokenResponse ee = entitlementAnswer(true);
    // The same reply counts as a failure for the flow built with ee set.
    assertEquals(ResultCode.FAIL, ee.getResult());
    assertEquals(4001, ee.getResultCode());
  }

  @Test
  public void anActivationThatFailsAfterAnEarlierAnswerIsStillAnswered() {
    ProvisioningFlow flow = flow(false, 13);
    flow.sendResponse(ResultCode.SUCCESS, 3011);
    // After an answer to request 13, switching the request and sending a failure must still reach
    // the caller, and answer ends up holding that second, failing result.
    flow.mUIMediatorRequest = 7;
    flow.sendResponse(ResultCode.FAIL, 2003);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ResultCode.FAIL, answer.get().getResult());
    assertEquals(2003, answer.get().getResultCode());
  }

  @Test
  public void aPushTokenReplyWithoutItsMessageFailsTheRegistration() {
    // An empty reply list has no message in it, and the request fails.
    new ManagePushTokenCallback(flow(false, 19)).onResponse(null, retrofit2.Response.success(Arrays.asList()));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ResultCode.FAIL, answer.get().getResult());
    assertEquals(4001, answer.get().getResultCode());
  }
}
