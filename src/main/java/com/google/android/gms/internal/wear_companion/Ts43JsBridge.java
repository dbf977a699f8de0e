/*
 * JavaScript bridge for a TS.43 web page in which only userAbort has an effect: it logs at INFO
 * and launches the owner's abort lambda in the owner's coroutine scope. The other four callbacks
 * log a WARN that they are unsupported and do nothing with their arguments. Each message is split
 * so that the prefix, a space and one chunk fit within the computed length.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface;

import kotlin.text.StringsKt;

public final class Ts43JsBridge implements Ts43JsInterface {
    final Ts43DismissOnlyCallbackImpl owner;

    Ts43JsBridge(Ts43DismissOnlyCallbackImpl owner) {
        this.owner = owner;
    }

    /**
     * Logs only; the code argument is not logged or forwarded.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void finish(int code) {
        String[] logTags = Ts43DismissOnlyCallbackImpl.getLogTags();
        // isLoggable is checked first, so nothing is chunked or concatenated when WARN is off for
        // the tag.
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            // The chunk size subtracts the prefix logTags[1], the joining space and the tag
            // logTags[0]; for example, a 12-character prefix and a 20-character tag give chunks of
            // 4064 - 12 - 1 - 20 = 4031 characters.
            for (String str : StringsKt.chunked("finish callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * Logs only; the error text never reaches the log.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void finishWithError(String error) {
        String[] logTags = Ts43DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("finishWithError callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * Logs only; the activation code is neither logged nor stored.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void profileAvailableWithActivationCode(String activationCode) {
        String[] logTags = Ts43DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("profileAvailableWithActivationCode callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * Logs only; both strings are dropped.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void profileAvailableWithDefaultSmdp(String first, String second) {
        String[] logTags = Ts43DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("profileAvailableWithDefaultSmdp callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void userAbort() {
        String[] logTags = Ts43DismissOnlyCallbackImpl.getLogTags();
        // This is the one callback logged at INFO rather than WARN, since it is the one that acts.
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("userAbort", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43DismissOnlyCallbackImpl ts43DismissOnlyCallbackImpl = this.owner;
        // launch returns at once, so the JavaScript call is not held while the abort runs. The
        // empty context leaves dispatcher and job to the owner's scope, and the returned Job is
        // not kept.
        kotlinx.coroutines.BuildersKt.launch(Ts43DismissOnlyCallbackImpl.getCoroutineScope(ts43DismissOnlyCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43DismissOnlyUserAbortLambda(ts43DismissOnlyCallbackImpl));
    }
}
