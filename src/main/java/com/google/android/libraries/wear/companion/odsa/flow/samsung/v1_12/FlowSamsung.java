/*
 * Sets up the version 1.12 flow on top of the 1.11 flow. The short constructor fixes the version
 * to 1.12. init runs on the given looper: it wires a handler, an auth manager and a REST service,
 * and caches subscription identifiers taken from the session state. createManageServiceRequest
 * combines those cached fields with live session values and the stored token into a manage-service
 * request, so it sends whatever the last init left in them.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_12;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.wear_companion.AuthManager;
import com.google.android.gms.internal.wear_companion.ProtocolVersion;
import com.google.android.gms.internal.wear_companion.RestService;
import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.gms.internal.wear_companion.TokenStore;
import com.google.android.gms.internal.wear_companion.ValueUtil;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.ManageServiceRequest;

/**
 * SAMSUNG Flow implementation. Add version specific data here .
 */
public class FlowSamsung
    extends com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11.FlowSamsung {

  /**
   * Version tag the short constructor passes up the chain; the 1.13 subclass declares its own
   * VERSION, which hides this one.
   */
  public static final ProtocolVersion VERSION = new ProtocolVersion("1.12");

  /**
   * Pins the protocol version to 1.12; subclasses reach the parent with their own version through
   * the four-argument constructor.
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

  @Override
  protected void init(Context context, Looper looper) {
    OdsaLog.d("SAMSUNG - v1_12/FlowSamsung");
    // The handler is stored in mFlowHandler before AuthManager is built, so the auth manager and
    // the flow share the same handler instance.
    FlowSamsungHandler handler = new FlowSamsungHandler(looper);
    mFlowHandler = handler;
    mAuthManager = new AuthManager(context, handler, mTelephonyManagerWrapper);
    mRestService = new RestService(this);

    // The policy decides which terminal identifier goes out with requests; null and "NOT_USED"
    // both clear the ICCID, and "ICCID" copies the session's terminal ICCID.
    mSubscriptionIdPolicy = SessionManager.getSessionState().getSubscriptionIdPolicy();
    OdsaLog.d("SubscriptionIdPolicy : " + mSubscriptionIdPolicy);

    // The IMSI is kept in encoded form, so every request built from this field carries the encoded
    // value, not the raw one.
    mTerminal_Imsi = ValueUtil.encode(mTelephonyManagerWrapper.getImsi());

    mSubscriptionId = null;

    if ((null == mSubscriptionIdPolicy) || mSubscriptionIdPolicy.equals("NOT_USED")) {
      mTerminal_iccid = null;
    } else if (mSubscriptionIdPolicy.equals("ICCID")) {
      mTerminal_iccid = SessionManager.getSessionState().getTerminalIccid();
    }

    // Eligibility starts at 0 on each init; the 1.13 callback takes its success path only when
    // this holds 1.
    mCompanionAppEligibility = 0;
  }

  @Override
  protected ManageServiceRequest createManageServiceRequest() throws IllegalArgumentException {
    // Positional factory with operation type fixed at 10 and the companion vendor slot passed as
    // null. The token is read from TokenStore at call time, so a token stored after init is still
    // used.
    return ManageServiceRequest.make(
        SessionManager.getSessionState().getVersion(),
        10,
        // terminal id
        SessionManager.getSessionState().getTerminalId(),
        // subscription id
        mSubscriptionId,
        // terminal iccid
        mTerminal_iccid,
        // terminal Imsi
        mTerminal_Imsi,
        // companion terminal id
        SessionManager.getSessionState().getCompanionTerminalId(),
        // companion terminal vendor
        null,
        // companion terminal iccids
        SessionManager.getSessionState().getCompanionTerminalIccids(),
        // companion service type
        mCompanionServiceType,
        // companion terminal model
        SessionManager.getSessionState().getCompanionTerminalModel(),
        // companion terminal software version
        SessionManager.getSessionState().getCompanionTerminalSwVersion(),
        // token
        TokenStore.getToken());
  }
}
