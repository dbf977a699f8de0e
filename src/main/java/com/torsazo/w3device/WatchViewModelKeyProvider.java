/*
 * Supplies the WatchViewModel class name as a key. get() delegates to the static provideKey, which
 * rejects a null name through checkNotNullFromProvides.
 */
package com.torsazo.w3device;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WatchViewModelKeyProvider implements Provider {

    @Override
    public String get() {
        return provideKey();
    }

    public static String provideKey() {
        return Preconditions.checkNotNullFromProvides(WatchViewModelClass.getClassName());
    }
}
