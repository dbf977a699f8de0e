/*
 * zza casts its argument to WatchFacesModelImpl. It sets zza from the activity registrar provider,
 * read at call time and cast to InvisibleActivityProvider, and zzb from the watch faces data
 * source accessor, which is used without a provider get().
 */
package app.di;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.gms.internal.wear_companion.zzfyu;
import com.google.android.gms.internal.wear_companion.WatchFacesModelImpl;

/**
 * Injector for WatchFacesModelImpl, created by HandlerProvider; the factory argument passed to the constructor
 * is not stored.
 */
final class ResultMembersInjector implements zzfyu {
  private final WearComponentImpl component;

  private final ResultMembersInjector self = this;
  ResultMembersInjector(WearComponentImpl wearComponentImpl,
      ResultMembersInjectorFactory wearComponentImplFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final void zza(Object self) {
    injectWatchFacesModelImpl((WatchFacesModelImpl) self);
  }

  /**
   * zza is assigned before zzb, so a failed cast on the first line leaves both fields unset.
   */
  private WatchFacesModelImpl injectWatchFacesModelImpl(WatchFacesModelImpl instance) {
    instance.zza = (InvisibleActivityProvider) WearComponentImpl.activityRegistrarProvider(this.component).get();
    instance.zzb = WearComponentImpl.watchFacesDataSourceProvider(this.component);
    return instance;
  }
}
