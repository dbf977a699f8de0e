/*
 * Runs the server side of an eSIM provisioning session. The public entry points record a request
 * code in mUIMediatorRequest and post message 18, carrying the request, to mFlowHandler. The
 * protected steps build REST requests from SessionManager state and the stored auth token, then
 * send them through restClient with callback objects. Registered-devices and manage-service
 * answers become ProfileActivationData entries per ICCID, and page flows fill mWebViewData with a
 * GET terms page or a POST management or pre-activation page. Outcomes go out through sendResponse
 * with a numeric code. The request code, mDownloadType, checkTc and tcUrlRequired are shared
 * between steps and decide which server call or page comes next.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.flow.ericsson.model.PreActivationWebSheetBody;
import com.google.android.libraries.wear.companion.odsa.flow.ericsson.model.WebSheetInfo;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.AuthorizeDeviceMessage;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.DeviceInstance;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.EapAkaTokenMessage;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.EsimDevice;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.Euicc;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManagePushTokenRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManageServiceRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManageServiceResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RequestBase;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceInstance;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Provisioning flow */
public class ProvisioningFlow extends FlowBase {
  /**
   * Created in initialize and used for every server call in this class, including retries;
   * cancel() cancels all of its outstanding requests.
   */
  protected RestClient restClient;
  /**
   * Set by onWebSheetRequired when it shows the terms page. The next manageService reads it to
   * send the flagged ServiceItem and then clears it, so it lasts for one request only.
   */
  protected boolean checkTc;
  protected int flowState;
  /**
   * Supplies the terms URL and the pre-activation and management page URLs. prepareTcWebView and
   * startWebSheet dereference it, so it must be set before they run.
   */
  protected WebSheetInfo webSheetInfo;
  /** The account's eSIM entitlement (1000 or 1047: entitled), once the server was asked. */
  protected int entitlementStatus;
  /**
   * When true and webSheetInfo has a terms URL, onWebSheetRequired shows the terms page once and
   * clears the flag. Later calls then go straight to manageService.
   */
  protected boolean tcUrlRequired;
  protected Context context;

  public ProvisioningFlow(Context context, int requestType, SessionManager sessionManager) {
    super(context, requestType, sessionManager);
    // The flow handler is built on the looper of the session manager's event handler, so every
    // handler this flow creates shares that looper.
    initialize(context, sessionManager.getEventHandler().getLooper());
  }

  /**
   * Removes the trailing padding F from a 20-character ICCID.
   *
   * @param inputIccid ICCID value with padding
   * @return ICCID without padding
   */
  private String trimPadding(String inputIccid) {
    // Null or empty input yields null rather than an empty string, so callers comparing the result
    // must expect null.
    if (inputIccid == null || inputIccid.isEmpty()) {
      return null;
    }

    String outputIccid = inputIccid;
    // Only a 20-character value ending in F loses its last character. For example, 19 digits plus
    // F becomes the 19 digits, while a 19-character value, or a 20-character one ending in a
    // digit, is returned as is.
    if (inputIccid.length() == 20 && outputIccid.endsWith("F")) {
      OdsaLog.d("remove last padding F");
      outputIccid = inputIccid.substring(0, 19);
    }

    return outputIccid;
  }

  private List<String> trimPaddingList(List<String> inputIccids) {
    // Applies the same rule as trimPadding to each element and collects the results into a new
    // list in the same order. A null list gives null.
    if (inputIccids == null) {
      return null;
    }

    List<String> outputIccids = new ArrayList<>();
    for (String iccid : inputIccids) {
      if (iccid.length() == 20 && iccid.endsWith("F")) {
        OdsaLog.d("remove last padding F");
        outputIccids.add(iccid.substring(0, 19));
      } else {
        outputIccids.add(iccid);
      }
    }
    return outputIccids;
  }

  private void prepareTcWebView() {
    // Builds a GET page request for the terms URL. Unlike startWebSheet, it sends no body and
    // reads no session state.
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Accept", "text/html");
    headers.put("Content-type", "application/json");
    WebViewData.Builder webViewDataBuilder = WebViewData.builder();
    webViewDataBuilder.setMethodType(HttpMethod.GET);
    webViewDataBuilder.setHeaders(headers);
    webViewDataBuilder.setUrl(webSheetInfo.getTcUrl());
    // Replaces any earlier mWebViewData. onWebSheetRequired reports code 1006 right after this.
    mWebViewData = webViewDataBuilder.build();
  }

  /*
   * Sends the push token to the server.
   */
  final void managePushToken(String fcmToken) {
    // The request combines the stored auth type and its parsed token, the session account id and
    // the given push token, with 1200 and 0 as fixed numeric arguments.
    ManagePushTokenCallback managePushTokenCb = new ManagePushTokenCallback(this);
    try {
      ManagePushTokenRequest managePushTokenRequest =
          ManagePushTokenRequest.make(
              AuthTokenStore.getAuthType(),
              createAuthRequest(AuthTokenStore.getAuthType()),
              1200,
              SessionManager.getSessionState().getAccountId(),
              0,
              fcmToken);

      restClient.managePushToken(managePushTokenRequest, managePushTokenCb);
    } catch (Exception e) {
      // A build or send failure is only reported back when the current request is push-token
      // registration (code 19, set by registerPushToken). For any other request it is just logged.
      OdsaLog.d("managePushTokenRequest is not valid : " + e.getMessage());

      if (mUIMediatorRequest == 19) {
        mEsErrorCode = new ErrorInfo();
        mEsErrorCode.setOperation("managePushToken");
        mEsErrorCode.setMessage(e.getMessage());

        sendResponse(ResultCode.FAIL, 5000);
      }
    }
  }

  final boolean hasActivatedWebSheet(RegisteredDevicesResponse active) {
    // Finds the first service instance whose eSIM EID equals the session EID and whose eUICC is in
    // a valid state with an SMDP FQDN. On success it leaves a new mDownloadInfo and returns true.
    if (active == null) {
      return false;
    }

    List<DeviceInstance> devInfos = active.getDeviceInfos();
    if (devInfos == null) {
      return false;
    }

    for (DeviceInstance devInfo : devInfos) {
      List<ServiceInstance> svInfos = devInfo.getServiceInstances();
      if (svInfos == null) {
        continue;
      }

      for (ServiceInstance svInfo : svInfos) {
        EsimDevice esimDevice = svInfo.getEsimDevice();
        OdsaLog.d("handleDownloadInfo, EsimDevice : " + esimDevice);
        if (esimDevice == null) {
          continue;
        }
        // The session EID is read again for each instance, and instances belonging to other EIDs
        // are skipped.
        String eid = SessionManager.getSessionState().getEid();
        if (!esimDevice.getEid().equals(eid)) {
          continue;
        }

        Euicc euicc = esimDevice.getEuicc();
        if (euicc == null || !euicc.isValidState()) {
          continue;
        }

        OdsaLog.d("handleDownloadInfo, euicc state : " + euicc.getState());
        String smdpFqdn = euicc.getSmdpFqdn();
        if (smdpFqdn == null) {
          continue;
        }

        // mDownloadInfo is replaced only once a usable entry is found, so on a false return it
        // keeps whatever value it had before.
        mDownloadInfo = new DownloadInfo();
        String matchingId = euicc.getMatchingId();
        // With a matching id, the download gets a full activation code: FQDN S and matching id M
        // give "1$S$M". Without one, only the server address is set.
        if (!TextUtils.isEmpty(matchingId)) {
          // format ac = "1$smdpFqdn$matchingId"
          String activationCode =
              new StringBuilder()
                  .append("1")
                  .append("$")
                  .append(smdpFqdn)
                  .append("$")
                  .append(matchingId)
                  .toString();
          OdsaLog.d("handleDownloadInfo, activation code : " + activationCode);
          mDownloadInfo.setActivationCode(activationCode);
        } else {
          OdsaLog.d("handleDownloadInfo, smdpFqdn : " + smdpFqdn);
          mDownloadInfo.setProfileSmdpAddress(smdpFqdn);
        }
        return true;
      }
    }

    // Also reached when the response or its device list is null, or when no entry qualifies.
    return false;
  }

  @Override
  public void activateService(DownloadRequest request) {
    // Entry points record their request code before posting, because later steps
    // (startEntitlementCheck, startWebSheet, the error paths) branch on it.
    mUIMediatorRequest = 7;
    mDownloadType = request.getDownloadType();
    OdsaLog.d("DownloadType : " + mDownloadType.name());

    // The request travels as the object of message 18, the same message the other entry points
    // post.
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  protected void cancel() {
    super.cancel();
    // The REST client's pending calls are cancelled after the base class has run its own
    // cancellation.
    restClient.cancelAll();
  }

  @Override
  public void changeSubscription(ChangeSubscriptionRequest request) {
    // Request code 15 makes startWebSheet use the management page URL.
    mUIMediatorRequest = 15;
    mChangeSubscriptionType = request.getSubscriptionType();
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void checkDownloadInfo(CheckDownloadInfoRequest request) {
    mUIMediatorRequest = 11;
    // Answers at once with a failure and code 5000; no server call is made and nothing is posted.
    OdsaLog.d("not support this api");

    sendResponse(ResultCode.FAIL, 5000);
  }

  @Override
  public void checkEligibleOnly(CheckEligibleOnlyRequest request) {
    mUIMediatorRequest = 13;
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void checkOneNumber(CheckOneNumberRequest request) {
    mUIMediatorRequest = 9;
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void registerPushToken(ProfileRefreshRequest request) {
    // A null request posts message 12 instead of starting registration, and leaves
    // mUIMediatorRequest unchanged.
    if (request == null) {
      mFlowHandler.sendEmptyMessage(12);
      return;
    }

    mUIMediatorRequest = 19;
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  @Override
  public void startSubscription(StartSubscriptionRequest request) {
    // Request code 3 makes startWebSheet use the pre-activation page URL.
    mUIMediatorRequest = 3;
    mFlowHandler.obtainMessage(18, request).sendToTarget();
  }

  protected void handleRegisteredDevice(RegisteredDevicesResponse registeredDevices) {
    // Builds one activation entry per secondary ICCID of the session, in session order, then
    // reports code 1000. With no secondary ICCIDs it reports code 1013 and leaves
    // mActivationStatusDataList untouched.
    if (SessionManager.getSessionState().getSecondaryIccids() != null) {
      mActivationStatusDataList = new ArrayList<>();
      for (String iccid : SessionManager.getSessionState().getSecondaryIccids()) {
        // Mode 4 is the fallback, kept when the response has no device list; buildActivationData
        // turns it into a not-subscribed entry.
        int mode = 4;
        if (registeredDevices.getDeviceInfos() != null) {
          /* check the current status of this ICCID */
          mode = getActivationMode(registeredDevices.getDeviceInfos(), iccid);
          OdsaLog.d("secondaryIccidFromInfoManager - " + iccid + " mode: " + mode);
        }
        mActivationStatusDataList.add(buildActivationData(mode, iccid));
      }
      sendResponse(ResultCode.SUCCESS, 1000);
    } else {
      sendResponse(ResultCode.SUCCESS, 1013);
    }
  }

  protected void handleManageService(ManageServiceResponse msResponse) {
    // Reports a single entry for the first secondary ICCID, so the session must hold at least one.
    mActivationStatusDataList = new ArrayList<>();

    List<String> iccids = SessionManager.getSessionState().getSecondaryIccids();
    String iccid = iccids.get(0);
    // Response code 1000 maps to mode 2 and 1500 to mode 3. Any other code keeps mode 0, and the
    // result is still reported with code 1000.
    int mode = 0;

    if (msResponse.getResponseCode() == 1000) {
      mode = 2;
    } else if (msResponse.getResponseCode() == 1500) {
      mode = 3;
    }

    mActivationStatusDataList.add(buildActivationData(mode, iccid));

    sendResponse(ResultCode.SUCCESS, 1000);
  }

  protected void retryRequest(
      String token, retrofit2.Call request, retrofit2.Callback cb, retrofit2.Response response) {
    // The counter rises before the check. The call that reaches the limit is therefore cancelled
    // instead of resent, and the flow fails with code 4001.
    mFlowRetryCount++;
    if (!isRetryMaxCountReached()) {
      restClient.sendRequest(token, request, cb, response);
    } else {
      request.cancel();
      sendResponse(ResultCode.FAIL, 4001);
    }
  }

  public void initialize(Context context, Looper looper) {
    this.context = context;
    // The handler, auth manager and REST client are created together, and the auth manager
    // receives this same handler instance.
    FlowMessageHandler flowMessageHandler = new FlowMessageHandler(this, looper);
    mFlowHandler = flowMessageHandler;
    mAuthManager = new AuthManager(context, flowMessageHandler, mTelephonyManagerWrapper);
    restClient = new RestClient(this);

    // Starts with no download info, no pending terms step and no provisioning required.
    flowState = 0;
    mDownloadInfo = null;
    checkTc = false;
    mProvisioningRequired = false;
  }

  protected void manageService() {
    ManageServiceCallback manageServiceCb = new ManageServiceCallback(this);

    try {
      // Padding is trimmed only when the session reports secondary ICCIDs. Otherwise the raw
      // value, possibly null, passes to filterIccids, which returns null unchanged.
      List<String> imSubsSecondaryIccids = new ArrayList<>();
      if (SessionManager.getSessionState().hasSecondaryIccids()) {
        imSubsSecondaryIccids =
            trimPaddingList(SessionManager.getSessionState().getSecondaryIccids());
      } else {
        imSubsSecondaryIccids = SessionManager.getSessionState().getSecondaryIccids();
      }

      OdsaLog.d("checkTCcase : " + checkTc);
      /* check TC */
      ServiceItem service = null;
      // The flagged ServiceItem is sent right after the terms page (checkTc) or for the
      // other-channel download type; otherwise the plain one is sent.
      if(!checkTc && mDownloadType != ChannelType.OTHER_CHANNEL) service = new ServiceItem("esim");
      else                                                       service = new ServiceItem("esim", true);
      // The flag is cleared before the request is built, so a build failure also consumes it.
      checkTc = false;

      ManageServiceRequest manageSvReq =
          ManageServiceRequest.make(
              AuthTokenStore.getAuthType(),
              createAuthRequest(AuthTokenStore.getAuthType()),
              1233,
              SessionManager.getSessionState().getAccountId(),
              SessionManager.getSessionState().getEid(),
              SessionManager.getSessionState().getPrimaryIccid(),
              filterIccids(imSubsSecondaryIccids),
              service);
      restClient.manageService(manageSvReq, manageServiceCb);
    } catch (Exception e) {
      // Any exception while building or sending fails the flow with code 5000 and an ErrorInfo
      // naming the operation and message.
      OdsaLog.d("ForWebSheet - ManageServiceRequest is not valid : " + e.getMessage());
      mEsErrorCode = new ErrorInfo();
      mEsErrorCode.setOperation("manageService");
      mEsErrorCode.setMessage(e.getMessage());
      sendResponse(ResultCode.FAIL, 5000);
    }
  }

  protected void registeredDevices() {
    RegisteredDevicesCallback cb = new RegisteredDevicesCallback(this);
    try {
      // Asks for the devices registered to the account, limited to a one-element list holding this
      // session's EID.
      RegisteredDevicesRequest request =
          RegisteredDevicesRequest.make(
              AuthTokenStore.getAuthType(),
              createAuthRequest(AuthTokenStore.getAuthType()),
              SessionManager.getSessionState().getAccountId(),
              Arrays.asList(SessionManager.getSessionState().getEid()));
      restClient.getRegisteredDevices(request, cb);
    } catch (Exception e) {
      // Fails the same way as manageService, with code 5000 and an ErrorInfo.
      OdsaLog.d("RegisteredDevicesRequest is not valid : " + e.getMessage());
      mEsErrorCode = new ErrorInfo();
      mEsErrorCode.setOperation("registeredDevices");
      mEsErrorCode.setMessage(e.getMessage());
      sendResponse(ResultCode.FAIL, 5000);
    }
  }

  protected void startWebSheet(String url) {
    // Builds a POST page request whose JSON body carries the given url plus EID, device model,
    // primary ICCID, allowed secondary ICCIDs and locale.
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Accept", "text/html");
    headers.put("Content-type", "application/json");

    List<String> imSubsSecondaryIccids = new ArrayList<>();
    if (SessionManager.getSessionState().hasSecondaryIccids()) {
      imSubsSecondaryIccids =
          trimPaddingList(SessionManager.getSessionState().getSecondaryIccids());
    } else {
      imSubsSecondaryIccids = SessionManager.getSessionState().getSecondaryIccids();
    }

    PreActivationWebSheetBody bodyObj =
        new PreActivationWebSheetBody(
            url,
            SessionManager.getSessionState().getEid(),
            SessionManager.getSessionState().getDeviceModel(),
            SessionManager.getSessionState().getPrimaryIccid(),
            filterIccids(imSubsSecondaryIccids),
            SessionManager.getSessionState().getLocale());

    JsonSerializer mJsonMapper = new JsonSerializer();

    String preUrl = "";

    // The target URL depends on the request code: 3 uses the pre-activation page and 15 the
    // management page. Any other code leaves the empty string.
    if (mUIMediatorRequest == 3) {
      preUrl = webSheetInfo.getWebSheetPreActivationUrl();
    } else if (mUIMediatorRequest == 15) {
      preUrl = webSheetInfo.getManagementWebSheetUrl();
    }

    WebViewData.Builder webViewDataBuilder = WebViewData.builder();
    webViewDataBuilder.setMethodType(HttpMethod.POST);
    webViewDataBuilder.setHeaders(headers);
    webViewDataBuilder.setUrl(preUrl);
    webViewDataBuilder.setBody(mJsonMapper.toJson(bodyObj));
    mWebViewData = webViewDataBuilder.build();
    // Clears mProvisioningRequired before reporting code 1003.
    mProvisioningRequired = false;

    sendResponse(ResultCode.SUCCESS, 1003);
  }

  protected void serviceEntitlementStatus() {
    ServiceEntitlementStatusCallback cb = new ServiceEntitlementStatusCallback(this);
    try {
      // Needs only the auth data and the account id. The answer arrives through
      // ServiceEntitlementStatusCallback.
      ServiceEntitlementStatusRequest req =
          ServiceEntitlementStatusRequest.make(
              AuthTokenStore.getAuthType(),
              createAuthRequest(AuthTokenStore.getAuthType()),
              SessionManager.getSessionState().getAccountId());

      restClient.getServiceEntitlementStatus(req, cb);
    } catch (Exception e) {
      OdsaLog.d("ServiceEntitlementStatusRequest is not valid : " + e.getMessage());
      mEsErrorCode = new ErrorInfo();
      mEsErrorCode.setOperation("serviceEntitlementStatus");
      mEsErrorCode.setMessage(e.getMessage());
      sendResponse(ResultCode.FAIL, 5000);
    }
  }

  protected RequestBase createAuthRequest(int authType) {
    JsonSerializer serializer = new JsonSerializer();

    // The stored token is JSON, and its shape is chosen by comparing authType with AuthType
    // ordinals: AUTH_TOKEN parses an EapAkaTokenMessage and OAUTH_2 an AuthorizeDeviceMessage,
    // while any other type yields null. Reordering AuthType would change which shape is parsed.
    if (authType == AuthType.AUTH_TOKEN.ordinal()) {
      return serializer.fromJson(AuthTokenStore.getToken(), EapAkaTokenMessage.class);
    } else if (authType == AuthType.OAUTH_2.ordinal()) {
      return serializer.fromJson(AuthTokenStore.getToken(), AuthorizeDeviceMessage.class);
    } else {
      return null;
    }
  }

  protected String extractSessionToken(RegisteredDevicesResponse registeredDevices) {
    String token = null;
    // Scans every device and service instance without stopping early, so when several eSIM entries
    // match the session EID, the last one's management token wins. Returns null when none match or
    // the device list is null.
    if (registeredDevices.getDeviceInfos() == null) {
      return token;
    }
    for (DeviceInstance active : registeredDevices.getDeviceInfos()) {
      if (active.getServiceInstances() != null) {
        for (ServiceInstance entitled : active.getServiceInstances()) {
          if (entitled.getEsimDevice() != null) {
            EsimDevice esimDevice = entitled.getEsimDevice();
            OdsaLog.d("esimDevice - eid: " + esimDevice.getEid());
            if (esimDevice.getEid().equals(SessionManager.getSessionState().getEid())) {
              // keep the management token of this device's eSIM
              token = esimDevice.getMgmtToken();
            }
          }
        }
      }
    }
    return token;
  }

  // keep only ICCIDs that contain one of the allowed entries
  protected List<String> filterIccids(List<String> iccids) {
    List<String> allowlist = SessionManager.getSessionState().getAllowedIccids();
    // No filtering happens when the list is null or the allowlist is null or empty; the input list
    // itself is then returned, not a copy.
    if (iccids == null || allowlist == null || allowlist.isEmpty()) {
      return iccids;
    }

    // Works on a copy so the caller's list is left unchanged, and removes through the iterator so
    // the loop stays valid while elements are dropped.
    List<String> result = new ArrayList<>(iccids);
    for (Iterator<String> it = result.iterator(); it.hasNext(); ) {
      String iccid = it.next();
      if (StringUtils.containsAny(iccid, allowlist.toArray(new String[0])) == false) {
        it.remove();
      }
    }
    return result;
  }

  // Returns the mode (0-3) of the profile matching the ICCID on this device's eSIM, or 4.
  protected int getActivationMode(List<DeviceInstance> devices, String primaryIccid) {
    /* strip padding to compare */
    String _primaryIccid = trimPadding(primaryIccid);

    // Returns at the first eSIM entry on this EID whose trimmed ICCID matches. Entries without an
    // eSIM, on other EIDs or without an eUICC are skipped, and a mismatch keeps searching.
    for (DeviceInstance active : devices) {
      if (active.getServiceInstances() != null) {
        for (ServiceInstance service : active.getServiceInstances()) {
          if (service.getEsimDevice() == null) {
            continue;
          }

          EsimDevice esimDevice = service.getEsimDevice();
          OdsaLog.d(
              "esimDevice - mode: " + esimDevice.getMode() + "- eid: " + esimDevice.getEid());

          String eid = SessionManager.getSessionState().getEid();
          if (!esimDevice.getEid().equals(eid)) {
            continue;
          }

          if (esimDevice.getEuicc() == null) {
            continue;
          }

          Euicc Euicc = esimDevice.getEuicc();
          int state = Euicc.getState();
          OdsaLog.d("esimDeive - state: " + state);

          // Both sides are trimmed, so the padded and unpadded forms of one ICCID compare equal.
          if (_primaryIccid.equals(trimPadding(Euicc.getIccid())) == true) {
            // Without a mode, state 1 gives 2 and state 2 gives 3, the same as mode 1. Mode 0
            // shifts these to 0 and 1, and any other state or mode gives 4. For example, mode 0
            // with state 2 returns 1.
            if (esimDevice.getMode() == null) {
              if (state == 1) {
                return 2;
              } else if (state == 2) {
                return 3;
              } else {
                return 4;
              }
            } else {
              if (esimDevice.getMode().intValue() == 0) {
                if (state == 1) {
                  return 0;
                } else if (state == 2) {
                  return 1;
                } else {
                  return 4;
                }
              } else if (esimDevice.getMode().intValue() == 1) {
                if (state == 1) {
                  return 2;
                } else if (state == 2) {
                  return 3;
                } else {
                  return 4;
                }
              } else {
                return 4;
              }
            }
          } else {
            OdsaLog.d("iccid is not matced");
          }
        }
      }
    }

    // Also the result when no entry on this EID carries the ICCID.
    return 4;
  }

  protected ProfileActivationData buildActivationData(int mode, String iccid) {
    ProfileActivationData activationData = null;

    // Modes 2 and 0 build activated entries and modes 3 and 1 activating ones, all marked already
    // subscribed. Mode 4 builds a not-subscribed entry with no data, and any other mode returns
    // null.
    if (mode == 2) {
      ProfileActivationData.Builder activationDataBuilder = ProfileActivationData.builder();
      activationDataBuilder.setSubscribeStatus(SubscribeStatus.ALREADY_SUBSCRIBED);
      activationDataBuilder.setServiceState(ServiceState.ACTIVATED);
      activationDataBuilder.setPrimarySupport(SupportStatus.UNKNOWN);
      activationDataBuilder.setSecondarySupport(SupportStatus.UNKNOWN);
      activationDataBuilder.setTertiarySupport(SupportStatus.UNKNOWN);

      activationDataBuilder.setIccid(iccid);

      activationData = activationDataBuilder.build();
      // Only mode 2 raises support to SUPPORT, per the session flags, after the build. Mode 3
      // keeps UNKNOWN, and modes 0 and 1 report NOT_SUPPORT.
      if (SessionManager.getSessionState().isPrimarySupported()) {
        activationData.setPrimarySupport(SupportStatus.SUPPORT);
      }
      if (SessionManager.getSessionState().isTertiarySupported()) {
        activationData.setTertiarySupport(SupportStatus.SUPPORT);
      }
      if (SessionManager.getSessionState().isSecondarySupported()) {
        activationData.setSecondarySupport(SupportStatus.SUPPORT);
      }
    } else if (mode == 3) {
      ProfileActivationData.Builder activationDataBuilder = ProfileActivationData.builder();

      activationDataBuilder.setSubscribeStatus(SubscribeStatus.ALREADY_SUBSCRIBED);
      activationDataBuilder.setServiceState(ServiceState.ACTIVATING);
      activationDataBuilder.setPrimarySupport(SupportStatus.UNKNOWN);
      activationDataBuilder.setSecondarySupport(SupportStatus.UNKNOWN);
      activationDataBuilder.setTertiarySupport(SupportStatus.UNKNOWN);

      activationDataBuilder.setIccid(iccid);

      activationData = activationDataBuilder.build();
    } else if (mode == 0) {
      ProfileActivationData.Builder activationDataBuilder = ProfileActivationData.builder();
      activationDataBuilder.setSubscribeStatus(SubscribeStatus.ALREADY_SUBSCRIBED);
      activationDataBuilder.setServiceState(ServiceState.ACTIVATED);
      activationDataBuilder.setPrimarySupport(SupportStatus.NOT_SUPPORT);
      activationDataBuilder.setSecondarySupport(SupportStatus.NOT_SUPPORT);
      activationDataBuilder.setTertiarySupport(SupportStatus.NOT_SUPPORT);

      activationDataBuilder.setIccid(iccid);

      activationData = activationDataBuilder.build();
    } else if (mode == 1) {
      ProfileActivationData.Builder activationDataBuilder = ProfileActivationData.builder();
      activationDataBuilder.setSubscribeStatus(SubscribeStatus.ALREADY_SUBSCRIBED);
      activationDataBuilder.setServiceState(ServiceState.ACTIVATING);
      activationDataBuilder.setPrimarySupport(SupportStatus.NOT_SUPPORT);
      activationDataBuilder.setSecondarySupport(SupportStatus.NOT_SUPPORT);
      activationDataBuilder.setTertiarySupport(SupportStatus.NOT_SUPPORT);

      activationDataBuilder.setIccid(iccid);

      activationData = activationDataBuilder.build();
    } else if (mode == 4) {
      ProfileActivationData.Builder activationDataBuilder = ProfileActivationData.builder();
      activationDataBuilder.setSubscribeStatus(SubscribeStatus.NO_DATA);
      activationDataBuilder.setIccid(iccid);
      activationDataBuilder.setServiceState(ServiceState.NOT_SUBSCRIBED);
      activationDataBuilder.setPrimarySupport(SupportStatus.UNKNOWN);
      activationDataBuilder.setSecondarySupport(SupportStatus.UNKNOWN);
      activationDataBuilder.setTertiarySupport(SupportStatus.UNKNOWN);
      activationData = activationDataBuilder.build();
    }

    return activationData;
  }

  /** The account's entitlement is not known (or not granted): ask the server for it. */
  protected void onSessionInvalid() {
    // Starts the status request directly; any build failure is reported with code 5000.
    serviceEntitlementStatus();
  }

  /** Entitled: an activation through the portal asks for the service, the rest for the devices. */
  protected void startEntitlementCheck() {
    // Only activation (request 7) with a download type other than OTHER_CHANNEL goes straight to
    // manageService. Every other request, including activation over that channel, queries the
    // registered devices.
    if (mUIMediatorRequest == 7 && mDownloadType != ChannelType.OTHER_CHANNEL) {
      manageService();
    } else {
      registeredDevices();
    }
  }

  /** The carrier's page is needed: the service request hands over its session token. */
  protected void onWebSheetRequired() {
    // The terms page takes priority once. It prepares a GET page, sets checkTc so the next
    // manageService sends the flagged item, and reports 1006 instead of calling the server.
    if (tcUrlRequired && webSheetInfo != null && webSheetInfo.hasTcUrl()) {
      tcUrlRequired = false;
      checkTc = true;
      prepareTcWebView();
      sendResponse(ResultCode.SUCCESS, 1006);
      return;
    }
    // Otherwise, including the call that follows the terms page, the service request is sent
    // straight away.
    manageService();
  }

  /** The push token stored for the session, sent to the server. */
  protected void processServiceData(String pushToken) {
    // A missing token fails with 5000 only during push-token registration (request 19); for any
    // other request it just returns.
    if (pushToken == null) {
      OdsaLog.d("no push token");
      if (mUIMediatorRequest == 19) {
        sendResponse(ResultCode.FAIL, 5000);
      }
      return;
    }
    // With a token present, the request is built and sent, and any failure is handled inside
    // managePushToken.
    managePushToken(pushToken);
  }
}
