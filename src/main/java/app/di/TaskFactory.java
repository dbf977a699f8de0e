package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class TaskFactory implements zzhlc {
    final AppComponent appComponent;

    TaskFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Creates a fresh CalendarWorkerFactory from the component's module on every call.
     */
    @Override
    public final Object zzb() {
        AppComponent appComponent = this.appComponent;
        return new CalendarWorkerFactory(AppComponent.getModule(appComponent), null);
    }
}
