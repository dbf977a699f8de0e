package com.google.android.clockwork.api.common.settings;

import com.google.android.gms.internal.wear_companion.zzgyq;

/**
 * Declares no members. AccountType keeps one static instance of it.
 */
final class AccountTypeVerifier implements zzgyq {
}
