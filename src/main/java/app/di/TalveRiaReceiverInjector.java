package app.di;

import talveria.TalveRiaReceiverMembersInjector;
import com.google.android.gms.internal.wear_companion.zzbcu;
import com.google.android.gms.internal.wear_companion.WatchManager;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.talveria.receiver.AppProcessTalveRiaReceiver;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

final class TalveRiaReceiverInjector implements TalveRiaReceiverMembersInjector {

    private final TalveRiaReceiverInjector self = this;

    private final AppComponent component;

    TalveRiaReceiverInjector(AppComponent appComponent, EmptyModuleNf emptyModuleNf) {
        this.component = appComponent;
    }

    @Override
    public final void accept(Object object) {
        AppProcessTalveRiaReceiver appProcessTalveRiaReceiver = (AppProcessTalveRiaReceiver) object;

        // The dispatcher is the default one, taken directly, not from AppComponent like the other two
        // fields.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The field is assigned only after Preconditions.checkNotNullFromProvides returns normally; if it throws, no field on
        // the receiver changes.
        Preconditions.checkNotNullFromProvides(dispatcher);
        appProcessTalveRiaReceiver.dispatcher = dispatcher;
        appProcessTalveRiaReceiver.talveRiaListenerManager = AppComponent.getTalveRiaListenerManager(component).get();
        appProcessTalveRiaReceiver.watchApiInternal = AppComponent.getWatchManager(component).get();
    }
}
