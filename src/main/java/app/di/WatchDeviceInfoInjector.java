package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfry;
import com.google.android.gms.internal.wear_companion.zzfsb;

final class WatchDeviceInfoInjector implements zzfry {
  private final AppComponent module;

  private final WatchDeviceInfoInjector selfRef;

  WatchDeviceInfoInjector(AppComponent module, WatchDeviceInfoInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void zza(Object instance) {
      // The argument must be a zzfsb. The two providers are read before the dispatcher, so their
      // failure leaves zzc unset.
      zzfsb model = (zzfsb) instance;
      model.zza = (DataClientReader) AppComponent.dataClientReaderProvider(module).get();
      model.zzb = (RegisterableDataClient) AppComponent.registerableDataClientProvider(module).get();
      model.zzc = AppComponent.getMainCoroutineDispatcher(module);
    }
  }
