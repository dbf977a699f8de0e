package com.google.android.clockwork.api.common.settings;

import com.google.android.gms.internal.wear_companion.zzgyq;

/**
 * Declares no members of its own beyond the zzgyq interface.
 */
final class StateVerifier implements zzgyq {
}
