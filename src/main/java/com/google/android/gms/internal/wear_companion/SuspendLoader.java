package com.google.android.gms.internal.wear_companion;

public interface SuspendLoader {
    Object load(kotlin.coroutines.Continuation continuation);
}
