/*
 * Sets up the version 1.13 flow on top of the 1.12 flow. It builds every request with a builder
 * instead of positional factories, installs the 1.13 eligibility callback, and sends push-token
 * refreshes through a check-eligibility call. Each create*Request method reads SessionManager's
 * session state, the identifiers cached by init (subscription id, ICCID, encoded IMSI) and the
 * current TokenStore token. It builds the request and calls isValid on it before returning.
 * registerPushToken either starts that eligibility check directly or records UI request 19 and
 * posts the given refresh request to the flow handler; CheckEligibilityCallback later reads that
 * 19 to finish with SUCCESS 1000 when eligibility is 1.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_13;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.wear_companion.ProfileRefreshRequest;
import com.google.android.gms.internal.wear_companion.ProtocolVersion;
import retrofit2.Callback;
import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.gms.internal.wear_companion.SubscriptionAction;
import com.google.android.gms.internal.wear_companion.TokenStore;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.AcquireConfigurationRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.CheckEligibilityRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.ManageServiceRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.ManageSubscriptionRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

/**
 * SAMSUNG Flow implementation. Add version specific data here .
 */
public class FlowSamsung
    extends com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_12.FlowSamsung {

  /**
   * Version tag the three-argument constructor passes up; it hides the 1.12 constant of the same
   * name.
   */
  public static final ProtocolVersion VERSION = new ProtocolVersion("1.13");

  /**
   * Pins the protocol version to 1.13; the four-argument constructor lets a subclass supply its
   * own.
   */
  public FlowSamsung(Context context, int handlerMode, SessionManager sessionManager) {
    this(context, handlerMode, sessionManager, VERSION);
  }

  public FlowSamsung(
      Context context,
      int handlerMode,
      SessionManager sessionManager,
      ProtocolVersion version) {
    super(context, handlerMode, sessionManager, version);
  }

  /**
   * A push-token refresh becomes a check-eligibility request; createCheckEligibilityRequest
   * attaches the stored notification token when the session's eligibility is 2.
   */
  @Override
  protected void refreshPushToken() {
    OdsaLog.d("send checkEligibility for refreshPushToken");

    checkEligible();
  }

  /**
   * Hands this flow to the 1.13 callback so it can write error info, eligibility and web-view data
   * back onto these fields.
   */
  @Override
  protected Callback<Rcc14Response> checkEligibilityCallback() {
    OdsaLog.d("SAMSUNG - v1_13/FlowSamsung");

    return new CheckEligibilityCallback(this);
  }

  @Override
  protected AcquireConfigurationRequest createAcquireConfigurationRequest(boolean isRefreshPushToken)
      throws IllegalArgumentException {
    AcquireConfigurationRequest.Builder builder = new AcquireConfigurationRequest.Builder();

    // Version, terminal id and companion fields come fresh from the session state on each call,
    // while the subscription id, ICCID and IMSI are the values init cached.
    builder.setVers(SessionManager.getSessionState().getVersion());
    builder.setTerminalId(SessionManager.getSessionState().getTerminalId());
    builder.setSubscriptionId(mSubscriptionId);
    builder.setTerminalIccid(mTerminal_iccid);
    builder.setTerminalImsi(mTerminal_Imsi);
    builder.setCompanionTerminalId(SessionManager.getSessionState().getCompanionTerminalId());
    builder.setCompanionTerminalVendor(SessionManager.getSessionState().getCompanionTerminalVendor());
    builder.setCompanionTerminalModel(SessionManager.getSessionState().getCompanionTerminalModel());
    builder.setCompanionTerminalSwVersion(SessionManager.getSessionState().getCompanionTerminalSwVersion());
    builder.setCompanionCustomName(SessionManager.getSessionState().getCompanionCustomName());
    builder.setToken(TokenStore.getToken());

    // Companion ICCIDs are set only when the session reports them present, so an absent list is
    // left out of the request instead of being sent.
    if (!SessionManager.getSessionState().isCompanionIccidsAbsent()) {
      builder.setCompanionTerminalIccids(SessionManager.getSessionState().getCompanionTerminalIccids());
    }

    AcquireConfigurationRequest request = builder.build();
    request.isValid();
    return request;
  }

  @Override
  protected CheckEligibilityRequest createCheckEligibilityRequest()
      throws IllegalArgumentException {
    // Eligibility is set to 2 before the request goes out; if the response handling leaves it at
    // 2, CheckEligibilityCallback takes its not-eligible branch.
    mCompanionAppEligibility = 2;
    CheckEligibilityRequest.Builder builder = new CheckEligibilityRequest.Builder();

    builder.setVers(SessionManager.getSessionState().getVersion());
    builder.setTerminalId(SessionManager.getSessionState().getTerminalId());
    builder.setSubscriptionId(mSubscriptionId);
    builder.setTerminalIccid(mTerminal_iccid);
    builder.setTerminalImsi(mTerminal_Imsi);
    builder.setCompanionTerminalId(SessionManager.getSessionState().getCompanionTerminalId());
    builder.setCompanionTerminalVendor(SessionManager.getSessionState().getCompanionTerminalVendor());
    builder.setCompanionTerminalModel(SessionManager.getSessionState().getCompanionTerminalModel());
    builder.setCompanionTerminalSwVersion(SessionManager.getSessionState().getCompanionTerminalSwVersion());
    builder.setCompanionCustomName(SessionManager.getSessionState().getCompanionCustomName());
    builder.setToken(TokenStore.getToken());
    // The notification token is looked up only when the session's eligibility is 2, using the
    // session's notification key in TokenStore's map. For example, with session eligibility 1 the
    // token stays null and no notification fields are set.
    String token = null;
    if (SessionManager.getSessionState().getCompanionAppEligibility() == 2) {
      String key = SessionManager.getSessionState().getNotifTokenKey();
      token = TokenStore.getTokenMap().get(key);
    }

    // Client name, action 2 and token are set together, and only when the lookup found a non-empty
    // token; a null or empty value leaves all three unset.
    if (!TextUtils.isEmpty(token)) {
      builder.setNotifClient("com.samsung.android.subscriptionManager");
      builder.setNotifAction(2);
      builder.setNotifToken(token);
    }

    if (!SessionManager.getSessionState().isCompanionIccidsAbsent()) {
      builder.setCompanionTerminalIccids(SessionManager.getSessionState().getCompanionTerminalIccids());
    }

    CheckEligibilityRequest request = builder.build();
    request.isValid();
    return builder.build();
  }

  @Override
  protected ManageServiceRequest createManageServiceRequest() throws IllegalArgumentException {
    // Unlike the acquire-configuration and eligibility builders, this one sets companion ICCIDs
    // without checking that they are present. The operation type stays 10 as in 1.12, and the
    // device service comes from mCompanionServiceType.
    ManageServiceRequest.Builder builder = new ManageServiceRequest.Builder();

    builder.setVers(SessionManager.getSessionState().getVersion());
    builder.setOperationType(10);
    builder.setTerminalId(SessionManager.getSessionState().getTerminalId());
    builder.setSubscriptionId(mSubscriptionId);
    builder.setTerminalIccid(mTerminal_iccid);
    builder.setTerminalImsi(mTerminal_Imsi);
    builder.setCompanionTerminalId(SessionManager.getSessionState().getCompanionTerminalId());
    builder.setCompanionTerminalVendor(SessionManager.getSessionState().getCompanionTerminalVendor());
    builder.setCompanionTerminalModel(SessionManager.getSessionState().getCompanionTerminalModel());
    builder.setCompanionTerminalIccids(SessionManager.getSessionState().getCompanionTerminalIccids());
    builder.setCompanionTerminalSwVersion(SessionManager.getSessionState().getCompanionTerminalSwVersion());
    builder.setCompanionCustomName(SessionManager.getSessionState().getCompanionCustomName());
    builder.setCompanionDeviceService(mCompanionServiceType);
    builder.setToken(TokenStore.getToken());

    ManageServiceRequest request = builder.build();
    request.isValid();
    return request;
  }

  @Override
  protected ManageSubscriptionRequest createManageSubscriptionRequest()
      throws IllegalArgumentException {
    int operationType;
    // Maps the session's subscription action to an operation type: UNSUBSCRIBE gives 1,
    // CHANGE_SUBSCRIPTION gives 2, and any other action, null included, gives 0.
    if (SessionManager.getSessionState().getSubscriptionAction() == SubscriptionAction.UNSUBSCRIBE) {
      operationType = 1;
    } else if (SessionManager.getSessionState().getSubscriptionAction()
        == SubscriptionAction.CHANGE_SUBSCRIPTION) {
      operationType = 2;
    } else {
      operationType = 0;
    }

    ManageSubscriptionRequest.Builder builder = new ManageSubscriptionRequest.Builder();

    builder.setOperationType(operationType);
    builder.setVers(SessionManager.getSessionState().getVersion());
    builder.setTerminalId(SessionManager.getSessionState().getTerminalId());
    builder.setSubscriptionId(mSubscriptionId);
    builder.setTerminalIccid(mTerminal_iccid);
    builder.setTerminalImsi(mTerminal_Imsi);
    // Of the requests built here, only the subscription request carries the EID.
    builder.setEid(SessionManager.getSessionState().getEid());
    builder.setCompanionTerminalId(SessionManager.getSessionState().getCompanionTerminalId());
    builder.setCompanionTerminalVendor(SessionManager.getSessionState().getCompanionTerminalVendor());
    builder.setCompanionTerminalModel(SessionManager.getSessionState().getCompanionTerminalModel());
    builder.setCompanionTerminalIccids(SessionManager.getSessionState().getCompanionTerminalIccids());
    builder.setCompanionTerminalSwVersion(SessionManager.getSessionState().getCompanionTerminalSwVersion());
    builder.setCompanionCustomName(SessionManager.getSessionState().getCompanionCustomName());
    builder.setToken(TokenStore.getToken());

    ManageSubscriptionRequest request = builder.build();
    request.isValid();
    return request;
  }

  @Override
  public void registerPushToken(ProfileRefreshRequest request) {
    // A null request means a plain refresh through check-eligibility, with no message posted to
    // the handler.
    if (request == null) {
      refreshPushToken();
    } else {
      // UI request 19 is recorded before message 18 carrying the request is posted, so the flow
      // already holds 19 when that message is handled.
      mUIMediatorRequest = 19;
      mFlowHandler
        .obtainMessage(18, request)
        .sendToTarget();
    }
  }
}
