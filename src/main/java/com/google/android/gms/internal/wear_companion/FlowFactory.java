/*
 * Chooses and builds the flow object that carries out requests for the current session, from the
 * provisioning vendor and protocol version held in the shared session state. Versioned flow
 * classes are registered once, keyed by version, with their reflective constructors. At creation
 * time an exact version match wins, otherwise a scan picks a registered version, and any
 * reflective failure falls back to the base v1_11 flow.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11.FlowSamsung;
import com.google.android.libraries.wear.companion.odsa.flow.samsung.v5_00.FlowTS43;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class FlowFactory {
    /**
     * Ordered by SortComparator, so the scan in createSamsungFlow2 walks versions in that
     * comparator's order, not in insertion order.
     */
    private Map<ProtocolVersion, Constructor<?>> flowConstructors = new TreeMap<ProtocolVersion, Constructor<?>>(new SortComparator(this));

    public FlowFactory() {
        // Every registered class must expose a (Context, int, SessionManager, ProtocolVersion)
        // constructor; because one try covers all of them, the first missing constructor skips
        // every registration after it and leaves a smaller map.
        try {
            flowConstructors.put(FlowSamsung.VERSION, FlowSamsung.class.getConstructor(
                    new Class[]{Context.class, Integer.TYPE, SessionManager.class, ProtocolVersion.class}));

            flowConstructors.put(com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_12.FlowSamsung.VERSION,
                    com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_12.FlowSamsung.class.getConstructor(
                            Context.class, Integer.TYPE, SessionManager.class, ProtocolVersion.class));

            flowConstructors.put(com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_13.FlowSamsung.VERSION,
                    com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_13.FlowSamsung.class.getConstructor(
                            Context.class, Integer.TYPE, SessionManager.class, ProtocolVersion.class));

            flowConstructors.put(FlowTS43.VERSION, FlowTS43.class.getConstructor(
                    Context.class, Integer.TYPE, SessionManager.class, ProtocolVersion.class));

            flowConstructors.put(com.google.android.libraries.wear.companion.odsa.flow.samsung.v6_00.FlowTS43.VERSION,
                    com.google.android.libraries.wear.companion.odsa.flow.samsung.v6_00.FlowTS43.class.getConstructor(
                            Context.class, Integer.TYPE, SessionManager.class, ProtocolVersion.class));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private FlowBase createSamsungFlow2(Context context, int id, SessionManager listener) {
        ProtocolVersion selectedVer = null;
        // The version the session asks for; the new flow receives this value whichever key ends up
        // selected.
        ProtocolVersion targetVer = SessionManager.getSessionState().getProtocolVersion();

        if (flowConstructors.keySet().contains(targetVer)) selectedVer = targetVer;
        else {
            // take the first registered version that the target version is not below, else the last one
            Iterator<ProtocolVersion> iterator = flowConstructors.keySet().iterator();
            while (iterator.hasNext()) {
                selectedVer = iterator.next();
                // For instance, if keys iterate as 6.00, 5.00, 1.13 and compareTo orders by
                // number, a target of 5.50 passes 6.00 and stops at 5.00; if no key satisfies the
                // test, selectedVer keeps the last key iterated.
                if (targetVer.compareTo(selectedVer) >= 0) break;
            }
        }

        OdsaLog.d("createSamsungFlow(): " + selectedVer + ", targetVer = " + targetVer);
        try {
            // Passes targetVer, not selectedVer, to the constructor; any reflective failure,
            // including a null constructor from the lookup, is caught and drops to the fallback
            // below.
            return (FlowBase) flowConstructors.get(selectedVer).newInstance(context, id, listener, targetVer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback uses the three-argument constructor of the base v1_11 flow, so no version
        // is passed to it.
        OdsaLog.d("create base version FlowSamsung (1.11)");
        return new FlowSamsung(context, id, listener);
    }

    /**
     * Vendors 1 and 3 share the version-based choice, vendor 2 picks one of two flows by a
     * session-state flag, vendor 4 gets its own handler, and any other value throws
     * IllegalArgumentException.
     */
    public FlowBase createFlow(Context context, int flowId, SessionManager listener) {
        int provisioningVendor = SessionManager.getSessionState().getProvisioningVendor();

        switch (provisioningVendor) {
            case 1:
                OdsaLog.d("Create - ES_PROTOCOL_SAMSUNG");
                return createSamsungFlow2(context, flowId, listener);

            case 3:
                OdsaLog.d("Create - ES_PROTOCOL_TS43");
                return createSamsungFlow2(context, flowId, listener);

            case 2:
                OdsaLog.d("Create - ES_PROTOCOL_ERICSSON");
                if (SessionManager.getSessionState().isEricssonEe()) {
                    OdsaLog.d("Create - FlowEricssonEE");
                    return new EricssonEeFlow(context, flowId, listener);
                }
                return new ProvisioningFlow(context, flowId, listener);

            case 4:
                OdsaLog.d("Create - ES_PROTOCOL_MNOE");
                return new CarrierServiceHandler(context, flowId, listener);

            default:
                OdsaLog.e("NOT Supported Vendor");
                throw new IllegalArgumentException("NOT Supported Vendor");
        }
    }
}
