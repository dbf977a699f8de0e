package com.google.android.gms.internal.wear_companion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of the one ODSA session (SessionManager.sessionState): what the init request gave (the
 * carrier's entitlement server, its protocol and version, the companion and its profiles), what the
 * phone's SIM gave (FlowBase.baseInit), what the current request set, and what the entitlement
 * server answered about the companion's profiles.
 */
public class SessionState2 {
    /** Key of the push token in TokenStore's map. */
    static final String NOTIF_TOKEN_KEY = "notif_token";

    private InitRequest initRequest;
    private InitResponse pendingInitResponse;
    private int pushTokenStatus;
    private String imsi;
    private String subscriberId;
    private String deviceId;
    private String nai;
    private SubscriptionAction subscriptionAction;
    private NumberType companionServiceType;
    private ChannelType downloadType;
    private String companionIccid;
    private Object queryTarget;
    private final List<CompanionDeviceInfo> companionDevices = new ArrayList<>();

    public void setInitRequest(InitRequest request) {
        initRequest = request;
        companionDevices.clear();
    }

    private EntitlementSpec entitlement() {
        return initRequest == null || initRequest.getOdsaRequest() == null
                ? null : initRequest.getOdsaRequest().getEntitlement();
    }

    private OdsaDownloadRequest download() {
        return initRequest == null ? null : initRequest.getDownloadRequest();
    }

    /** A carrier parameter of the init request (ConfigParam key), or null. */
    String getParam(String key) {
        EntitlementSpec entitlement = entitlement();
        if (entitlement == null) return null;
        for (ConfigParam param : entitlement.getParams()) {
            if (key.equals(param.getKey())) return param.getValue();
        }
        return null;
    }

    /** 1 Samsung, 2 Ericsson, 3 TS.43, 4 MVS (carrier service); 0 before an init request. */
    public int getProvisioningVendor() {
        EntitlementSpec entitlement = entitlement();
        return entitlement == null ? 0 : entitlement.getVersion();
    }

    public int getProtocol() {
        return getProvisioningVendor();
    }

    public ProtocolVersion getProtocolVersion() {
        EntitlementSpec entitlement = entitlement();
        String version = entitlement == null ? null : entitlement.getSpecVersion();
        return new ProtocolVersion(version == null || version.isEmpty() ? "1.11" : version);
    }

    public String getServerUrl() {
        EntitlementSpec entitlement = entitlement();
        return entitlement == null ? null : entitlement.getServerUrl();
    }

    public String getUserAgent() {
        EntitlementSpec entitlement = entitlement();
        return entitlement == null ? null : entitlement.getUserAgent();
    }

    /** The names of the authentication mechanisms the carrier accepts, enabled ones, in its order. */
    public List<String> getAuthMechanisms() {
        List<String> names = new ArrayList<>();
        EntitlementSpec entitlement = entitlement();
        if (entitlement == null) return names;
        for (AuthMechanismSpec mechanism : entitlement.getAuthMechanisms()) {
            if (mechanism.isEnabled()) names.add(mechanism.getName());
        }
        return names;
    }

    public boolean isAuthMechanismEnabled(String name) {
        EntitlementSpec entitlement = entitlement();
        if (entitlement == null) return false;
        for (AuthMechanismSpec mechanism : entitlement.getAuthMechanisms()) {
            if (name.equals(mechanism.getName()) && mechanism.isEnabled()) return true;
        }
        return false;
    }

    /** The SIM slot of the phone's subscription; the default one. */
    public int getSlotId() {
        return 0;
    }

    /** The phone's SIM operator (MCC + MNC) the init request gave. */
    public String getMccMnc() {
        return initRequest == null || initRequest.getRequestBuilder() == null
                ? null : initRequest.getRequestBuilder().getSimOperator();
    }

    /** The init request carries no push configuration: no push token is asked for. */
    public Object getPushConfig() {
        return null;
    }

    public int getPushTokenStatus() {
        return pushTokenStatus;
    }

    public void setPushTokenStatus(int status) {
        pushTokenStatus = status;
    }

    public InitResponse getPendingInitResponse() {
        return pendingInitResponse;
    }

    public void setPendingInitResponse(InitResponse response) {
        pendingInitResponse = response;
    }

    /** 2 when the entitlement server is to notify the app through its push token, else 1. */
    public int getCompanionAppEligibility() {
        return getPushConfig() != null ? 2 : 1;
    }

    public String getNotifTokenKey() {
        return NOTIF_TOKEN_KEY;
    }

    /** Mobile data is needed when the carrier's parameter says its server answers only on it. */
    public boolean isMobileDataRequired() {
        return "true".equals(getParam("mobiledataonly"));
    }

    public boolean isOtherChannelSupported() {
        return true;
    }

    public boolean isOneNumberSupported() {
        return true;
    }

    /** An authentication failure (4010) is passed on to the caller only where the carrier allows a retry. */
    public boolean isRetryAllowed() {
        return "true".equals(getParam("retryallowed"));
    }

    public boolean isEricssonEe() {
        return "true".equals(getParam("ericssonee"));
    }

    /** The SIM answers the EAP-AKA challenge itself (no EAP response is computed here). */
    public boolean isEapAkaEnabled() {
        return "true".equals(getParam("eapakaonsim"));
    }

    /** The EAP identity is sent in its encoded form. */
    public boolean zzbs() {
        return "true".equals(getParam("encodedeapid"));
    }

    /** How the phone's subscription is named to the server: ICCID, IMSI or NOT_USED. */
    public String getSubscriptionIdPolicy() {
        return getParam("subscriptionidpolicy");
    }

    public String getTerminalIccid() {
        return getParam("terminaliccid");
    }

    /** The subscription the phone's session stands for: its IMSI. */
    public String getSubscriptionId() {
        return imsi;
    }

    /** The configuration version sent to the server (TS.43 vers): 0 asks for a fresh one. */
    public Integer getVersion() {
        return 0;
    }

    public String getTerminalId() {
        return deviceId != null ? deviceId : subscriberId;
    }

    public String getEid() {
        OdsaDownloadRequest download = download();
        return download == null ? null : download.getEid();
    }

    public String getCompanionTerminalId() {
        OdsaDownloadRequest download = download();
        if (download == null) return null;
        return download.getPeerId() != null ? download.getPeerId() : download.getEid();
    }

    public String getCompanionTerminalVendor() {
        OdsaDownloadRequest download = download();
        return download == null ? null : download.getBrand();
    }

    public String getCompanionTerminalModel() {
        return initRequest == null || initRequest.getOdsaRequest() == null
                || initRequest.getOdsaRequest().getDevice() == null
                ? null : initRequest.getOdsaRequest().getDevice().getDeviceInfo();
    }

    public String getCompanionTerminalSwVersion() {
        OdsaDownloadRequest download = download();
        return download == null ? null : download.getVersion();
    }

    public String getCompanionCustomName() {
        return initRequest == null || initRequest.getClientInfo() == null
                ? null : initRequest.getClientInfo().getName();
    }

    /** The ICCIDs of the carrier's profiles already on the companion. */
    public List<String> getCompanionTerminalIccids() {
        OdsaDownloadRequest download = download();
        return download == null || download.getIccidList() == null
                ? Collections.emptyList() : download.getIccidList();
    }

    public boolean isCompanionIccidsAbsent() {
        return getCompanionTerminalIccids().isEmpty();
    }

    public List<String> getSecondaryIccids() {
        return getCompanionTerminalIccids();
    }

    /** The companion's ICCIDs, by the name the Ericsson EE flow's manageService reply reads them. */
    public List<String> getTokens() {
        return getSecondaryIccids();
    }

    public boolean hasSecondaryIccids() {
        return !getCompanionTerminalIccids().isEmpty();
    }

    public List<CompanionDeviceInfo> getCompanionDevices() {
        return companionDevices;
    }

    public void addCompanionDevice(CompanionDeviceInfo device) {
        companionDevices.add(device);
    }

    /** Forgets the companion configurations of the last answer, once they were read. */
    public void zzX() {
        companionDevices.clear();
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImsi() {
        return imsi;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setNai(String nai) {
        this.nai = nai;
    }

    public String getNai() {
        return nai;
    }

    public void setSubscriptionTarget(SubscriptionAction action) {
        subscriptionAction = action;
    }

    public SubscriptionAction getSubscriptionAction() {
        return subscriptionAction;
    }

    public void setCompanionServiceType(NumberType type) {
        companionServiceType = type;
    }

    public NumberType getCompanionServiceType() {
        return companionServiceType;
    }

    public void setDownloadType(ChannelType type) {
        downloadType = type;
    }

    public void setCompanionIccid(String iccid) {
        companionIccid = iccid;
    }

    public String getCompanionIccid() {
        return companionIccid;
    }

    public void setQueryTarget(Object target) {
        queryTarget = target;
    }

    /** The activation of the companion's profile the last answer gave, or null. */
    public ProfileActivationData getActivationInfo() {
        for (CompanionDeviceInfo device : companionDevices) {
            if (companionIccid == null || companionIccid.equals(device.getIccid())) {
                ProfileActivationData.Builder builder = ProfileActivationData.builder();
                builder.setIccid(device.getIccid());
                return builder.build();
            }
        }
        return null;
    }

    // The Ericsson flow's account and device.

    /** The carrier account the companion's service belongs to: the phone's subscriber. */
    public String getAccountId() {
        String account = getParam("accountid");
        return account != null ? account : subscriberId;
    }

    /** The phone's own profile, as the carrier's parameter names it. */
    public String getPrimaryIccid() {
        return getTerminalIccid();
    }

    public String getDeviceModel() {
        return getCompanionTerminalModel();
    }

    public String getLocale() {
        return java.util.Locale.getDefault().toLanguageTag();
    }

    /** ICCID prefixes of the carrier's profiles (comma separated parameter), or null for all. */
    public List<String> getAllowedIccids() {
        String allowed = getParam("allowediccids");
        if (allowed == null || allowed.isEmpty()) return null;
        List<String> list = new ArrayList<>();
        for (String prefix : allowed.split(",")) {
            if (!prefix.trim().isEmpty()) list.add(prefix.trim());
        }
        return list;
    }

    /** Calls, messages and call forwarding the carrier's companion service carries. */
    public boolean isPrimarySupported() {
        return "true".equals(getParam("callsupported"));
    }

    public boolean isSecondarySupported() {
        return "true".equals(getParam("messagesupported"));
    }

    public boolean isTertiarySupported() {
        return "true".equals(getParam("callforwardsupported"));
    }

    /** The push token's state (2: received). */
    public int getState() {
        return pushTokenStatus;
    }

    /** Where TokenStore keeps the push token. */
    public String getKey() {
        return NOTIF_TOKEN_KEY;
    }

    /** The entitlement token the session holds. */
    public String getToken() {
        return TokenStore.getToken();
    }
}
