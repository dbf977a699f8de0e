/*
 * Fills a LicenseDataItemFetcherImpl from an AppComponent with a registerable data client, a data
 * client reader and a message sender, set in that order. Each value comes from calling get() on a
 * provider the component returns and is cast to its field type. A provider bound to another type
 * therefore throws ClassCastException and leaves the later fields unset.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzgaz;
import com.google.android.gms.internal.wear_companion.LicenseDataItemFetcherImpl;

final class LicenseDataItemFetcherInjector implements zzgaz {
  private final AppComponent module;

  private final LicenseDataItemFetcherInjector selfRef;

  LicenseDataItemFetcherInjector(AppComponent module, LicenseDataItemFetcherInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void accept(Object instance) {
      // The argument must be a LicenseDataItemFetcherImpl; any other type throws
      // ClassCastException first.
      LicenseDataItemFetcherImpl fetcher = (LicenseDataItemFetcherImpl) instance;
      // Each of the three providers is asked anew on every accept call; this injector keeps
      // nothing between calls.
      fetcher.registerableDataClient = (RegisterableDataClient) AppComponent.getRegisterableDataClient(module).get();
      fetcher.dataClientReader = (DataClientReader) AppComponent.getDataClientReader(module).get();
      fetcher.messageClient = (MessageSender) AppComponent.getMessageSenderProvider(module).get();
    }
  }
