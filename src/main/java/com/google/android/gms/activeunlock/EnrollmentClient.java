/*
 * Public API that asks, through an asynchronous Task, whether the device named by a
 * DeviceIdentifier is enrolled as an associated device; it takes no API options.
 */
package com.google.android.gms.activeunlock;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.tasks.Task;

@ShowFirstParty
@ActiveUnlockMarker
public interface EnrollmentClient
        extends HasApiKey<Api.ApiOptions.NoOptions> {

    @ShowFirstParty
    @ActiveUnlockMarker
    Task<Boolean> isEnrolledAsAssociatedDevice(DeviceIdentifier deviceIdentifier);
}
