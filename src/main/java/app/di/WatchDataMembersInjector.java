/*
 * accept casts its argument to PhoneSwitchingModel, and injectPhoneSwitchingModel sets its eleven
 * fields from AppComponent in a fixed order. Three fields come from providers read at that moment,
 * and the message sender provider's result is cast to MessageSender. watchApi comes from an
 * instance method on the component. The rest come from static accessors that return values
 * directly. An exception partway leaves the later fields unset.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzdvm;
import com.google.android.gms.internal.wear_companion.PhoneSwitchingModel;

/**
 * Injector for PhoneSwitchingModel; keeps only the component, and the factory argument passed to the constructor
 * is not stored.
 */
final class WatchDataMembersInjector implements zzdvm {
  private final AppComponent component;

  private final WatchDataMembersInjector self = this;

  WatchDataMembersInjector(AppComponent appComponent, WatchDataMembersInjectorFactory watchDataMembersInjectorFactory) {
    this.component = appComponent;
  }

  @Override
  public final void accept(Object self) {
    injectPhoneSwitchingModel((PhoneSwitchingModel) self);
  }

  private PhoneSwitchingModel injectPhoneSwitchingModel(PhoneSwitchingModel instance) {
    instance.getAccountsController = AppComponent.accountsController(this.component);
    instance.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.component);
    instance.capabilityManager = AppComponent.getCapabilityManager(this.component);
    instance.messageClientSender = (MessageSender) AppComponent.getMessageSenderProvider(this.component).get();
    instance.messageClientReceiver = AppComponent.messageClientReceiverProvider(this.component).get();
    instance.connectionManager = AppComponent.connectionManager(this.component);
    // This is the only value read through an instance method of the component rather than a static
    // accessor.
    instance.watchApi = this.component.getWatchApi();
    instance.companionDeviceManagerWrapper = AppComponent.companionDeviceManagerWrapper(this.component);
    instance.eventLogger = AppComponent.eventLoggerProvider(this.component).get();
    instance.dataSyncCompletionManager = AppComponent.dataSyncCompletionManager(this.component);
    // featureFlags is filled from the phoneSwitchingConfiguration accessor.
    instance.featureFlags = AppComponent.phoneSwitchingConfiguration(this.component);
    return instance;
  }
}
