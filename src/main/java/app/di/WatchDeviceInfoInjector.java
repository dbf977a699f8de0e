package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfry;
import com.google.android.gms.internal.wear_companion.WatchDeviceInfoModelImpl;

final class WatchDeviceInfoInjector implements zzfry {
  private final AppComponent module;

  private final WatchDeviceInfoInjector selfRef;

  WatchDeviceInfoInjector(AppComponent module, WatchDeviceInfoInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void accept(Object instance) {
      // The argument must be a WatchDeviceInfoModelImpl. The two providers are read before the dispatcher, so their
      // failure leaves the dispatcher unset.
      WatchDeviceInfoModelImpl model = (WatchDeviceInfoModelImpl) instance;
      model.dataClientReader = AppComponent.getDataClientReader(module).get();
      model.registerableDataClient = AppComponent.getRegisterableDataClient(module).get();
      model.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(module);
    }
  }
