/*
 * EsimConfiguration subclass built with null and Boolean.TRUE for its parent, while its own
 * getFlag always returns Boolean.FALSE.
 */
package com.google.android.gms.internal.wear_companion;

import app.style.EsimConfiguration;

public final class BooleanFlagConfig extends EsimConfiguration {
    private final Boolean flag;

    public BooleanFlagConfig() {
        super(null, Boolean.TRUE);
        this.flag = Boolean.FALSE;
    }

    public final Boolean getFlag() {
        return this.flag;
    }
}
