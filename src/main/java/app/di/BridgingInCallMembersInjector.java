/*
 * Injects the members of BridgingInCallService: zza casts its argument, then
 * injectBridgingInCallService sets fields a to h from WearComponentImpl in that order. Fields b,
 * e, f and h come from providers read at injection time and are cast to their field types. Field
 * a, field g and the call bridging configuration come straight from accessors, and c gets a new
 * PlatformCallFactory on every injection.
 */
package app.di;

import android.content.ContentResolver;

import app.settings.SettingManager;
import app.style.CallBridgingConfiguration;
import calling.telecom.BridgingInCallServiceInjector;
import calling.telecom.PlatformCallFactory;
import com.google.android.gms.internal.wear_companion.zzbgs;
import com.google.android.gms.internal.wear_companion.zzbgz;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.calling.service.BridgingInCallService;

final class BridgingInCallMembersInjector implements BridgingInCallServiceInjector {
  private final WearComponentImpl component;

  private final BridgingInCallMembersInjector self = this;

  /**
   * The factory argument is not stored, so null is accepted.
   */
  BridgingInCallMembersInjector(WearComponentImpl appComponent,
      BridgingInCallMembersInjectorFactory serviceInjectorFactory) {
    this.component = appComponent;
  }

  @Override
  public final void zza(Object self) {
    // An argument of any other type throws ClassCastException before any field is set.
    injectBridgingInCallService((BridgingInCallService) self);
  }

  private BridgingInCallService injectBridgingInCallService(BridgingInCallService instance) {
    instance.a = WearComponentImpl.appsModelProvider(this.component);
    instance.b = (zzbgs) WearComponentImpl.callSessionControllerProvider(this.component).get();
    instance.c = new PlatformCallFactory();
    CallBridgingConfiguration callBridgingConfiguration = WearComponentImpl.configurationAccessor(this.component).getCallBridgingConfiguration();
    // If Preconditions.checkNotNullFromProvides throws on the configuration, fields a to c are set and d onward are not.
    Preconditions.checkNotNullFromProvides(callBridgingConfiguration);
    instance.d = callBridgingConfiguration;
    instance.e = (ContentResolver) WearComponentImpl.contentResolverProvider(this.component).get();
    instance.f = (zzbgz) WearComponentImpl.callHandlerProvider(this.component).get();
    instance.g = WearComponentImpl.mainCoroutineDispatcherProvider(this.component);
    instance.h = (SettingManager) WearComponentImpl.settingManagerProvider(this.component).get();
    // zza ignores this return value because the service is filled in place.
    return instance;
  }
}
