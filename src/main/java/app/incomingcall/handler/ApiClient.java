package app.incomingcall.handler;

import com.google.android.gms.internal.wear_companion.zzcqu;

/**
 * Declares no members of its own beyond those of zzcqu.
 */
public interface ApiClient extends zzcqu {
}
