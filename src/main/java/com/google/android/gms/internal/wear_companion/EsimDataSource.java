package com.google.android.gms.internal.wear_companion;

import xs.a_2;

public interface EsimDataSource {
    Object fetchToken(String value, a_2 continuation);

    Object loadState(a_2 continuation);
}
