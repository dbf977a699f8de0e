/*
 * Runs the one OdsaManager session per process against an in-process OdsaServer holding one
 * subscriber, with SIM identity and challenge answers set on the Robolectric TelephonyManager
 * shadow. Subscription tests call requestFifth with an InitRequest and expect SUCCESS, then call
 * requestSeventh and check the result code, download info or web view URL. Responses come back
 * asynchronously on a queue filled by the callbacks and drained by next, which also moves the
 * clock. The session and its token outlive a test, so setUpSim resets the SIM and stopServer
 * deletes the token. The last test drives IpAuthSessionHelper.requestWifi and the messages it
 * posts on the main looper.
 */
package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import odsaserver.OdsaServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The ODSA session (OdsaManager) against the stand-in entitlement server: a TS.43 subscription
 * (EAP-AKA with the SIM, eligibility, then the companion's profile), and its failures.
 */
@RunWith(RobolectricTestRunner.class)
public class OdsaManagerTest {
  /**
   * Used both in the server's subscriber entry and in the SIM shadow; the operator "20801" set
   * below is its first five digits.
   */
  private static final String IMSI = "208011234567890";

  private OdsaServer server;
  private ShadowTelephonyManager sim;
  /**
   * Each test waits for a response before asking for the next, so capacity 4 is not reached; add
   * throws IllegalStateException if a callback arrives with the queue full.
   */
  private final BlockingQueue<PushTokenResponse> responses = new ArrayBlockingQueue<>(4);

  /**
   * The test's fields are appended after the fixed IMSI and challenge values in one subscriber
   * object, so they must be comma-separated key:value pairs. Gson's lenient parsing accepts the
   * unquoted keys and single quotes.
   */
  private void startServer(String subscriber) throws Exception {
    server = new OdsaServer(0, JsonParser.parseString("{subscribers:[{imsi:'" + IMSI + "',"
        + "rand:'00112233445566778899aabbccddeeff',autn:'ffeeddccbbaa99887766554433221100',"
        + "res:'0102030405060708'," + subscriber + "}]}").getAsJsonObject());
    server.start();
  }

  @Before
  public void setUpSim() {
    // The session is one per process: its SIM is the one of the context it was first given.
    Context context = OdsaManager.getInstance(RuntimeEnvironment.getApplication()).context;
    sim = shadowOf(context.getSystemService(TelephonyManager.class));
    sim.setSubscriberId(IMSI);
    sim.setSimOperator("20801");
    sim.setImei(0, "356938035643809");
    // The RES bytes 1 to 8 match the server's res entry; the failing tests replace them with 9s.
    answerChallengesWith(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
  }

  /** The SIM's answer to a challenge: tag 0xDB, then RES, CK and IK, each after its length. */
  private void answerChallengesWith(byte[] res) {
    // Offsets: 0 tag, 1 RES length 8, 2 to 9 RES, 10 CK length 16, 11 to 26 CK, 27 IK length 16,
    // 28 to 43 IK. That gives 1+1+8+1+16+1+16 = 44 bytes.
    byte[] answer = new byte[44];
    answer[0] = (byte) 0xdb;
    answer[1] = 8;
    // Exactly 8 bytes are copied, so a shorter res array throws ArrayIndexOutOfBoundsException.
    System.arraycopy(res, 0, answer, 2, 8);
    answer[10] = 16;
    answer[27] = 16;
    // The SIM shadow hands this Base64 text back as its answer to authentication requests.
    sim.setIccAuthentication(Base64.getEncoder().encodeToString(answer));
  }

  @After
  public void stopServer() {
    // server stays null in the tests that never start one.
    if (server != null) server.stop();
    // Deleting the token keeps one test's token out of the next.
    // tokenUnknownToTheServerIsEarnedAgain keeps one on purpose across its two servers, within one
    // test.
    TokenStore.deleteToken();
  }

  /**
   * serverUrl may be null, which initWithoutEntitlementServerFails uses; the watch's EID doubles
   * as its peer id and its ICCID list is empty.
   */
  private InitRequest ts43Init(String serverUrl) {
    EntitlementSpec entitlement = new EntitlementSpec();
    entitlement.setVersion(3);
    entitlement.setSpecVersion("6.1");
    entitlement.setServerUrl(serverUrl);
    OdsaRequest odsaRequest = new OdsaRequest();
    odsaRequest.setEntitlement(entitlement);
    OdsaRequestBuilder builder = new OdsaRequestBuilder();
    builder.setSimOperator("20801");
    OdsaDownloadRequest watch = new OdsaDownloadRequest();
    watch.setEid("89049032000001000000000000000001");
    watch.setPeerId(watch.getEid());
    watch.setIccidList(Collections.emptyList());
    return new InitRequest(builder, odsaRequest, new ClientInfo(), watch);
  }

  /** The next response; the session's retries wait on the clock, so it is let run meanwhile. */
  private PushTokenResponse next() throws InterruptedException {
    PushTokenResponse response = null;
    // Up to 300 polls of 100 ms, about 30 s of real waiting. The clock moves 500 ms after each
    // poll, up to 150 s of session time, and polling stops at the first response.
    for (int i = 0; i < 300 && response == null; i++) {
      response = responses.poll(100, TimeUnit.MILLISECONDS);
      ShadowSystemClock.advanceBy(Duration.ofMillis(500));
    }
    assertNotNull("no ODSA response", response);
    return response;
  }

  private PushTokenResponse startSubscription(String... authMechanisms) throws InterruptedException {
    OdsaManager odsa = OdsaManager.getInstance(RuntimeEnvironment.getApplication());
    InitRequest init = ts43Init(server.getUrl());
    List<AuthMechanismSpec> mechanisms = new ArrayList<>();
    // Each name becomes an enabled AuthMechanismSpec; with no names the entitlement gets an empty
    // list.
    for (String name : authMechanisms) {
      AuthMechanismSpec mechanism = new AuthMechanismSpec();
      mechanism.setName(name);
      mechanism.setEnabled(true);
      mechanisms.add(mechanism);
    }
    init.getOdsaRequest().getEntitlement().setAuthMechanisms(mechanisms);
    // Both calls reply through the same queue, and requestSeventh is sent only after
    // requestFifth's SUCCESS has been taken off it.
    odsa.requestFifth(init, responses::add);
    assertEquals(ResultCode.SUCCESS, next().getResult());
    odsa.requestSeventh(new StartSubscriptionRequest(new AuthToken(), NumberType.ONE_NUMBER), responses::add);
    return next();
  }

  @Test
  public void ts43SubscriptionHandsOverTheCompanionsProfile() throws Exception {
    startServer("companionEligible:true,profiles:[{iccid:'8933010000000000001',smdp:'smdp.example',"
        + "activationCode:'LPA:1$smdp.example$MATCH1'}]");

    // With the companion eligible and one profile on file, the default SIM answer passes and the
    // response carries that profile's download info.
    StartSubscriptionResponse response = (StartSubscriptionResponse) startSubscription();

    assertEquals(1004, response.getResultCode());
    assertEquals("LPA:1$smdp.example$MATCH1", response.getDownloadInfo().getActivationCode());
    assertEquals("8933010000000000001", response.getDownloadInfo().getIccid());
  }

  @Test
  public void tokenUnknownToTheServerIsEarnedAgain() throws Exception {
    String subscriber = "companionEligible:true,profiles:[{iccid:'8933010000000000002',smdp:'smdp.example',"
        + "activationCode:'LPA:1$smdp.example$MATCH2'}]";
    startServer(subscriber);
    assertEquals(1004, startSubscription().getResultCode());
    // A new server knows none of the tokens the first one gave.
    server.stop();
    startServer(subscriber);

    // The stale token from the first server does not stop the second subscription; it still ends
    // with 1004 and the profile's activation code.
    StartSubscriptionResponse response = (StartSubscriptionResponse) startSubscription();

    assertEquals(1004, response.getResultCode());
    assertEquals("LPA:1$smdp.example$MATCH2", response.getDownloadInfo().getActivationCode());
  }

  @Test
  public void companionNotEligibleGetsTheCarriersPage() throws Exception {
    startServer("companionEligible:false,notEnabledUrl:'http://127.0.0.1/plans',profiles:[]");

    // An ineligible companion yields FAIL, with web view data pointing at the notEnabledUrl
    // configured for the subscriber.
    StartSubscriptionResponse response = (StartSubscriptionResponse) startSubscription();

    assertEquals(ResultCode.FAIL, response.getResult());
    assertEquals(3010, response.getResultCode());
    assertEquals("http://127.0.0.1/plans", response.getWebViewData().getUrl());
  }

  @Test
  public void wrongSimAnswerFailsTheAuthentication() throws Exception {
    startServer("companionEligible:true,profiles:[]");
    // The 9s make the SIM's answer disagree with the server's res.
    answerChallengesWith(new byte[] {9, 9, 9, 9, 9, 9, 9, 9});

    PushTokenResponse response = startSubscription();

    assertEquals(ResultCode.FAIL, response.getResult());
    assertEquals(3001, response.getResultCode());
  }

  @Test
  public void openIdCarrierSendsTheUserToItsLoginPage() throws Exception {
    startServer("companionEligible:true,profiles:[]");

    StartSubscriptionResponse response = (StartSubscriptionResponse) startSubscription("OpenID Connect");

    assertEquals(ResultCode.SUCCESS, response.getResult());
    assertEquals(1001, response.getResultCode());
    assertTrue(response.getWebViewData().getUrl().startsWith(server.getUrl() + "login?state="));
  }

  @Test
  public void failedEapAkaGoesOnWithTheCarriersNextMethod() throws Exception {
    startServer("companionEligible:true,profiles:[]");
    answerChallengesWith(new byte[] {9, 9, 9, 9, 9, 9, 9, 9});

    // EAP-AKA is listed first and fails on the wrong RES; the OpenID login page still comes back,
    // so the next mechanism was used.
    StartSubscriptionResponse response = (StartSubscriptionResponse) startSubscription("EAP-AKA", "OpenID Connect");

    assertEquals(1001, response.getResultCode());
    assertTrue(response.getWebViewData().getUrl().startsWith(server.getUrl() + "login?state="));
  }

  @Test
  public void carrierAppNotInstalledFailsTheSubscription() throws Exception {
    // Vendor 4: the test network's carrier, whose entitlement service app this phone lacks.
    InitRequest init = ts43Init("http://127.0.0.1/unused");
    init.getOdsaRequest().getEntitlement().setVersion(4);
    // No server is started here; init still succeeds and only requestSeventh fails, with 4001.
    init.getRequestBuilder().setSimOperator("00101");
    OdsaManager odsa = OdsaManager.getInstance(RuntimeEnvironment.getApplication());
    odsa.requestFifth(init, responses::add);
    assertEquals(ResultCode.SUCCESS, next().getResult());

    odsa.requestSeventh(new StartSubscriptionRequest(new AuthToken(), NumberType.ONE_NUMBER), responses::add);

    PushTokenResponse response = next();
    assertEquals(ResultCode.FAIL, response.getResult());
    assertEquals(4001, response.getResultCode());
  }

  @Test
  public void initWithoutEntitlementServerFails() throws Exception {
    // A null server URL fails the init itself, with 5000.
    OdsaManager.getInstance(RuntimeEnvironment.getApplication()).requestFifth(ts43Init(null), responses::add);

    PushTokenResponse response = next();
    assertEquals(ResultCode.FAIL, response.getResult());
    assertEquals(5000, response.getResultCode());
  }

  @Test
  public void pushTokenRefreshWithoutASubscriptionFails() throws Exception {
    InitRequest init = ts43Init("http://127.0.0.1/unused");
    init.getOdsaRequest().getEntitlement().setVersion(4);
    init.getRequestBuilder().setSimOperator("00101");
    OdsaManager odsa = OdsaManager.getInstance(RuntimeEnvironment.getApplication());
    odsa.requestFifth(init, responses::add);
    assertEquals(ResultCode.SUCCESS, next().getResult());

    // With version 4 and operator "00101", the profile refresh fails with 5000.
    odsa.requestSixth(new ProfileRefreshRequest(new AuthToken(), new OdsaDownloadRequest()), responses::add);

    PushTokenResponse response = next();
    assertEquals(ResultCode.FAIL, response.getResult());
    assertEquals(5000, response.getResultCode());
  }

  @Test
  public void mobileDataAskedForAgainAfterItCameUpTimesOutOnceAndOnTime() {
    Context context = RuntimeEnvironment.getApplication();
    // SIM ready and a connected active network are set before the helper is built.
    sim.setSimState(0, TelephonyManager.SIM_STATE_READY);
    ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    List<Integer> codes = new ArrayList<>();
    // The handler records each message's what, in arrival order.
    IpAuthSessionHelper helper = new IpAuthSessionHelper(context,
        new Handler(Looper.getMainLooper(), message -> codes.add(message.what)), new RestConfig(context, 0));

    helper.requestWifi(1, 2, 3);
    // First request, then 5 s pass before the network callback fires.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // Reports the active network as available to the first callback registered on the
    // ConnectivityManager.
    shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(connectivity.getActiveNetwork());
    helper.requestWifi(1, 2, 3);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    // At 5 + 11 = 16 s after the first request, one code 1 has arrived, not two, though
    // requestWifi was called twice.
    assertEquals(Arrays.asList(1), codes);

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    // Between 16 and 26 s, code 2 arrives exactly once.
    assertEquals(Arrays.asList(1, 2), codes);
  }
}
