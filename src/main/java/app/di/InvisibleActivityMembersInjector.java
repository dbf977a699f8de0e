/*
 * Injects the members of InvisibleActivity. accept casts its argument and passes it to
 * injectInvisibleActivity, which sets the activity's InvisibleActivityProvider from AppComponent's
 * activity registrar provider. That provider is read again on each injection.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity;
import invisibleactivity.InvisibleActivityInjector;

final class InvisibleActivityMembersInjector implements InvisibleActivityInjector {
  private final AppComponent component;

  private final InvisibleActivityMembersInjector self = this;

  /**
   * The factory argument is not stored, so null is accepted.
   */
  InvisibleActivityMembersInjector(AppComponent appComponent,
      InvisibleActivityMembersInjectorFactory rowInjectorFactory) {
    this.component = appComponent;
  }

  @Override
  public final void accept(Object self) {
    // An argument that is not an InvisibleActivity throws ClassCastException before anything is
    // set.
    injectInvisibleActivity((InvisibleActivity) self);
  }

  private InvisibleActivity injectInvisibleActivity(InvisibleActivity instance) {
    instance.setInvisibleActivityProvider(AppComponent.activityRegistrarProvider(this.component).get());
    return instance;
  }
}
