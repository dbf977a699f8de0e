package com.google.android.gms.internal.wear_companion;

import java.util.Map;

public interface MapProvider {
    Map getMap();
}
