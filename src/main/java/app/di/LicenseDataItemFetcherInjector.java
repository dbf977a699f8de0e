package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzgaz;
import com.google.android.gms.internal.wear_companion.zzgbg;

final class LicenseDataItemFetcherInjector implements zzgaz {
  private final AppComponent module;

  private final LicenseDataItemFetcherInjector selfRef;

  LicenseDataItemFetcherInjector(AppComponent module, LicenseDataItemFetcherInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void zza(Object instance) {
      // The argument must be a zzgbg; any other type throws ClassCastException first.
      zzgbg fetcher = (zzgbg) instance;
      // The three providers are queried in order. If one throws, earlier fields stay assigned and
      // later ones are not.
      fetcher.zza = (RegisterableDataClient) AppComponent.registerableDataClientProvider(module).get();
      fetcher.zzb = (DataClientReader) AppComponent.dataClientReaderProvider(module).get();
      fetcher.zzc = (MessageSender) AppComponent.messageSenderProvider(module).get();
    }
  }
