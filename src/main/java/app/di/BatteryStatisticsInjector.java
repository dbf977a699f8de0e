/*
 * Fills the three dependency fields of a BatteryStatisticsClient from an AppComponent whenever
 * accept is called. The update handler and capability manager come from static AppComponent
 * accessors. The message sender comes from calling get() on the provider that
 * AppComponent.batteryStatisticsMessageSenderProvider returns, once per accept call.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.BatteryStatisticsClient;
import com.google.android.gms.internal.wear_companion.BatteryStatisticsMessageSender;
import com.google.android.gms.internal.wear_companion.zzbap;

final class BatteryStatisticsInjector implements zzbap {
  /**
   * Component passed to every static accessor in accept, held for the injector's whole lifetime.
   */
  private final AppComponent module;

  private final BatteryStatisticsInjector selfRef;

  BatteryStatisticsInjector(AppComponent module, BatteryStatisticsInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void accept(Object instance) {
      // The argument must be a BatteryStatisticsClient. Fields are filled in order, so a throwing provider leaves
      // the later fields unset.
      BatteryStatisticsClient client = (BatteryStatisticsClient) instance;
      client.batteryStatisticsUpdateHandler = AppComponent.getBatteryStatisticsUpdateHandler(module);
      client.batteryStatisticsMessageSender = AppComponent.batteryStatisticsMessageSenderProvider(module).get();
      client.capabilityManager = AppComponent.getCapabilityManager(module);
    }
  }
