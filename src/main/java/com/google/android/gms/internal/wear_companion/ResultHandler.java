package com.google.android.gms.internal.wear_companion;

/** What holds a result callback for its caller ({@link CallbackHolder}, {@link SecondaryCallbackHolder}). */
public interface ResultHandler {
}
