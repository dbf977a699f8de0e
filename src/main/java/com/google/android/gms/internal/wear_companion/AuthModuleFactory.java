/*
 * Builds the set of authentication modules for the current session, choosing by the session's
 * protocol code and, for the Samsung-style path, by its protocol version. The constructor
 * registers reflective constructors for versioned EAP-AKA and OpenID services in two maps ordered
 * by the reversing comparators. create reads SessionManager's session state and delegates to one
 * of two builders. The Samsung builder picks a version per map, instantiates the chosen class
 * through its (Handler, RestConfig) constructor, and falls back to OpenIdServiceV12 or the
 * imported SamsungEapAkaService when that fails.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_11.SamsungEapAkaService;
import com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12.OpenIdServiceV12;
import com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_13.OpenIdServiceV13;
import com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11.FlowSamsung;
import com.google.android.libraries.wear.companion.odsa.flow.samsung.v5_00.FlowTS43;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.TreeMap;

public class AuthModuleFactory {
    /**
     * Both maps are filled only in the constructor and only read in createSamsungModule, which
     * depends on this comparator's iteration order when no exact version match exists.
     */
    private Map<ProtocolVersion, Constructor<?>> akaConstructors = new TreeMap<ProtocolVersion, Constructor<?>>(new VersionComparatorAka(this));
    private Map<ProtocolVersion, Constructor<?>> openIdConstructors = new TreeMap<ProtocolVersion, Constructor<?>>(new VersionComparatorOpenId(this));

    public AuthModuleFactory() {
        // All five lookups share one try, so if any getConstructor throws NoSuchMethodException
        // the later puts are skipped and only a stack trace is printed, leaving the maps partly
        // filled.
        try {
            akaConstructors.put(FlowSamsung.VERSION, SamsungEapAkaService.class.getConstructor(Handler.class, RestConfig.class));
            akaConstructors.put(com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_12.FlowSamsung.VERSION, com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_12.SamsungEapAkaService.class.getConstructor(Handler.class, RestConfig.class));
            akaConstructors.put(FlowTS43.VERSION, com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v5_00.SamsungEapAkaService.class.getConstructor(Handler.class, RestConfig.class));
            // The OpenID keys are built from string literals, while the AKA keys come from the
            // flow classes' VERSION constants.
            openIdConstructors.put(new ProtocolVersion("1.12"), OpenIdServiceV12.class.getConstructor(Handler.class, RestConfig.class));
            openIdConstructors.put(new ProtocolVersion("1.13"), OpenIdServiceV13.class.getConstructor(Handler.class, RestConfig.class));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Protocol codes 1 and 3 both take the Samsung builder and code 2 the Ericsson builder; any
     * other code logs and throws IllegalArgumentException, so a returned set is never null.
     */
    public AuthModuleSet create(Context context, Handler handler, RestConfig restConfig) {
        AuthModuleSet moduleSet = null;

        // The session state must already hold the protocol before create is called.
        switch (SessionManager.getSessionState().getProtocol()) {
            case 1:
                OdsaLog.d("ES_PROTOCOL_SAMSUNG - create auth module");
                moduleSet = createSamsungModule(context, handler, restConfig);
                break;
            case 2:
                OdsaLog.d("ES_PROTOCOL_ERICSSON - create auth module");
                moduleSet = createEricssonModule(context, handler, restConfig);
                break;
            case 3:
                OdsaLog.d("ES_PROTOCOL_TS43 - create auth module for TS.43");
                moduleSet = createSamsungModule(context, handler, restConfig);
                break;
            default:
                OdsaLog.e("Protocol[" + SessionManager.getSessionState().getProtocol() + "] do not use auth module");
                throw new IllegalArgumentException("NOT Supported Vendor");
        }
        return moduleSet;
    }

    /**
     * Fills only the EAP-AKA, OAuth and IP-auth slots, each built directly with no version lookup.
     */
    private AuthModuleSet createEricssonModule(Context context, Handler handler, RestConfig restConfig) {
        AuthModuleSet moduleSet = new AuthModuleSet();

        moduleSet.setEapAkaModule(new EricssonEapAkaAuthManager(handler, restConfig));
        moduleSet.setOAuthModule(new OAuthManager(handler, restConfig));
        moduleSet.setIpAuthModule(new IpAuthManager(context, handler, restConfig));

        return moduleSet;
    }

    private AuthModuleSet createSamsungModule(Context context, Handler handler, RestConfig restConfig) {
        // The session must also carry a protocol version, since it is compared against every
        // registered key.
        ProtocolVersion currentVersion = SessionManager.getSessionState().getProtocolVersion();

        // Without an exact match, take the newest registered version not newer than the current one
        // (or the oldest one if none qualifies).
        ProtocolVersion akaVersion;
        // An exact match short-circuits the scan, and compareVersion is then never called.
        if (akaConstructors.keySet().contains(currentVersion)) {
            akaVersion = currentVersion;
        } else {
            akaVersion = null;
            // When the map has at least one key, the loop assigns at least once, so akaVersion
            // ends up non-null even if no key satisfies the break test.
            for (ProtocolVersion ver : akaConstructors.keySet()) {
                akaVersion = ver;
                if (currentVersion.compareVersion(ver) >= 0) {
                    break;
                }
            }
        }

        ProtocolVersion openIdVersion;
        if (openIdConstructors.keySet().contains(currentVersion)) {
            openIdVersion = currentVersion;
        } else {
            // If the map is empty, this stays null; TreeMap.get then returns null, and the
            // NullPointerException from newInstance is caught below, installing the fallback.
            openIdVersion = null;
            for (ProtocolVersion ver : openIdConstructors.keySet()) {
                openIdVersion = ver;
                if (currentVersion.compareVersion(ver) >= 0) {
                    break;
                }
            }
        }

        OdsaLog.s("create Samsung auth version : aka - " + akaVersion + " openid - " + openIdVersion );

        AuthModuleSet moduleSet = new AuthModuleSet();

        // The shared token manager is built unconditionally, with no version choice.
        moduleSet.setSharedTokenManager(new SharedTokenManagerImpl(context, handler));
        try {
            // Any failure here, whether a missing constructor, an instantiation error or a
            // ClassCastException from the cast, lands in the catch and falls back to
            // OpenIdServiceV12.
            moduleSet.setOpenIdModule((OpenIdAuthenticator) openIdConstructors.get(openIdVersion).newInstance(new Object[]{handler, restConfig}));
        } catch (Exception ex) {
            moduleSet.setOpenIdModule(new OpenIdServiceV12(handler, restConfig));
        }
        // The CNB and SMS OTP modules are unversioned and always built the same way.
        moduleSet.setCnbModule(new CnbAuthModule(context, handler, restConfig));
        moduleSet.setSmsOtpModule(new SmsOtpFlow(context, handler, restConfig));
        try {
            // Mirrors the OpenID step: arguments are passed in the registered (Handler,
            // RestConfig) order, and any exception falls back to the imported
            // SamsungEapAkaService.
            moduleSet.setEapAkaModule((EapAkaAuthModule) akaConstructors.get(akaVersion).newInstance(new Object[]{handler, restConfig}));
        } catch (Exception ex) {
            moduleSet.setEapAkaModule(new SamsungEapAkaService(handler, restConfig));
        }
        return moduleSet;
    }
}
