/*
 * Acts as a Dagger factory whose shared instance comes from SingletonHolder and whose get builds a
 * fresh ComplicationStatesParserImpl on every call.
 */
package com.google.android.gms.internal.wear_companion;

public final class StateFactory implements dagger.internal.Factory {
    public static StateFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ComplicationStatesParserImpl();
    }
}
