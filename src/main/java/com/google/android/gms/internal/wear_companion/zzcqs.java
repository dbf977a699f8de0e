package com.google.android.gms.internal.wear_companion;

import java.util.Set;

/** The persistent process component's startup listeners, triggered by PersistentProcessInitializer. */
public interface zzcqs {
    Set<Resettable> zzaK();
}
