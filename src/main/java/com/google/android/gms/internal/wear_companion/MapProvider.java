/*
 * Contract for supplying a map from classes to their injection providers.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.Map;

import javax.inject.Provider;

public interface MapProvider {
    Map<Class<?>, Provider<?>> getMap();
}
