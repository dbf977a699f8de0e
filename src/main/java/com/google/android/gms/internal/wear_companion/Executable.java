package com.google.android.gms.internal.wear_companion;

import xs.a_2;

public interface Executable {
    Object execute(a_2 continuation);
}
