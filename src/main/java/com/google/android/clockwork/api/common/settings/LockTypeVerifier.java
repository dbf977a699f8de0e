package com.google.android.clockwork.api.common.settings;

import com.google.android.gms.internal.wear_companion.zzgyq;

/**
 * Declares no members. LockType keeps one static instance of it.
 */
final class LockTypeVerifier implements zzgyq {
}
