package sync;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/** Repeats the account and watch syncs of {@link SyncTasks} every few hours while the app runs. */
public final class SyncScheduler {
    private static final long PERIOD_MS = TimeUnit.HOURS.toMillis(6);
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable SYNC = new Runnable() {
        @Override
        public void run() {
            SyncTasks.syncAccountData();
            SyncTasks.syncDeviceData();
            HANDLER.postDelayed(this, PERIOD_MS);
        }
    };
    private static boolean scheduled;

    private SyncScheduler() {
    }

    /** Starts the periodic syncs; once started, later calls change nothing. */
    public static synchronized void schedule() {
        if (!scheduled) {
            scheduled = true;
            HANDLER.postDelayed(SYNC, PERIOD_MS);
        }
    }
}
