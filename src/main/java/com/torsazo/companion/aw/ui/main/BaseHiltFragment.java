package com.torsazo.companion.aw.ui.main;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for HomeFragment: the component handling of the device tab's base, injecting the home
 * shell once on attach.
 */
public abstract class BaseHiltFragment extends com.torsazo.w3device.BaseHiltFragment {

    private boolean injected = false;

    BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((HomeFragmentEntryPoint) generatedComponent())
                    .injectHomeFragment((HomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
