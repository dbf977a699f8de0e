/*
 * Provides a Device by asking the assisted Wear3DeviceFactory to create one, failing at once if
 * createDevice returns null.
 */
package com.torsazo.w3device;

import dagger.internal.Preconditions;
import rq.Device;

public final class WatchViewModelFactoryModule {
    public static Device provideFactory(
            Wear3DeviceFactory assistedFactory) {
        return Preconditions.checkNotNullFromProvides(assistedFactory.createDevice());
    }
}
