/*
 * Interface whose single method, zzb, returns a Set of Strings.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.Set;

public interface zzbyr {
    Set<String> zzb();
}
