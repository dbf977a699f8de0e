package app.di;

import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.zzcbo;
import com.google.android.gms.internal.wear_companion.TaggedLogger;

/**
 * Injector for TaggedLogger; the factory argument passed to the constructor is not stored.
 */
final class DeviceInfoMembersInjector implements zzcbo {
  private final AppComponent component;

  private final DeviceInfoMembersInjector self = this;

  DeviceInfoMembersInjector(AppComponent appComponent,
      DeviceInfoMembersInjectorFactory appComponentInjectorFactory) {
    this.component = appComponent;
  }

  @Override
  public final void accept(Object self) {
    injectTaggedLogger((TaggedLogger) self);
  }

  /**
   * The clock is fetched from the clock provider on every injection, while the dump logger comes straight from the
   * component.
   */
  private TaggedLogger injectTaggedLogger(TaggedLogger instance) {
    instance.setDumpLogger(AppComponent.dumpLogger(this.component));
    instance.setClock(AppComponent.clockProvider(this.component).get());
    return instance;
  }
}
