/*
 * Holds one shared Dagger provider whose get() returns the Guava Optional.absent() value supplied
 * when the class loads.
 */
package app.di;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import com.google.common.base.Optional;

public final class OptionalProviders {
    static final Provider absentOptionalProvider =
            InstanceFactory.create(Optional.absent());
}
