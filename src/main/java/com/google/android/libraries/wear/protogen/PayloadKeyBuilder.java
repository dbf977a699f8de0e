/*
 * Builder for PayloadKey: set the name, then build().
 */
package com.google.android.libraries.wear.protogen;

public abstract class PayloadKeyBuilder {
    public abstract PayloadKey build();

    public abstract PayloadKeyBuilder setName(String name);
}
