/*
 * Lazily created singleton that hands out the worker-thread scheduler for background work and the
 * main-thread scheduler for UI updates.
 */
package app.rx;

import mainthread.MainThreadSchedulers;
import rx.Scheduler;
import workerthreads.WorkerSchedulers;

public class DefaultSchedulerProvider implements SchedulerProvider {

    private static DefaultSchedulerProvider instance;

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized DefaultSchedulerProvider getInstance(){
        if(instance == null){
            instance = new DefaultSchedulerProvider();
        }
        return instance;
    }

    @Override
    public Scheduler backgroundScheduler() {
        return WorkerSchedulers.background();
    }

    @Override
    public Scheduler uiScheduler() {
        return MainThreadSchedulers.mainThread();
    }

    private DefaultSchedulerProvider(){

    }
}
