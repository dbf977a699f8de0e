/*
 * Supplies the session handle through getSession.
 */
package com.google.android.gms.internal.wear_companion;

public interface SessionProvider {
    SessionHandle getSession();
}
