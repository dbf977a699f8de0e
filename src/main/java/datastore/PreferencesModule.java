package datastore;

import android.content.Context;

import com.torsazo.companion.aw.common.datastore.Preferences;

import f0.d_2;

import qs.a_2;

import rr.b_2;

public final class PreferencesModule implements a_2 {

    /**
     * Static provider; each call passes this context to ContextHolder.
     */
    public static d_2<Preferences> providePreferences(Context context) {
        return b_2.c(ContextHolder.INSTANCE.providePreferences(context));
    }
}
