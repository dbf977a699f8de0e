/*
 * Runs a companion-device subscription flow over a REST service, for protocol version 1.11 unless
 * another target version is passed in. Each public request method stores a request number in
 * mUIMediatorRequest and posts message 18 to FlowSamsungHandler. The handler makes sure a token
 * exists, checks eligibility unless mCompanionAppEligibility is already 1, and then message 19
 * sends the REST call that matches the stored request. Requests are built from SessionManager
 * session state, TokenStore and the subscription id chosen in init. parseResponseBody and the
 * fetch helpers copy Rcc14Response contents into fields and session state, which the URL builders
 * and compare methods then read. Build failures and retry exhaustion are reported through
 * sendResponse with numeric codes.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.wear_companion.ValueUtil;
import com.google.android.gms.internal.wear_companion.TokenStore;
import com.google.android.gms.internal.wear_companion.DownloadRequest;
import com.google.android.gms.internal.wear_companion.ChangeSubscriptionRequest;
import com.google.android.gms.internal.wear_companion.CheckDownloadInfoRequest;
import com.google.android.gms.internal.wear_companion.CheckEligibleOnlyRequest;
import com.google.android.gms.internal.wear_companion.CheckOneNumberRequest;
import com.google.android.gms.internal.wear_companion.ProfileRefreshRequest;
import com.google.android.gms.internal.wear_companion.StartSubscriptionRequest;
import com.google.android.gms.internal.wear_companion.AuthResult;
import com.google.android.gms.internal.wear_companion.ProfileActivationData;
import com.google.android.gms.internal.wear_companion.AuthToken;
import com.google.android.gms.internal.wear_companion.SubscriptionAction;
import com.google.android.gms.internal.wear_companion.NumberType;
import com.google.android.gms.internal.wear_companion.DownloadInfo;
import com.google.android.gms.internal.wear_companion.ChannelType;
import com.google.android.gms.internal.wear_companion.ErrorInfo;
import com.google.android.gms.internal.wear_companion.ResultCode;
import com.google.android.gms.internal.wear_companion.ServiceState;
import com.google.android.gms.internal.wear_companion.SupportStatus;
import com.google.android.gms.internal.wear_companion.SubscribeStatus;
import com.google.android.gms.internal.wear_companion.AuthManager;
import com.google.android.gms.internal.wear_companion.ServiceResult;
import com.google.android.gms.internal.wear_companion.TokenCanNotBeSavedException;
import com.google.android.gms.internal.wear_companion.AccessTokenRequest;
import com.google.android.gms.internal.wear_companion.FlowBase;
import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.gms.internal.wear_companion.CompanionDeviceInfo;
import com.google.android.gms.internal.wear_companion.ActivationState;
import com.google.android.gms.internal.wear_companion.RestService;
import com.google.android.gms.internal.wear_companion.ProtocolVersion;
import com.google.android.gms.internal.wear_companion.BaseHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.AcquireConfigurationRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.CheckEligibilityRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.ManageServiceRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.ManageSubscriptionRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import java.util.ArrayList;
import java.util.List;

public class FlowSamsung extends FlowBase {
  /**
   * Default target version, used only by the three-argument constructor. getVersion returns
   * mTargetVersion, so a flow built with another version reports that one instead.
   */
  public static final ProtocolVersion VERSION = new ProtocolVersion("1.11");

  /**
   * Filled from the NotEnabledURL, NotEnabledUserData and NotEnabledContentsType application
   * parameters, read by makeNotEnabledUrl, and reset to null by clearWebviewInfo.
   */
  public String mNotEnabledURL;
  public String mNotEnabledUserData;
  public String mNotEnabledContentsType;

  /**
   * Starts at 0 and is set to 2 while a check-eligibility request is built. It is then overwritten
   * by any CompanionAppEligibility response parameter. Only the value 1 lets cases 18 and 1 skip
   * the eligibility call and go straight to message 19.
   */
  public int mCompanionAppEligibility;
  /**
   * Last result of parseResponseBody, which is also its return value.
   */
  public int mParseResponseBodyResult;

  /**
   * Set from the response parameters, but clearWebviewInfo does not reset these two fields, so
   * they can hold values from an earlier response.
   */
  protected String mAuthenticationErrorURL;
  protected String mAuthenticationErrorUserData;

  /**
   * mSubscriptionServiceUrlParams holds the SubscriptionServiceUserData parameter, which may be in
   * the "encodedValue=" form that makeSubscriptionUrl decodes.
   */
  public String mSubscriptionServiceUrl;
  public String mSubscriptionServiceUrlParams;
  public String mSubscriptionServiceContentsType;

  /**
   * Read once from session state in init. It decides whether mSubscriptionId holds nothing, the
   * terminal ICCID or the encoded IMSI.
   */
  protected String mSubscriptionIdPolicy;
  protected String mSubscriptionId;
  /**
   * Both are set to null in init and passed unchanged to every request builder below.
   */
  protected String mTerminal_iccid;
  protected String mTerminal_Imsi;
  /**
   * "SharedNumber" or "DiffNumber", set by setCompanionServiceType from startSubscription and sent
   * by createManageServiceRequest. activateService does not set it, so it keeps the value of an
   * earlier startSubscription, or null.
   */
  protected String mCompanionServiceType;

  /**
   * Taken from the SubscriptionResult parameter. If the response lacks that parameter, the
   * previous value stays.
   */
  public int mSubscriptionResult;
  protected RestService mRestService;

  protected ProtocolVersion mTargetVersion;

  /**
   * Constant names are matched with valueOf against characteristic type strings, so each name must
   * equal the response string exactly, case included. Renaming a constant stops that
   * characteristic from being recognised.
   */
  public enum CharacteristicTypes {
    VERS,
    TOKEN,
    APPLICATION,
    DownloadInfo,
    CompanionConfigurations,
    CompanionConfiguration,
  }

  /**
   * Parameter names are matched with valueOf in the same exact, case-sensitive way. A name with no
   * constant throws inside the fetch loops and is logged and skipped. Constants with no case in
   * the switches, such as AppID or PollingInterval, fall to default and are ignored.
   */
  public enum ResponseParmTypes {
    AppID,

    CompanionAppEligibility,
    NotEnabledURL,
    NotEnabledUserData,
    NotEnabledContentsType,

    AuthenticationErrorURL,
    AuthenticationErrorUserData,

    CompanionDeviceServices,
    CompanionDeviceService,
    CompanionDeviceStatus,

    OperationResult,
    SubscriptionServiceURL,
    SubscriptionServiceUserData,
    SubscriptionServiceContentsType,

    ProfileIccid,
    ProfileSmdpAddress,
    ProfileActivationCode,

    SubscriptionResult,
    ServiceResult,

    ICCID,
    ServiceStatus,
    CallForkStatus,
    MsgSyncStatus,
    LogSyncStatus,
    CallFwdSupplStatus,
    ServiceExpiration,
    RegisterNotifStatus,
    PollingInterval,

  }

  /**
   * Uses VERSION as the target protocol version.
   */
  public FlowSamsung(Context context, int caller_pid, SessionManager sessionManager) {
    this(context, caller_pid, sessionManager, VERSION);
  }

  public FlowSamsung(
      Context context,
      int caller_pid,
      SessionManager sessionManager,
      ProtocolVersion targetVersion) {
    super(context, caller_pid, sessionManager);
    // init runs after the base constructor. It uses the looper of the session manager's event
    // handler, so FlowSamsungHandler messages are handled on that looper's thread.
    init(context, sessionManager.getEventHandler().getLooper());

    // Assigned after init; init does not read it.
    mTargetVersion = targetVersion;
  }

  /**
   * Replaces mFlowHandler and mAuthManager with ones bound to the given looper. The same handler
   * object is given to the AuthManager, and the RestService is given this flow.
   */
  protected void init(Context context, Looper looper) {
    OdsaLog.d("SAMSUNG - v1_11/FlowSamsung");
    FlowSamsungHandler handler = new FlowSamsungHandler(looper);
    mFlowHandler = handler;
    mAuthManager = new AuthManager(context, handler, mTelephonyManagerWrapper);
    mRestService = new RestService(this);

    // Policy examples: null or "NOT_USED" sends no subscription id, "ICCID" sends the terminal
    // ICCID from session state, and "IMSI" sends the IMSI after ValueUtil.encode. Any other policy
    // leaves mSubscriptionId unassigned by this method.
    mSubscriptionIdPolicy = SessionManager.getSessionState().getSubscriptionIdPolicy();
    OdsaLog.d("SubscriptionIdPolicy : " + mSubscriptionIdPolicy);
    mTerminal_iccid = null;
    mTerminal_Imsi = null;
    if (mSubscriptionIdPolicy == null || mSubscriptionIdPolicy.equals("NOT_USED")) {
      mSubscriptionId = null;
    } else if (mSubscriptionIdPolicy.equals("ICCID")) {
      mSubscriptionId = SessionManager.getSessionState().getTerminalIccid();
    } else if (mSubscriptionIdPolicy.equals("IMSI")) {
      mSubscriptionId = ValueUtil.encode(mTelephonyManagerWrapper.getImsi());
    }

    // mUIMediatorRequest 0 makes case 1 ignore service results until a public request method sets
    // a request number.
    mCompanionAppEligibility = 0;
    mUIMediatorRequest = 0;
    mProvisioningRequired = true;
  }

  public ProtocolVersion getVersion() {
    return mTargetVersion;
  }

  /**
   * Handles the flow's messages in order on one looper. Because every step runs as a message, the
   * fields shared between steps (mUIMediatorRequest, mCompanionAppEligibility, mDownloadType) are
   * read on that looper's thread.
   */
  public class FlowSamsungHandler extends BaseHandler {

    public FlowSamsungHandler(Looper looper) {
      super(looper);
    }

    /**
     * The base handler sees every message first. Message numbers not listed in the switch get no
     * further handling here.
     */
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
        case 18: // a request from the UI starts here
          // Entry point for every posted UI request. When TokenStore.getToken() is null the request detours
          // through case 0 first, and otherwise goes straight to eligibility.
          AuthResult authResult = (AuthResult) msg.obj;
          // Called with mRestService on every request, before the token check.
          mAuthManager.zzv(mRestService);

          OdsaLog.d("CompanionAppEligibility : " + mCompanionAppEligibility);

          if (TokenStore.getToken() == null) {
            obtainMessage(0, authResult).sendToTarget();
          } else {
            // A value of 1 from an earlier response skips the eligibility call and goes straight
            // to message 19.
            if (mCompanionAppEligibility != 1) {
              checkEligible();
            } else {
              sendEmptyMessage(19);
            }
          }
          break;

        case 0: // no access token yet: continue authentication
          {
            // Chooses one AuthManager call from the token's flags, checked in order. If zzn is
            // set, an access token request is built from the authorization code (zzb), the
            // redirect URI (zzd, only when zzp is set, otherwise null) and the state (zzf).
            // Otherwise zzm, then zzo without zzq, then zzq are tried. Any other combination, or a
            // failed AuthResult, goes to zzm.
            authResult = (AuthResult) msg.obj;
            if (authResult.isSuccess()) {
              AuthToken authToken = authResult.getAuthToken();
              if (authToken.zzn()) {
                AccessTokenRequest accessTokenRequest = new AccessTokenRequest();
                accessTokenRequest.setAuthorizationCode(authToken.zzb());
                if (authToken.zzp()) {
                  accessTokenRequest.setRedirectUri(authToken.zzd());
                } else {
                  accessTokenRequest.setRedirectUri(null);
                }
                accessTokenRequest.setState(authToken.zzf());

                mAuthManager.zzo(accessTokenRequest);
              } else if (authToken.zzm()) {
                mAuthManager.zzp(authToken.zza());
              } else if (authToken.zzo() && !authToken.zzq()) {
                // The cancel call zzq is used only when both zzc and zze are "CANCEL". Any other
                // zzc value is passed to zzr.
                if ("CANCEL".equals(authToken.zzc())
                    && "CANCEL".equals(authToken.zze())) {
                  mAuthManager.zzq();
                } else {
                  mAuthManager.zzr(authToken.zzc());
                }
              } else if (authToken.zzq()) {
                mAuthManager.zzs(authToken.zze());
              } else {
                mAuthManager.zzm();
              }
            } else {
              mAuthManager.zzm();
            }
            break;
          }

        case 1: // authentication result
          // Results are ignored while no request is pending (mUIMediatorRequest is 0). The error
          // info is stored before the status switch, so sendResponse calls here can see it.
          if (mUIMediatorRequest != 0) {
            ServiceResult serviceResult = (ServiceResult) msg.obj;
            mEsErrorCode = serviceResult.getErrorInfo();
            switch (serviceResult.getRequestStatus()) {
              // Success continues the same way as case 18 with a token: eligibility first unless
              // mCompanionAppEligibility is 1.
              case SUCCESS:
                {
                  if (mCompanionAppEligibility != 1) {
                    checkEligible();
                  } else {
                    sendEmptyMessage(19);
                  }
                  break;
                }

              case WEB_VIEW_REQUIRED:
                {
                  // The web view data is stored before the response is sent.
                  mWebViewData = serviceResult.getWebViewData();
                  sendResponse(ResultCode.SUCCESS, 1001);
                  break;
                }

              case MOBILE_DATA_REQUIRED:
                {
                  sendResponse(ResultCode.SUCCESS, 3002);
                  break;
                }

              case AUTH_FAIL:
                {
                  sendResponse(ResultCode.FAIL, 3001);
                  break;
                }

              case SERVER_FAIL:
                {
                  sendResponse(ResultCode.FAIL, 4001);
                  break;
                }

              case NOT_VALID_REQUEST:
                {
                  sendResponse(ResultCode.FAIL, 5000);
                  break;
                }

              // The MSISDN and OTP code statuses share a code between their required and error
              // forms. For example, MSISDN-required sends SUCCESS with 1008 and MSISDN-error sends
              // FAIL with 1008, so callers must tell them apart by result code. Statuses not
              // listed here send nothing.
              case SMS_OTP_MSISDN_REQUIRED:
                {
                  sendResponse(ResultCode.SUCCESS, 1008);
                  break;
                }

              case SMS_OTP_MSISDN_ERROR:
                {
                  sendResponse(ResultCode.FAIL, 1008);
                  break;
                }

              case SMS_OTP_CODE_REQUIRED:
                {
                  sendResponse(ResultCode.SUCCESS, 1009);
                  break;
                }
              case SMS_OTP_CODE_ERROR:
                {
                  sendResponse(ResultCode.FAIL, 1009);
                  break;
                }
              case SMS_OTP_SUCCESS_NOTI:
                {
                  sendResponse(ResultCode.SUCCESS, 1010);
                  break;
                }
            }
          }

          break;

        case 19: // eligible: run the pending UI request
          // Sends the REST call for the request number stored by the public method.
          switch (mUIMediatorRequest) {
            case 7: // activateService
              // A download type other than ODSA_PORTAL or OTHER_CHANNEL sends no request and no
              // response.
              if (mDownloadType == ChannelType.ODSA_PORTAL) {
                manageService();
              } else if (mDownloadType == ChannelType.OTHER_CHANNEL) {
                acquireConfigurationForSubscription();
              }
              break;

            case 3: // startSubscription
            case 11: // checkDownloadInfo
              acquireConfigurationForSubscription();
              break;

            case 15: // changeSubscription
              manageSubscription();
              break;

            case 9: // checkOneNumber
              acquireConfiguration();
              break;

            // checkEligibleOnly stops here, because the eligibility call already ran before
            // message 19.
            case 13: // checkEligibleOnly
              break;

            case 19: // registerPushToken
              refreshPushToken();
              break;

            default:
              break;
          }
          break;

        case 22:
          // Forwarded unchanged to the flow manager's event handler.
          mFlowManager.getEventHandler().sendEmptyMessage(22);
          break;
      }
    }
  }

  @Override
  public void startSubscription(StartSubscriptionRequest request) {
    // Each public method sets mUIMediatorRequest before posting 18, because message 19 and case 1
    // read it later to choose the next step.
    mUIMediatorRequest = 3;
    clearWebviewInfo();
    setCompanionServiceType(request.getCompanionServiceType());
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void changeSubscription(ChangeSubscriptionRequest request) {
    mUIMediatorRequest = 15;
    clearWebviewInfo();
    // The type is read later by createManageSubscriptionRequest when message 19 runs
    // manageSubscription.
    mChangeSubscriptionType = request.getSubscriptionType();
    OdsaLog.d("ChangeSubscriptionType : " + mChangeSubscriptionType.name());
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void activateService(DownloadRequest request) {
    mUIMediatorRequest = 7;
    // Read by message 19 to choose between manageService and acquireConfigurationForSubscription.
    mDownloadType = request.getDownloadType();
    OdsaLog.d("DownloadType : " + mDownloadType.name());
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void checkDownloadInfo(CheckDownloadInfoRequest request) {
    // The request number is recorded, but nothing is posted: the call fails at once with FAIL and
    // 5000.
    mUIMediatorRequest = 11;
    OdsaLog.d("not support this api");
    sendResponse(ResultCode.FAIL, 5000);
  }

  @Override
  public void checkOneNumber(CheckOneNumberRequest request) {
    mUIMediatorRequest = 9;
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void checkEligibleOnly(CheckEligibleOnlyRequest request) {
    mUIMediatorRequest = 13;
    clearWebviewInfo();
    // Resetting eligibility to 0 makes case 18 run checkEligible even after an earlier response
    // set it to 1.
    mCompanionAppEligibility = 0;
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void registerPushToken(ProfileRefreshRequest request) {
    // With a null request, the acquire-configuration call is sent directly, with no token or
    // eligibility step and no change to mUIMediatorRequest.
    if (request == null) {
      refreshPushToken();
    } else {
      mUIMediatorRequest = 19;
      mFlowHandler.obtainMessage(18, request).sendToTarget();
    }
  }

  /**
   * Sends the push-required form of acquire configuration, so the notification token is included
   * when session eligibility is 2.
   */
  protected void refreshPushToken() {
    OdsaLog.d("send acquireConfiguration for refreshPushToken");
    acquireConfigurationForSubscription();
  }

  /**
   * Clears the values makeSubscriptionUrl and makeNotEnabledUrl read, so a new request cannot
   * reuse URLs from an earlier response. activateService and checkOneNumber do not call it.
   */
  protected void clearWebviewInfo() {
    mSubscriptionServiceUrl = null;
    mSubscriptionServiceUrlParams = null;
    mSubscriptionServiceContentsType = null;
    mNotEnabledURL = null;
    mNotEnabledUserData = null;
    mNotEnabledContentsType = null;
  }

  protected void checkEligible() {
    // If the request cannot be built and TokenStore.getToken() is null, authentication restarts through zzm.
    // Otherwise the failure is reported as 5000 with the error code tagged "CheckEligibility". The
    // other request senders below follow the same rule with their own names.
    try {
      mRestService.checkEligibility(createCheckEligibilityRequest(), checkEligibilityCallback());
    } catch (Exception e) {
      OdsaLog.d("CheckEligibilityRequest is not valid : " + e.getMessage());
      if (TokenStore.getToken() == null) {
        mAuthManager.zzm();
      } else {
        mEsErrorCode = new ErrorInfo();
        mEsErrorCode.setOperation("CheckEligibility");
        sendResponse(ResultCode.FAIL, 5000);
      }
    }
  }

  final void acquireConfiguration() {
    // Sends the form without push data: createAcquireConfigurationRequest(false) always leaves
    // user data, mode and app id null.
    try {
      mRestService.acquireConfiguration(
          createAcquireConfigurationRequest(false), acquireConfigurationCallback());
    } catch (Exception e) {
      OdsaLog.d("AcquireConfigurationRequest is not valid : " + e.getMessage());
      if (TokenStore.getToken() == null) {
        mAuthManager.zzm();
      } else {
        mEsErrorCode = new ErrorInfo();
        mEsErrorCode.setOperation("AcquireConfiguration");
        sendResponse(ResultCode.FAIL, 5000);
      }
    }
  }

  @SuppressLint("MissingPermission")
  private void acquireConfigurationForSubscription() {
    try {
      mRestService.acquireConfiguration(
          createAcquireConfigurationRequest(true), acquireConfigurationForSubscriptionCallback());
    } catch (Exception e) {
      e.printStackTrace();
      OdsaLog.d("For subscription, AcquireConfigurationRequest is not valid : " + e.getMessage());
      if (TokenStore.getToken() == null) {
        mAuthManager.zzm();
      } else {
        mEsErrorCode = new ErrorInfo();
        mEsErrorCode.setOperation("AcquireConfiguration");
        sendResponse(ResultCode.FAIL, 5000);
      }
    }
  }

  /**
   * Sends the change or unsubscribe request for mChangeSubscriptionType, with the same failure
   * rule as checkEligible.
   */
  public void manageSubscription() {

    try {
      mRestService.manageSubscription(
          createManageSubscriptionRequest(), manageSubscriptionCallback());
    } catch (Exception e) {
      OdsaLog.d("ManageSubscriptionRequest is not valid : " + e.getMessage());
      if (TokenStore.getToken() == null) {
        mAuthManager.zzm();
      } else {
        mEsErrorCode = new ErrorInfo();
        mEsErrorCode.setOperation("ManageSubscription");
        sendResponse(ResultCode.FAIL, 5000);
      }
    }
  }

  /**
   * Used for activateService over ODSA_PORTAL, with the same failure rule as checkEligible.
   */
  public void manageService() {
    try {
      mRestService.manageService(createManageServiceRequest(), manageServiceCallback());
    } catch (Exception e) {
      OdsaLog.d("ManageServiceRequest is not valid : " + e.getMessage());
      if (TokenStore.getToken() == null) {
        mAuthManager.zzm();
      } else {
        mEsErrorCode = new ErrorInfo();
        mEsErrorCode.setOperation("ManageService");
        sendResponse(ResultCode.FAIL, 5000);
      }
    }
  }

  /**
   * The call, callback and response are passed unchanged to retryRequest, so the callback that
   * handled the failure also handles the retried response.
   */
  @SuppressWarnings("unchecked")
  public void errorHandle(
      String serviceName,
      Call serviceRequest,
      Callback responseCallback,
      Response serviceResponse) {

    // Every call counts toward the retry limit. At the limit, the request is cancelled and
    // 4001 is reported, the same code as SERVER_FAIL. Below the limit, retryRequest resends it.
    mFlowRetryCount++;

    if (isRetryMaxCountReached()) {
      serviceRequest.cancel();
      sendResponse(ResultCode.FAIL, 4001);
    } else {
      mRestService.retryRequest(serviceName, serviceRequest, responseCallback, serviceResponse);
    }
  }

  /**
   * Each factory returns a new callback bound to this flow. A subclass can override one to handle
   * a response type in its own way.
   */
  protected Callback<Rcc14Response> checkEligibilityCallback() {
    return new CheckEligibilityCallback(this);
  }

  protected Callback<Rcc14Response> acquireConfigurationCallback() {
    return new AcquireConfigurationCallback(this);
  }

  protected Callback<Rcc14Response> acquireConfigurationForSubscriptionCallback() {
    return new AcquireConfigurationForSubscriptionCallback(this);
  }

  protected Callback<Rcc14Response> manageSubscriptionCallback() {
    return new ManageSubscriptionCallback(this);
  }

  protected Callback<Rcc14Response> manageServiceCallback() {
    return new ManageServiceCallback(this);
  }

  /**
   * push_required adds notification data only when the session's companion app eligibility is 2.
   * In that case the user data comes from the token map, the mode is 2 and the app id is fixed. In
   * every other case those three arguments are null.
   */
  protected AcquireConfigurationRequest createAcquireConfigurationRequest(boolean push_required)
      throws IllegalArgumentException {
    String userData = null;
    Integer subsctiptionMode = null;
    String appId = null;
    if (push_required && SessionManager.getSessionState().getCompanionAppEligibility() == 2) {
      String appStoreID = SessionManager.getSessionState().getNotifTokenKey();

      // The user data is looked up in the TokenStore.getTokenMap() map by the app store id, so a missing entry
      // sends null.
      userData = TokenStore.getTokenMap().get(appStoreID);
      subsctiptionMode = 2;
      appId = "com.samsung.android.subscriptionManager";
    }
    return AcquireConfigurationRequest.make(
        SessionManager.getSessionState().getVersion(),
        SessionManager.getSessionState().getTerminalId(),
        mSubscriptionId,
        mTerminal_iccid,
        mTerminal_Imsi,
        SessionManager.getSessionState().getCompanionTerminalId(),
        SessionManager.getSessionState().getCompanionTerminalModel(),
        SessionManager.getSessionState().getCompanionTerminalSwVersion(),
        null,
        TokenStore.getToken(),
        userData,
        subsctiptionMode,
        appId);
  }

  protected CheckEligibilityRequest createCheckEligibilityRequest() throws IllegalArgumentException {
    String sbsAppStoreID = null;

    // Set before the request is built, so the field is 2 while the check is pending and until a
    // CompanionAppEligibility parameter overwrites it.
    mCompanionAppEligibility = 2;

    // The notification token is looked up by the session's notif token key. It is sent only when
    // session eligibility is 2 and is null otherwise, or when the key has no entry.
    if (SessionManager.getSessionState().getCompanionAppEligibility() == 2) {
      String appStoreID = SessionManager.getSessionState().getNotifTokenKey();
      sbsAppStoreID = TokenStore.getTokenMap().get(appStoreID);
    }

    return CheckEligibilityRequest.make(
        SessionManager.getSessionState().getVersion(),
        SessionManager.getSessionState().getTerminalId(),
        mSubscriptionId,
        mTerminal_iccid,
        mTerminal_Imsi,
        SessionManager.getSessionState().getCompanionTerminalId(),
        SessionManager.getSessionState().getCompanionTerminalModel(),
        SessionManager.getSessionState().getCompanionTerminalSwVersion(),
        TokenStore.getToken(),
        sbsAppStoreID);
  }

  protected ManageServiceRequest createManageServiceRequest() throws IllegalArgumentException {
    // Sends the fixed value 3 and null in its second and ninth arguments, along with the secondary
    // ICCIDs and mCompanionServiceType.
    return ManageServiceRequest.make(
        SessionManager.getSessionState().getVersion(),
        3,
        SessionManager.getSessionState().getTerminalId(),
        mSubscriptionId,
        mTerminal_iccid,
        mTerminal_Imsi,
        SessionManager.getSessionState().getCompanionTerminalId(),
        SessionManager.getSessionState().getSecondaryIccids(),
        null,
        mCompanionServiceType,
        SessionManager.getSessionState().getCompanionTerminalModel(),
        SessionManager.getSessionState().getCompanionTerminalSwVersion(),
        TokenStore.getToken());
  }

  /**
   * Builds a manage subscription request.
   */
  protected ManageSubscriptionRequest createManageSubscriptionRequest() throws
      IllegalArgumentException {
    // Action examples: UNSUBSCRIBE gives 1, CHANGE_SUBSCRIPTION gives 2, and any other type, or
    // none set, gives 0.
    int action = 0;

    if (mChangeSubscriptionType == SubscriptionAction.UNSUBSCRIBE) {
      action = 1;
    } else if (mChangeSubscriptionType == SubscriptionAction.CHANGE_SUBSCRIPTION) {
      action = 2;
    }

    return ManageSubscriptionRequest.make(
        action,
        SessionManager.getSessionState().getVersion(),
        SessionManager.getSessionState().getTerminalId(),
        mSubscriptionId,
        mTerminal_iccid,
        mTerminal_Imsi,
        SessionManager.getSessionState().getCompanionTerminalId(),
        SessionManager.getSessionState().getEid(),
        SessionManager.getSessionState().getSecondaryIccids(),
        SessionManager.getSessionState().getCompanionTerminalModel(),
        SessionManager.getSessionState().getCompanionTerminalSwVersion(),
        TokenStore.getToken());
  }

  /**
   * Check for error codes in response.
   */
  public int parseResponseBody(Response<Rcc14Response> serviceRes) {
    // Starts at 2, so a body with no APPLICATION characteristic returns 2. When several
    // APPLICATION characteristics appear, the last one decides.
    int resultCode = 2;
    CharacteristicTypes characteristicsType;
    String type;
    mParseResponseBodyResult = resultCode;

    for (Rcc14Response.Characteristic characteristic : serviceRes.body().getCharacteristics()) {
      type = characteristic.getType();
      OdsaLog.d("type=\"" + type + "\"");
      try {
        // valueOf throws for a type with no matching constant. That is caught below, so unknown
        // types are logged and skipped. VERS and the other constants without a case are ignored
        // too.
        characteristicsType = CharacteristicTypes.valueOf(type);
        switch (characteristicsType) {
          case TOKEN:
            fetchTokenParams(characteristic.getParms());
            break;

          case APPLICATION:
            resultCode = fetchApplicationParams(characteristic.getParms());
            mParseResponseBodyResult = resultCode;
            // Nested characteristics are read only when the operation result is 1. For example, an
            // OperationResult of "1" fills download info and companion devices, while a result of
            // 3 from a RegisterNotifStatus reset leaves them unread.
            if (resultCode == 1) {
              fetchApplicationCharacteristics(characteristic.getCharacteristics());
            }
            break;

          default:
            break;
        }
      } catch (Exception e) {
        // A token that cannot be saved forces the result to 2. The break leaves the for loop, so
        // later characteristics are not parsed.
        if (e instanceof TokenCanNotBeSavedException) {
          OdsaLog.e("TokenCanNotBeSavedException");
          mParseResponseBodyResult = 2;
          break;
        } else {
          OdsaLog.e("unknown characteristic type");
        }
      }
    }
    OdsaLog.d("parseResponseBody result : " + mParseResponseBodyResult);
    // The final result is written into the current error info as a decimal string, for example 1
    // becomes "1".
    if (mEsErrorCode != null) {
      mEsErrorCode.setCode(Integer.toString(mParseResponseBodyResult));
    }

    return mParseResponseBodyResult;
  }

  protected void fetchTokenParams(List<Rcc14Response.Parm> parms) throws TokenCanNotBeSavedException {
    String name;
    // Other TOKEN parameters are logged only. With several "token" parameters, the last value
    // stored wins.
    for (Rcc14Response.Parm parm : parms) {
      OdsaLog.d(ParmFormatter.format(parm));
      name = parm.getName();

      // Only the "token" parameter is stored. A TokenCanNotBeSavedException thrown while storing it propagates to
      // parseResponseBody.
      if (name.equals("token")) {
        String value = parm.getValue();
        TokenStore.setToken(value);
      }
    }
  }

  protected int fetchApplicationParams(List<Rcc14Response.Parm> parms) {
    ResponseParmTypes parmType;
    String name;
    // Defaults to 1, so parameters without an OperationResult count as success. A null list
    // returns 100 before any field changes.
    int applicationParamsResult = 1;

    if (parms == null) {
      OdsaLog.d("Empty ApplicationParams");
      return 100;
    }
    for (Rcc14Response.Parm parm : parms) {
      OdsaLog.d(ParmFormatter.format(parm));
      name = parm.getName();

      try {
        parmType = ResponseParmTypes.valueOf(name);
        switch (parmType) {
          case CompanionAppEligibility:
            // Integer.valueOf throws on a non-numeric value. The catch below logs it and moves on,
            // leaving this field and the result unchanged.
            mCompanionAppEligibility = Integer.valueOf(parm.getValue());
            break;
          case NotEnabledURL:
            mNotEnabledURL = parm.getValue();
            break;
          case NotEnabledUserData:
            mNotEnabledUserData = parm.getValue();
            break;
          case NotEnabledContentsType:
            mNotEnabledContentsType = parm.getValue();
            break;

          case AuthenticationErrorURL:
            mAuthenticationErrorURL = parm.getValue();
            break;
          case AuthenticationErrorUserData:
            mAuthenticationErrorUserData = parm.getValue();
            break;

          case OperationResult:
            applicationParamsResult = Integer.valueOf(parm.getValue());
            break;
          case SubscriptionServiceURL:
            mSubscriptionServiceUrl = parm.getValue();
            break;
          case SubscriptionServiceUserData:
            mSubscriptionServiceUrlParams = parm.getValue();
            break;
          case SubscriptionServiceContentsType:
            mSubscriptionServiceContentsType = parm.getValue();
            break;
          case SubscriptionResult:
            mSubscriptionResult = Integer.valueOf(parm.getValue());
            break;

          case RegisterNotifStatus:
            {
              // An empty or missing status changes no tokens and does not return early.
              if ((parm.getValue() == null) || (parm.getValue().isEmpty())) {
                OdsaLog.d("RegisterPushStatus value is null or empty");
                break;
              }

              OdsaLog.d("RegisterPushStatus = " + Integer.valueOf(parm.getValue()));
              int value = Integer.valueOf(parm.getValue()).intValue();
              // Status 2 or 3 in subscription mode 2: tokens are cleared and the request repeated
              if (((value == 2) || (value == 3))
                      && (SessionManager.getSessionState().getCompanionAppEligibility() == 2)) {
                // Returning here skips every parameter after this one, and parseResponseBody then
                // sees 3 instead of 1.
                TokenStore.deleteToken();
                return 3;
              }

              // Any other status, including 2 or 3 outside subscription mode 2, stores the subscription id through
              // setPrevSubscriptionId.
              TokenStore.setPrevSubscriptionId(SessionManager.getSessionState().getSubscriptionId());
              break;
            }

          default:
            break;
        }
      } catch (Exception e) {
        OdsaLog.e("unknown characteristic type : " + e.getMessage());
      }
    }
    OdsaLog.d("fetchApplicationParams result : " + applicationParamsResult);
    return applicationParamsResult;
  }

  protected void fetchCompanionConfiguration(List<Rcc14Response.Parm> parms) {
    ResponseParmTypes parmType;
    String name;

    if (parms == null) {
      OdsaLog.d("Empty CompanionConfiguration");
      return;
    }

    // Parameters that are absent keep these defaults, an empty ICCID and status 0. Duplicates keep
    // the last value, and unparsable numbers keep the earlier value.
    String metaIccid = "";
    int metaServiceStatus = 0;
    int metaCallForkStatus = 0;
    int metaMsgSyncStatus = 0;
    int metaLogSyncStatus = 0;
    int metaCallFwdSupplStatus = 0;
    for (Rcc14Response.Parm parm : parms) {
      OdsaLog.d(ParmFormatter.format(parm));
      name = parm.getName();
      try {
        parmType = ResponseParmTypes.valueOf(name);
        switch (parmType) {
          case ICCID:
            metaIccid = parm.getValue();
            break;
          case ServiceStatus:
            metaServiceStatus = Integer.valueOf(parm.getValue());
            break;
          case CallForkStatus:
            metaCallForkStatus = Integer.valueOf(parm.getValue());
            break;
          case MsgSyncStatus:
            metaMsgSyncStatus = Integer.valueOf(parm.getValue());
            break;
          case LogSyncStatus:
            metaLogSyncStatus = Integer.valueOf(parm.getValue());
            break;
          case CallFwdSupplStatus:
            metaCallFwdSupplStatus = Integer.valueOf(parm.getValue());
            break;
          default:
            break;
        }
      } catch (Exception e) {
        OdsaLog.e("unknown characteristic type : " + e.getMessage());
      }
    }

    CompanionDeviceInfo deviceInfo3 =
        new CompanionDeviceInfo(
            metaIccid,
            metaServiceStatus,
            metaCallForkStatus,
            metaMsgSyncStatus,
            metaLogSyncStatus,
            metaCallFwdSupplStatus);
    // Called once per configuration, so each CompanionConfiguration entry produces its own CompanionDeviceInfo.
    SessionManager.getSessionState().addCompanionDevice(deviceInfo3);
  }

  /**
   * A null list does nothing. Each nested characteristic is handled alone, so an unknown type
   * skips only that entry.
   */
  protected void fetchApplicationCharacteristics(List<Rcc14Response.Characteristic> characteristics) {
    CharacteristicTypes characteristicType;
    String type;

    if (characteristics != null) {
      for (Rcc14Response.Characteristic characteristic : characteristics) {

        try {
          type = characteristic.getType();
          characteristicType = CharacteristicTypes.valueOf(type);

          switch (characteristicType) {
            case DownloadInfo:
              fetchDownloadInfo(characteristic.getParms());
              break;
            case CompanionConfigurations:
              // Each child of CompanionConfigurations adds one device entry to session state.
              // Children without parameters add none.
              if (characteristic.getCharacteristics() != null) {
                for (Rcc14Response.Characteristic
                    configurations : characteristic.getCharacteristics()) {
                  fetchCompanionConfiguration(configurations.getParms());
                }
              }
              break;
            default:
              break;
          }
        } catch (Exception e) {
          OdsaLog.e("unknown characteristic type : " + e.getMessage());
        }
      }
    }
  }

  protected void fetchDownloadInfo(List<Rcc14Response.Parm> parms) {
    String name;
    ResponseParmTypes parmType;
    // A null list clears mDownloadInfo. Otherwise a new DownloadInfo replaces the old one even if
    // none of its three parameters is present.
    if (parms == null) {
      OdsaLog.d("Empty DownloadInfo");
      mDownloadInfo = null;
      return;
    }
    mDownloadInfo = new DownloadInfo();
    for (Rcc14Response.Parm parm : parms) {
      OdsaLog.d(ParmFormatter.format(parm));
      name = parm.getName();
      try {
        parmType = ResponseParmTypes.valueOf(name);
        switch (parmType) {
          case ProfileSmdpAddress:
            String smdpAddr = parm.getValue();
            mDownloadInfo.setProfileSmdpAddress(smdpAddr);
            break;
          case ProfileActivationCode:
            mDownloadInfo.setActivationCode(parm.getValue());
            break;
          case ProfileIccid:
            mDownloadInfo.setIccid(parm.getValue());
            break;
          default:
            break;
        }
      } catch (Exception e) {
        OdsaLog.e("unknown characteristic type : " + e.getMessage());
      }
    }
  }

  public String extractEncodedBody(String body) {
    // "encodedValue=..." bodies carry the real value encoded after the '='
    if (body != null && body.startsWith("encodedValue")) {
      // Example: "encodedValue=XYZ" passes "XYZ" to ValueUtil.decode. Any other body, including null, is
      // returned unchanged.
      return ValueUtil.decode(body.split("encodedValue=")[1]);
    }
    return body;
  }

  public String makeSubscriptionUrl() {
    // Example: URL "u" with user data "a=b" gives "u?a=b". When the user data is null, the bare
    // URL is returned, or null if no URL was set.
    String decodedParams = extractEncodedBody(mSubscriptionServiceUrlParams);
    if (decodedParams != null) {
      return mSubscriptionServiceUrl + '?' + decodedParams;
    }
    return mSubscriptionServiceUrl;
  }

  public String makeNotEnabledUrl() {
    // Unlike makeSubscriptionUrl, the user data is appended as it is, with no decoding.
    if (mNotEnabledUserData != null) {
      return mNotEnabledURL + '?' + mNotEnabledUserData;
    }
    return mNotEnabledURL;
  }

  /**
   * Example: a 20-character ICCID ending in "F" becomes its first 19 characters. A 19-character
   * value or one ending in lowercase "f" is returned unchanged.
   */
  protected String normalizedIccid(String iccid) {
    if (iccid == null) return null;

    if ((iccid.length() == 20) && iccid.endsWith("F")) {
      OdsaLog.d("remove last padding F");
      iccid = iccid.substring(0, 19);
    }
    return iccid;
  }

  /**
   * Compares each installed ICCID, in list order, against every companion device entry, both sides
   * normalized. The first match with service status 1, 2 or 3 returns ACTIVATED, ACTIVATING or
   * DEACTIVATED. A match with any other status keeps searching, and no decisive match gives
   * NOT_SUBSCRIBED.
   */
  protected ActivationState compareSecondaryDeviceIccids() {
    ActivationState state = ActivationState.NOT_SUBSCRIBED;
    String installedIccid = null;

    if (SessionManager.getSessionState().hasSecondaryIccids()) {
      OdsaLog.d("eSIM profile is exist");
      List<String> installedIccids = SessionManager.getSessionState().getSecondaryIccids();
      List<CompanionDeviceInfo> deviceList = SessionManager.getSessionState().getCompanionDevices();
      for (String iccid : installedIccids) {
        installedIccid = normalizedIccid(iccid);
        for (CompanionDeviceInfo deviceInfo : deviceList) {
          if (installedIccid.equals(normalizedIccid(deviceInfo.getIccid()))) {
            if (deviceInfo.getServiceStatus() == 1) {
              OdsaLog.d("Secondary device service is already activated");
              return ActivationState.ACTIVATED;
            } else if (deviceInfo.getServiceStatus() == 2) {
              OdsaLog.d("Secondary device service is activating");
              return ActivationState.ACTIVATING;
            } else if (deviceInfo.getServiceStatus() == 3) {
              OdsaLog.d("Secondary device service is deactivated");
              return ActivationState.DEACTIVATED;
            }
          }
        }
      }
      OdsaLog.d("Installed Iccid is not found from ES");
      return state;
    } else {
      OdsaLog.d("No Installed Iccid");
      return state;
    }
  }

  /**
   * Returns null when hasSecondaryIccids is false. Otherwise it returns one entry per installed ICCID, matched
   * or not.
   */
  protected List<ProfileActivationData> compareServiceConfiguration() {
    if (SessionManager.getSessionState().hasSecondaryIccids()) {
      OdsaLog.d("eSIM profile is exist");
      List<ProfileActivationData> dataList = new ArrayList<>();

      List<String> installedIccids = SessionManager.getSessionState().getSecondaryIccids();
      List<CompanionDeviceInfo> deviceList = SessionManager.getSessionState().getCompanionDevices();
      ProfileActivationData.Builder builder = null;
      ProfileActivationData data;
      for (String iccid : installedIccids) {
        // Each installed ICCID starts at NO_DATA, NOT_SUBSCRIBED and UNKNOWN support. These
        // defaults stay when no device matches.
        builder = ProfileActivationData.builder();
        builder.setIccid(iccid);
        builder.setSubscribeStatus(SubscribeStatus.NO_DATA);
        builder.setServiceState(ServiceState.NOT_SUBSCRIBED);
        builder.setPrimarySupport(SupportStatus.UNKNOWN);
        builder.setTertiarySupport(SupportStatus.UNKNOWN);
        builder.setSecondarySupport(SupportStatus.UNKNOWN);
        data = builder.build();

        String installedIccid = normalizedIccid(iccid);
        // When several device entries match the same ICCID, each one applies its values in list
        // order, so the last match wins for every field it sets.
        if (deviceList != null && !deviceList.isEmpty()) {
          for (CompanionDeviceInfo deviceInfo : deviceList) {
            if (installedIccid.equals(normalizedIccid(deviceInfo.getIccid()))) {
              // Status 1 gives SUPPORT and 0 gives NOT_SUPPORT. Any other value leaves the support
              // field as it was.
              if (deviceInfo.getCallForkStatus() == 1) {
                data.setPrimarySupport(SupportStatus.SUPPORT);
              } else if (deviceInfo.getCallForkStatus() == 0) {
                data.setPrimarySupport(SupportStatus.NOT_SUPPORT);
              }
              if (deviceInfo.getCallFwdSupplStatus() == 1) {
                data.setTertiarySupport(SupportStatus.SUPPORT);
              } else if (deviceInfo.getCallFwdSupplStatus() == 0) {
                data.setTertiarySupport(SupportStatus.NOT_SUPPORT);
              }
              if (deviceInfo.getLogSyncStatus() == 1) {
                data.setSecondarySupport(SupportStatus.SUPPORT);
              } else if (deviceInfo.getLogSyncStatus() == 0) {
                data.setSecondarySupport(SupportStatus.NOT_SUPPORT);
              }

              switch (deviceInfo.getServiceStatus()) {
                case 1:
                  data.setSubscribeStatus(SubscribeStatus.ALREADY_SUBSCRIBED);
                  data.setServiceState(ServiceState.ACTIVATED);
                  break;
                case 2:
                  data.setSubscribeStatus(SubscribeStatus.ALREADY_SUBSCRIBED);
                  data.setServiceState(ServiceState.ACTIVATING);
                  break;
                case 3:
                  data.setSubscribeStatus(SubscribeStatus.ALREADY_SUBSCRIBED);
                  data.setServiceState(ServiceState.DEACTIVATED);
                  break;
                // Status 4 marks the profile NO_REUSE and DEACTIVATED. Other values leave the
                // subscribe and service state unchanged, though the support fields above were
                // still updated.
                case 4:
                  data.setSubscribeStatus(SubscribeStatus.NO_REUSE);
                  data.setServiceState(ServiceState.DEACTIVATED);
                  break;
                default:
                  break;
              }
            }
          }
        }
        // The entry keeps the original ICCID, padding included, not the normalized one used for
        // matching.
        dataList.add(data);
      }
      return dataList;
    } else {
      OdsaLog.d("No Installed Iccid");
      return null;
    }
  }

  private void setCompanionServiceType(NumberType type) {
    // Any type other than ONE_NUMBER, null included, maps to "DiffNumber".
    if (type == NumberType.ONE_NUMBER) {
      mCompanionServiceType = "SharedNumber";
    } else {
      mCompanionServiceType = "DiffNumber";
    }
  }
}
