/*
 * Declares AppEntry storage: fetch one entry by package and work-profile flag, observe every
 * entry, insert one.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface AppEntryDao {
    AppEntry findByPackageAndProfile(final String packageName, final boolean isWorkProfile);

    Flow<List<AppEntry>> observeAll();

    void insert(final AppEntry entry);
}
