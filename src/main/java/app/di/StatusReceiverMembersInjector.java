/*
 * Injects the members of PersistentSetupStatusReceiver. zza casts its argument and sets
 * setupStatusModel from WearComponentImpl's setup status model provider, which is read again on
 * each injection.
 */
package app.di;

import com.google.android.libraries.wear.companion.setup.status.impl.PersistentSetupStatusReceiver;
import setup.SetupStatusModel;
import setupstatus.SetupStatusReceiverInjector;

final class StatusReceiverMembersInjector implements SetupStatusReceiverInjector {
  private final WearComponentImpl component;

  private final StatusReceiverMembersInjector self = this;

  /**
   * The factory argument is not kept, so null is accepted; only the component is stored.
   */
  StatusReceiverMembersInjector(WearComponentImpl componentImpl,
      StatusReceiverMembersInjectorFactory activityRegistrarMembersInjectorFactory) {
    this.component = componentImpl;
  }

  @Override
  public final void zza(Object self) {
    // An argument of another type throws ClassCastException and the receiver is left unchanged.
    injectPersistentSetupStatusReceiver((PersistentSetupStatusReceiver) self);
  }

  private PersistentSetupStatusReceiver injectPersistentSetupStatusReceiver(
      PersistentSetupStatusReceiver instance) {
    instance.setupStatusModel = WearComponentImpl.setupStatusModelProvider(this.component).get();
    return instance;
  }
}
