package app.di;

import talveria.TalveRiaReceiverMembersInjector;
import com.google.android.gms.internal.wear_companion.zzbcu;
import com.google.android.gms.internal.wear_companion.WatchManager;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.talveria.receiver.AppProcessTalveRiaReceiver;
import coroutines.Dispatcher;
import coroutines.DispatcherProvider;

final class TalveRiaReceiverInjector implements TalveRiaReceiverMembersInjector {

    private final TalveRiaReceiverInjector self = this;

    private final AppComponent component;

    TalveRiaReceiverInjector(AppComponent appComponent, EmptyModuleNf emptyModuleNf) {
        this.component = appComponent;
    }

    @Override
    public final void injectMembers(Object object) {
        AppProcessTalveRiaReceiver appProcessTalveRiaReceiver = (AppProcessTalveRiaReceiver) object;

        // The dispatcher comes from DispatcherProvider directly, not from AppComponent like the
        // other two fields.
        Dispatcher dispatcher = DispatcherProvider.getDispatcher();
        // The field is assigned only after Preconditions.checkNotNullFromProvides returns normally; if it throws, no field on
        // the receiver changes.
        Preconditions.checkNotNullFromProvides(dispatcher);
        appProcessTalveRiaReceiver.dispatcher = dispatcher;
        appProcessTalveRiaReceiver.talveRiaListenerManager = (zzbcu) AppComponent.getTalveRiaListenerManager(component).get();
        appProcessTalveRiaReceiver.watchApiInternal = (WatchManager) AppComponent.getWatchManager(component).get();
    }
}
