package com.google.android.gms.internal.wear_companion;

import java.util.Set;

public interface SuspendSyncAction {
    Object load(kotlin.coroutines.Continuation continuation);

    Object loadFiltered(Set first, Set second, Set third, kotlin.coroutines.Continuation continuation);
}
