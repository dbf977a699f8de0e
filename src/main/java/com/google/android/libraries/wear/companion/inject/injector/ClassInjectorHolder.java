package com.google.android.libraries.wear.companion.inject.injector;

import com.google.android.gms.internal.wear_companion.MapProvider;

/** A component that hands out the members injector of each SDK class it injects. */
public interface ClassInjectorHolder extends MapProvider {
}
