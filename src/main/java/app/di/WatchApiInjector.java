package app.di;

import com.google.android.gms.internal.wear_companion.AssistantSetupController;
import com.google.android.gms.internal.wear_companion.GoogleAssistantIntentProvider;
import com.google.android.gms.internal.wear_companion.zzayo;
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.libraries.wear.companion.watch.WatchApi;

final class WatchApiInjector implements zzayo {
    private final WatchApiInjector self = this;
    private final AppComponent appComponent;

    WatchApiInjector(AppComponent appComponent2, Marker13 marker13) {
        this.appComponent = appComponent2;
    }

    /**
     * obj must be an AssistantSetupController. The three fields come from three separate AppComponent providers, and
     * each result must match its cast. If a cast fails, injection stops midway and the earlier
     * fields stay set.
     */
    @Override
    public final void accept(Object obj) {
        AssistantSetupController assistantSetupController = (AssistantSetupController) obj;
        InvisibleActivityProvider InvisibleActivityProvider = AppComponent.activityRegistrarProvider(this.appComponent).get();
        assistantSetupController.invisibleActivityProvider = InvisibleActivityProvider;
        GoogleAssistantIntentProvider googleAssistantIntentProvider = AppComponent.getGoogleAssistantIntentProvider(this.appComponent).get();
        assistantSetupController.googleAssistantIntentProvider = googleAssistantIntentProvider;
        // PairedWatchesReceiverInjector also casts this provider's result to i0_2.
        WatchApi watchApi = AppComponent.getWatchApiProvider(this.appComponent).get();
        assistantSetupController.watchApi = watchApi;
    }
}
