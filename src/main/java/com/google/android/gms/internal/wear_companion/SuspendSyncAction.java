package com.google.android.gms.internal.wear_companion;

import java.util.Set;

public interface SuspendSyncAction {
    Object load(xs.a_2 continuation);

    Object loadFiltered(Set first, Set second, Set third, xs.a_2 continuation);
}
