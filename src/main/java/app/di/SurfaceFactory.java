/*
 * Each create() returns a new ContactsSyncOneTimeWorkerInjector over the stored AppComponent,
 * typed as a FeatureComponent; WatchSyncProvider hands out these factories.
 */
package app.di;

import app.feature.FeatureComponent;
import app.feature.FeatureComponentFactory;

final class SurfaceFactory implements FeatureComponentFactory {
   private final AppComponent component;

   SurfaceFactory(AppComponent component, SurfaceFactoryArgs args) {
      this.component = component;
   }

   public final FeatureComponent create() {
      return new ContactsSyncOneTimeWorkerInjector(this.component, null);
   }
}
