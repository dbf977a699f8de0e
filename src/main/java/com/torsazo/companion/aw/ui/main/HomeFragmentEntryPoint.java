package com.torsazo.companion.aw.ui.main;

/** BaseHiltFragment casts generatedComponent() to this type to inject HomeFragment. */
public interface HomeFragmentEntryPoint {
    void injectHomeFragment(HomeFragment fragment);
}
