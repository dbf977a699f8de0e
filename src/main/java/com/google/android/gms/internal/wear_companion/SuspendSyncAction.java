/*
 * Contract for a suspending sync action that loads everything, or loads given three sets of
 * DataMap entries.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

import java.util.Set;

public interface SuspendSyncAction {
    Object load(kotlin.coroutines.Continuation continuation);

    Object loadFiltered(Set<DataMap> first, Set<DataMap> second, Set<DataMap> third, kotlin.coroutines.Continuation continuation);
}
