/*
 * Interface for a single Kotlin suspend call that takes a string and an int.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface RequestSender {
    Object sendRequest(String value, int number, Continuation continuation);
}
