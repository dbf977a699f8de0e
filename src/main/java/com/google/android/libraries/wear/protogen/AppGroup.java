/*
 * Names a group of reader apps; of() copies the varargs into an immutable list, so later changes
 * to the array are not seen.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.collect.ImmutableList;

public abstract class AppGroup {
    public static AppGroup of(String name, App... readers) {
        return new CapabilitySpecImpl(name, ImmutableList.copyOf(readers));
    }

    public abstract ImmutableList getReaders();

    public abstract String getName();
}
