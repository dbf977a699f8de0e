/*
 * Store interface of Kotlin suspend functions. The trailing Continuation and Object return let
 * each call return its result or COROUTINE_SUSPENDED and finish later.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.channels.Channel;
import kotlin.coroutines.Continuation;

public interface ProfileStore {
    Channel getProfileFlow();

    Object removeProfiles(Set profiles, Continuation continuation);

    Object saveProfiles(List profiles, String value, List others, Continuation continuation);
}
