/*
 * Runs the 15-second timeout for IpAuthSessionHelper's network request on the helper handler's
 * looper. A START message (what 1) sets the running flag and schedules a STOP (what 2) carrying
 * the timeout code. WifiNetworkCallback clears the flag through resetTimer when the network
 * appears or is lost. A STOP that finds the flag still set releases the request and posts the
 * timeout code.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

final class TimerHandler extends Handler {
    final IpAuthSessionHelper helper;
    /**
     * Written by resetTimer from the network callback and read on this handler's looper, so it is
     * atomic.
     */
    private final AtomicBoolean timerRunning;

    TimerHandler(IpAuthSessionHelper helper, Looper looper) {
        super(looper);
        this.helper = helper;
        this.timerRunning = new AtomicBoolean(false);
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                OdsaLog.d("START_TIMER");
                // An already-set flag stays set. A STOP still queued from an earlier START is dropped.
                this.timerRunning.compareAndSet(false, true);
                this.removeMessages(2);
                // The START's arg1 is copied into the STOP, so the delayed message knows which
                // code to post.
                this.sendMessageDelayed(this.obtainMessage(2, message.arg1, 0), TimeUnit.SECONDS.toMillis(15L));
                break;
            case 2:
                OdsaLog.d("STOP_TIMER");
                // Timed out unless the network callback reset the timer in the meantime.
                if (this.timerRunning.get()) {
                    IpAuthSessionHelper sessionHelper = this.helper;
                    sessionHelper.release();
                    sessionHelper.handler.sendEmptyMessage(message.arg1);
                }
        }
    }

    /**
     * Only clears a set flag; an already queued STOP still runs but then posts nothing.
     */
    final void resetTimer() {
        this.timerRunning.compareAndSet(true, false);
    }
}
