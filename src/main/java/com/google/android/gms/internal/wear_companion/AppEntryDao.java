package com.google.android.gms.internal.wear_companion;

import flow.AppEntryFlow;

public interface AppEntryDao {
    AppEntry findByPackageAndProfile(final String packageName, final boolean isWorkProfile);

    AppEntryFlow observeAll();

    void insert(final AppEntry entry);
}
