package app.di;

import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.zzcbo;
import com.google.android.gms.internal.wear_companion.zzcbp;

final class TaggedLoggerInjector implements zzcbo {
  private final WearComponentImpl component;

  private final TaggedLoggerInjector selfRef;

  TaggedLoggerInjector(WearComponentImpl component, TaggedLoggerInjectorToken token) {
    this.selfRef = this;
      this.component = component;
    }

  @Override
  public final void zza(Object instance) {
      // The argument must be a zzcbp. Field zzb is set before zzc, so a failing clock provider
      // leaves only zzb filled.
      zzcbp logger = (zzcbp) instance;
      logger.zzb = WearComponentImpl.getDumpLogger(component);
      logger.zzc = (Clock) WearComponentImpl.clockProvider(component).get();
    }
  }
