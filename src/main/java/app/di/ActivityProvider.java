/*
 * Each zza() call returns a new InvisibleActivityMembersInjector bound to the held AppComponent,
 * so every call gives a separate injector.
 */
package app.di;

import invisibleactivity.InvisibleActivityInjector;
import invisibleactivity.InvisibleActivityInjectorFactory;

final class ActivityProvider implements InvisibleActivityInjectorFactory {
  private final AppComponent component;

  /**
   * The factory argument is not kept, so passing null is fine; only the component is stored.
   */
  ActivityProvider(AppComponent appComponent, ActivityProviderFactory activityProviderFactory) {
    this.component = appComponent;
  }

  @Override
  public final InvisibleActivityInjector zza() {
    return new InvisibleActivityMembersInjector(this.component, null);
  }
}
