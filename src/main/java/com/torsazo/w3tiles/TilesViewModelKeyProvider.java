/*
 * Supplies the TilesViewModel class name as a key. get() returns provideKey, which fails at once
 * through checkNotNullFromProvides if the name were null.
 */
package com.torsazo.w3tiles;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TilesViewModelKeyProvider implements Provider {
    public static String provideKey() {
        return Preconditions.checkNotNullFromProvides(TilesViewModelClass.getClassName());
    }

    @Override
    public Object get() {
        return provideKey();
    }
}
