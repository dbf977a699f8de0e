package com.google.android.gms.internal.wear_companion;

/**
 * The REST client of an entitlement server that an authentication module is handed: the Samsung and
 * TS.43 service, the Ericsson client or the cellular network client, which each module casts to
 * the one it talks to.
 */
public abstract class RestBase {
}
