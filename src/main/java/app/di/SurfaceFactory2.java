/*
 * The WearComponentImpl counterpart of SurfaceFactory: each create() returns a new
 * ContactsSyncOneTimeWorkerInjector built on that component.
 */
package app.di;

import app.feature.FeatureComponent;
import app.feature.FeatureComponentFactory;

final class SurfaceFactory2 implements FeatureComponentFactory {
   private final WearComponentImpl component;

   SurfaceFactory2(WearComponentImpl component, SurfaceFactory2Args args) {
      this.component = component;
   }

   public final FeatureComponent create() {
      return new ContactsSyncOneTimeWorkerInjector(this.component, null);
   }
}
