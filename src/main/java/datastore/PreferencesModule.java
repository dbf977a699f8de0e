/*
 * Supplies the preferences DataStore by delegating to ContextHolder.INSTANCE, with Dagger's
 * provider check failing if that returns null.
 */
package datastore;

import android.content.Context;

import com.torsazo.companion.aw.common.datastore.Preferences;

import androidx.datastore.core.DataStore;


import dagger.internal.Preconditions;

public final class PreferencesModule {

    public static DataStore<Preferences> providePreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(ContextHolder.INSTANCE.providePreferences(context));
    }
}
