/*
 * Component for AppProcessWearableListenerService backed by an AppComponent. The constructor
 * builds a set provider from the component's two listener providers and wraps it, together with
 * the listener registry provider, in a SessionStateFactory. accept then gives each service the
 * component's data listeners dispatcher and that same SessionStateFactory.
 */
package app.di;

import app.wearable.WearableListenerServiceComponent;

import com.google.android.gms.internal.wear_companion.zzaph;
import com.google.android.gms.internal.wear_companion.SessionStateFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory.Builder;
import dagger.internal.SetFactory;
import com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService;

final class WearableListenerInjector implements WearableListenerServiceComponent {
   private final WearableListenerInjector self;
   private final AppComponent component;
   /**
    * Set provider over the two listener providers; only the SessionStateFactory in d reads it.
    */
   private final Provider c;
   /**
    * Built once in the constructor, so every service injected through this injector shares this
    * one SessionStateFactory.
    */
   private final Provider d;

   WearableListenerInjector(AppComponent component, WearableListenerInjectorArgs args) {
      this.self = this;
      this.component = component;
      // Collects the two listener providers into a set provider.
      Builder listenersBuilder = SetFactory.builder(2, 0);
      // builder(2, 0) sizes the set for two single-value providers and no collection providers,
      // matching the two addProvider calls.
      Provider firstListenerProvider = AppComponent.getFirstListenerProvider(this.component);
      listenersBuilder.addProvider(firstListenerProvider);
      Provider secondListenerProvider = AppComponent.getSecondListenerProvider(this.component);
      listenersBuilder.addProvider(secondListenerProvider);
      // Both listener providers must be added before build() builds the set, because later additions
      // do not reach c.
      this.c = listenersBuilder.build();
      Provider registryProvider = AppComponent.getListenerRegistryProvider(this.component);
      this.d = new SessionStateFactory(this.c, registryProvider);
   }

   @Override
   public final void accept(Object instance) {
      // The cast runs first, so an instance of the wrong type leaves both fields unset.
      AppProcessWearableListenerService service = (AppProcessWearableListenerService)instance;
      service.dispatcher = AppComponent.getDataListenersProvider(this.component).get();
      service.migrationManagerProvider = this.d;
   }
}
