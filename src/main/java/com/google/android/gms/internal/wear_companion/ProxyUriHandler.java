/*
 * From Java this is a Kotlin suspend function. The continuation resumes with the result, or the
 * call returns the coroutine suspension marker.
 */
package com.google.android.gms.internal.wear_companion;

import android.net.Uri;

public interface ProxyUriHandler {
    Object handleUri(Uri uri, String value, kotlin.coroutines.Continuation continuation);
}
