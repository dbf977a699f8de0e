package com.torsazo.companion.settings.gestures;

/** GesturesFragment casts generatedComponent() to this type to inject itself. */
public interface GesturesFragmentInjector {
    void injectGesturesFragment(GesturesFragment fragment);
}
