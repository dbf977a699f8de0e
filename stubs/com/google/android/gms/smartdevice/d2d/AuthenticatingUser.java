// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): the child whose account a parent sets up.
package com.google.android.gms.smartdevice.d2d;

public final class AuthenticatingUser {
    public AuthenticatingUser(String childId) {
    }
}
