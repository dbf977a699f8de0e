package com.google.android.gms.internal.wear_companion;

/** One of the interfaces the application process component (CompanionComponent) joins; none of its members is used. */
public interface zzcqr {
}
