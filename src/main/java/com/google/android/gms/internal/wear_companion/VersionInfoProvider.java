/*
 * Exposes version info as a Flow that callers collect.
 */
package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.flow.Flow;

public interface VersionInfoProvider {
    Flow getVersionInfo();
}
