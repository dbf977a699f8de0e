package app.di;

import app.invisibleactivity.InvisibleActivityInjection;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity;

final class InvisibleActivityInjector implements InvisibleActivityInjection {
    private final InvisibleActivityInjector self = this;
    private final WearComponentImpl appComponent;

    InvisibleActivityInjector(WearComponentImpl wearComponentImpl, Marker19 marker19) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * obj must be an InvisibleActivity. Its field is filled from the activity registrar, the same
     * provider WatchApiInjector2 casts to InvisibleActivityProvider.
     */
    @Override
    public final void accept(Object obj) {
        InvisibleActivity invisibleActivity = (InvisibleActivity) obj;
        InvisibleActivityProvider InvisibleActivityProvider = WearComponentImpl.getActivityRegistrar(this.appComponent).get();
        invisibleActivity.setInvisibleActivityProvider(InvisibleActivityProvider);
    }
}
