/*
 * Supplies the current ProxySession through its one getter.
 */
package com.google.android.gms.internal.wear_companion;

public interface ProxySessionProvider {
    public ProxySession getSession();
}
