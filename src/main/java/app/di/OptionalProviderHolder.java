package app.di;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import com.google.common.base.Optional;

/** Provides an optional provider that is always absent. */
public final class OptionalProviderHolder {

  /** Provides an absent Optional object. */
  static final Provider absentProvider =
      InstanceFactory.create(Optional.absent());
}
