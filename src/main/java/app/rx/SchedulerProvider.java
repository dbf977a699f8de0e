package app.rx;

import rx.f_2;

/**
 * Supplies the schedulers for background work and for the UI thread.
 */
public interface SchedulerProvider {

    f_2 backgroundScheduler();

    // UI线程
    f_2 uiScheduler();
}
