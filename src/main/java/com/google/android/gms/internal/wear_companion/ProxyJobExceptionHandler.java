/*
 * Handles failures of the proxy job run by ProxyServiceManagerImpl, under that manager's lock. If
 * the job has already completed, the failure is only logged. Otherwise the retry policy decides
 * what happens next. When it says to give up, the handler stops the service, cancels the health
 * check and the job, and schedules a restart after a backoff delay. When it does not, the handler
 * logs a warning, moves a running service to RESTARTING, and cancels the job with the failure as
 * cause.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;

public final class ProxyJobExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * This manager's lock, state, retry policy, backoff policy and health check job are all read
     * or changed here through its static accessors.
     */
    final ProxyServiceManagerImpl controller;
    /**
     * The job whose failure this handler reports. It is cancelled on every path except the one
     * where it has already completed.
     */
    final CompletableJob job;

    public ProxyJobExceptionHandler(CoroutineExceptionHandler.Key key, ProxyServiceManagerImpl controller, CompletableJob job) {
        super(key);
        this.controller = controller;
        this.job = job;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // The completion check and the state changes below happen as one step with respect to
        // other code that takes the same lock. Without the lock, the state could change between
        // the read and the write.
        synchronized (ProxyServiceManagerImpl.getLock(this.controller)) {
            if (!this.job.isCompleted()) {
                // If the policy says to give up, the service is stopped and a delayed restart is
                // scheduled. Otherwise the service goes through the warning and state switch
                // below.
                if (ProxyServiceManagerImpl.getRetryPolicy(this.controller).shouldGiveUp()) {
                    String[] tags = ProxyManagerConstants.getLogTag();
                    if (Log.isLoggable(tags[0], Log.ERROR)) {
                        // Long messages are split so that each logged line stays within the logger's limit.
                        Iterator iterator = ((List<String>) StringsKt.chunked("Proxy job failed too many times. Stopping...", 4064 - tags[1].length() - 1 - tags[0].length())).iterator();
                        while (iterator.hasNext()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(tags[1]);
                            stringBuilder.append(" ");
                            stringBuilder.append((String) iterator.next());
                            Log.e(tags[0], stringBuilder.toString(), throwable);
                        }
                    }
                    // STOPPING is set before anything is cancelled, so other code holding the lock
                    // sees a service that is shutting down.
                    ProxyServiceManagerImpl.setState(this.controller, ProxyServiceState.STOPPING);
                    Job healthCheckJob = ProxyServiceManagerImpl.getHealthCheckJob(this.controller);
                    if (healthCheckJob != null) {
                        // A null argument cancels the job without giving a cause.
                        healthCheckJob.cancel((java.util.concurrent.CancellationException) null);
                    }
                    this.job.cancel((java.util.concurrent.CancellationException) null);
                    ProxyServiceManagerImpl proxyServiceManagerImpl = this.controller;
                    // nextDelay is read before reset is called, so the scheduled restart uses the
                    // delay the policy held when the failure happened.
                    ProxyServiceManagerImpl.scheduleRestart(proxyServiceManagerImpl, ProxyServiceManagerImpl.getBackoffPolicy(proxyServiceManagerImpl).nextDelay());
                    ProxyServiceManagerImpl.getBackoffPolicy(this.controller).reset();
                } else {
                    // STOPPING and STOPPED only log, because a stop is already in progress.
                    // STARTED and RESTARTING move to RESTARTING. Any other state changes nothing
                    // here.
                    switch (ProxyServiceManagerImpl.getState(this.controller)) {
                        case STOPPING:
                        case STOPPED: {
                            String[] tags = ProxyManagerConstants.getLogTag();
                            if (!Log.isLoggable(tags[0], Log.WARN)) break;
                            Iterator iterator = ((List<String>) StringsKt.chunked("Proxy job failed. Already stopping.", 4064 - tags[1].length() - 1 - tags[0].length())).iterator();
                            while (iterator.hasNext()) {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append(tags[1]);
                                stringBuilder.append(" ");
                                stringBuilder.append((String) iterator.next());
                                Log.w(tags[0], stringBuilder.toString(), throwable);
                            }
                            break;
                        }
                        case RESTARTING:
                        case STARTED: {
                            String[] tags = ProxyManagerConstants.getLogTag();
                            if (Log.isLoggable(tags[0], Log.WARN)) {
                                Iterator iterator = ((List<String>) StringsKt.chunked("Proxy job failed. Restarting...", 4064 - tags[1].length() - 1 - tags[0].length())).iterator();
                                while (iterator.hasNext()) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(tags[1]);
                                    stringBuilder.append(" ");
                                    stringBuilder.append((String) iterator.next());
                                    Log.w(tags[0], stringBuilder.toString(), throwable);
                                }
                            }
                            // A service that was STARTED is moved to RESTARTING. Its job is still
                            // cancelled below.
                            ProxyServiceManagerImpl.setState(this.controller, ProxyServiceState.RESTARTING);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // The cancellation carries the original failure as its cause, so anything waiting
                // on the job can see why it ended.
                this.job.cancel(ExceptionsKt.CancellationException("Failed", throwable));
            } else {
                // A job that has already completed is left alone, and the failure is only logged
                // at INFO.
                String[] tags = ProxyManagerConstants.getLogTag();
                if (Log.isLoggable(tags[0], Log.INFO)) {
                    Iterator iterator = ((List<String>) StringsKt.chunked("Proxy job failed, but it has already completed.", 4064 - tags[1].length() - 1 - tags[0].length())).iterator();
                    while (iterator.hasNext()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(tags[1]);
                        stringBuilder.append(" ");
                        stringBuilder.append((String) iterator.next());
                        Log.i(tags[0], stringBuilder.toString(), throwable);
                    }
                }
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }
}
