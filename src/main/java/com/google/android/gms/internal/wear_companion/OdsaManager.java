/*
 * Serializes requests to a SessionManager on a dedicated ODSA HandlerThread and returns responses
 * through ProfileResponseCallback. Each request stores its callback in pendingCallbacks under a
 * key, then posts to the session's event handler. OdsaHandler later finds the callback by the
 * reply's what code and clears the processing flag. Most requests first claim that flag through
 * isBusy and fail at once if another request is in flight.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OdsaManager {
    private static OdsaManager instance;
    final Context context;
    /**
     * Maps a response code to its waiting callback; in every request below, the key is one above
     * the code sent to the session, and a repeated key replaces the earlier callback.
     */
    final HashMap pendingCallbacks;
    boolean pushPending;
    private final Handler handler;
    private final HandlerThread handlerThread;
    /**
     * True while a request is in flight; set by isBusy and cleared by OdsaHandler when a response
     * finds its callback.
     */
    final AtomicBoolean processing;
    private final SessionManager sender;

    private OdsaManager(final Context context) {
        this.pendingCallbacks = new HashMap();
        this.pushPending = false;
        this.context = context;
        (this.handlerThread = new HandlerThread("ODSA", 0)).start();
        this.handler = (Handler) new OdsaHandler(this, this.handlerThread.getLooper());
        this.sender = new SessionManager(context, this.handlerThread.getLooper(), this.handler);
        this.processing = new AtomicBoolean(false);
    }

    /**
     * Process-wide singleton; the Context from the first call is kept, and later ones are ignored.
     */
    public static synchronized OdsaManager getInstance(final Context context) {
        if (OdsaManager.instance == null) {
            OdsaManager.instance = new OdsaManager(context);
        }
        return OdsaManager.instance;
    }

    /**
     * Test and set under the instance lock, so two callers cannot both see false and both claim
     * the slot.
     */
    private synchronized boolean isBusy() {
        if (this.processing.get()) {
            OdsaLog.d("During processing event, The next event request come");
            return true;
        }
        this.processing.compareAndSet(false, true);
        return false;
    }

    public final void requestFirst(final ChangeSubscriptionRequest changeSubscriptionRequest, final ProfileResponseCallback profileResponseCallback) {
        if (this.isBusy()) {
            // A busy request gets a FAIL response with code 7000 on the caller's thread and never
            // reaches the session.
            ChangeSubscriptionResponse.Builder builder = ChangeSubscriptionResponse.builder();
            builder.setResult(ResultCode.FAIL);
            builder.setResultCode(7000);
            builder.setSubscriptionAction(changeSubscriptionRequest.getSubscriptionType());
            profileResponseCallback.onResponse(builder.build());
            return;
        }
        this.pendingCallbacks.put(16, profileResponseCallback);
        // Sends what 24 with arg1 15; only a reply with what 16 reaches this callback.
        this.sender.getEventHandler().obtainMessage(24, 15, 0, (Object) changeSubscriptionRequest).sendToTarget();
    }

    public final void requestSecond(final CheckDownloadInfoRequest checkDownloadInfoRequest, final ProfileResponseCallback profileResponseCallback) {
        if (this.isBusy()) {
            final CheckDownloadInfoResponse.Builder builder = CheckDownloadInfoResponse.builder();
            builder.setResult(ResultCode.FAIL);
            builder.setResultCode(7000);
            profileResponseCallback.onResponse(builder.build());
            return;
        }
        this.pendingCallbacks.put(12, profileResponseCallback);
        this.sender.getEventHandler().obtainMessage(24, 11, 0, (Object) checkDownloadInfoRequest).sendToTarget();
    }

    public final void requestThird(final CheckOneNumberRequest checkOneNumberRequest, final ProfileResponseCallback profileResponseCallback) {
        if (this.isBusy()) {
            final CheckOneNumberResponse.Builder builder = CheckOneNumberResponse.builder();
            builder.setResult(ResultCode.FAIL);
            builder.setResultCode(7000);
            profileResponseCallback.onResponse(builder.build());
            return;
        }
        this.pendingCallbacks.put(10, profileResponseCallback);
        this.sender.getEventHandler().obtainMessage(24, 9, 0, (Object) checkOneNumberRequest).sendToTarget();
    }

    /**
     * Skips the busy check entirely, so it neither waits for nor claims the processing flag.
     */
    public final void requestFourth(final EsimInfoRequest esimInfoRequest, final ProfileResponseCallback profileResponseCallback) {
        this.pendingCallbacks.put(18, profileResponseCallback);
        this.sender.getEventHandler().obtainMessage(17, (Object) esimInfoRequest).sendToTarget();
    }

    public final void requestFifth(final InitRequest initRequest, final ProfileResponseCallback profileResponseCallback) {
        // Init does not fail when busy: it drops every waiting callback and cancels the session's
        // current flow, then proceeds, leaving processing set either way.
        if (this.isBusy()) {
            this.pendingCallbacks.clear();
            this.sender.cancelFlow();
        }
        this.pendingCallbacks.put(2, profileResponseCallback);
        this.sender.getEventHandler().obtainMessage(1, (Object) initRequest).sendToTarget();
    }

    /**
     * At most one broadcast is pending: for example, calls at 0 s and 2 s produce one broadcast at
     * 10 s carrying the first push type.
     */
    public final void sendPushIntent(final PushType pushType) {
        if (this.pushPending) {
            return;
        }
        this.pushPending = true;
        final Intent intent = new Intent("com.google.android.companion.odsa.push");
        intent.setPackage(this.context.getPackageName());
        intent.setFlags(268435456);
        intent.putExtra("pushType", pushType.getKind().name());
        // new Handler() binds to the calling thread's Looper, so callers need one; PushBroadcaster
        // runs there after 10000 ms.
        new Handler().postDelayed((Runnable) new PushBroadcaster(this, intent), 10000L);
    }

    public final void postFirstEvent(final String s, final String s2, final int n) {
        // The token manager is fetched on the caller's thread, but its work is queued on the ODSA
        // thread behind pending response messages.
        final PushTokenManager2 tokenManager = PushTokenManager2.getInstance(this.context);
        handler.post(
                () -> tokenManager.processEvent(s, s2, n)
        );
    }

    public final void postSecondEvent(final String s, final String s2, final int n) {
        final PushTokenManager2 tokenManager = PushTokenManager2.getInstance(this.context);
        handler.post(
                () -> tokenManager.processResult(s, s2, n)
        );
    }

    public final void requestSixth(final ProfileRefreshRequest profileRefreshRequest, final ProfileResponseCallback profileResponseCallback) {
        if (this.isBusy()) {
            final RefreshPushTokenResponse.Builder builder = RefreshPushTokenResponse.builder();
            builder.setResult(ResultCode.FAIL);
            builder.setResultCode(7000);
            profileResponseCallback.onResponse(builder.build());
            return;
        }
        this.pendingCallbacks.put(20, profileResponseCallback);
        this.sender.getEventHandler().obtainMessage(24, 19, 0, (Object) profileRefreshRequest).sendToTarget();
    }

    public final void requestSeventh(final StartSubscriptionRequest startSubscriptionRequest, final ProfileResponseCallback profileResponseCallback) {
        if (this.isBusy()) {
            final StartSubscriptionResponse.Builder builder = StartSubscriptionResponse.builder();
            builder.setResult(ResultCode.FAIL);
            builder.setResultCode(7000);
            profileResponseCallback.onResponse(builder.build());
            return;
        }
        this.pendingCallbacks.put(4, profileResponseCallback);
        this.sender.getEventHandler().obtainMessage(24, 3, 0, (Object) startSubscriptionRequest).sendToTarget();
    }

    @Override
    protected final void finalize() throws Throwable {
        this.handlerThread.quitSafely();
        super.finalize();
    }
}
