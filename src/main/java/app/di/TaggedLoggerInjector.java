package app.di;

import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.zzcbo;
import com.google.android.gms.internal.wear_companion.TaggedLogger;

final class TaggedLoggerInjector implements zzcbo {
  private final WearComponentImpl component;

  private final TaggedLoggerInjector selfRef;

  TaggedLoggerInjector(WearComponentImpl component, TaggedLoggerInjectorToken token) {
    this.selfRef = this;
      this.component = component;
    }

  @Override
  public final void accept(Object instance) {
      // The argument must be a TaggedLogger. The dump logger is set before the clock, so a failing clock provider
      // leaves only the dump logger filled.
      TaggedLogger logger = (TaggedLogger) instance;
      logger.setDumpLogger(WearComponentImpl.getDumpLogger(component));
      logger.setClock(WearComponentImpl.clockProvider(component).get());
    }
  }
