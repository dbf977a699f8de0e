/*
 * Supplies the Rx schedulers for background work and for UI work.
 */
package app.rx;

import rx.Scheduler;

public interface SchedulerProvider {

    Scheduler backgroundScheduler();

    // UI线程
    Scheduler uiScheduler();
}
