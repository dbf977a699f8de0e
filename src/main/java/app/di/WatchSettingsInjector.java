package app.di;

import com.google.android.gms.internal.wear_companion.AuditRecorder;
import com.google.android.gms.internal.wear_companion.ExitSetupManager;
import com.google.android.gms.internal.wear_companion.SetupEngineImpl;
import com.google.android.gms.internal.wear_companion.zzend;
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl;
import com.google.android.gms.internal.wear_companion.SetupFlowNavigator;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;

final class WatchSettingsInjector implements zzend {
   private final WatchSettingsInjector self;
   private final AppComponent component;

   WatchSettingsInjector(AppComponent component, WatchSettingsInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * The cast throws before any field is set if the instance is not a SetupEngineImpl.
    */
   public final void accept(Object instance) {
      SetupEngineImpl target = (SetupEngineImpl)instance;
      target.auditRecording = (AuditRecorder)AppComponent.getCompanionProvider(this.component).get();
      // A new SetupFlowNavigator is made for each injection, so targets never share one.
      target.setupStateMachine = new SetupFlowNavigator();
      // The provider's result must be the concrete WatchApiImpl type, or this cast throws.
      target.watchApiImpl = (WatchApiImpl)AppComponent.getWatchApiProvider(this.component).get();
      target.exitSetupManager = AppComponent.getExitSetupManagerProvider(this.component).get();
      target.eventLogger = AppComponent.eventLoggerProvider(this.component).get();
   }
}
