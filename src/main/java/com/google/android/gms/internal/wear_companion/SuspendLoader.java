package com.google.android.gms.internal.wear_companion;

public interface SuspendLoader {
    Object load(xs.a_2 continuation);
}
