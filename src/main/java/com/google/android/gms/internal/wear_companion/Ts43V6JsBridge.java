/*
 * JavaScript bridge for the TS.43 v6 page in which dismissFlow is the one call with an effect: it
 * logs at INFO and launches the owner's dismiss lambda in the owner's coroutine scope.
 * SelectionCompleted, deleteToken, both finishFlow overloads and the two profile-ready calls only
 * log a WARN that they are unsupported. None of those callbacks logs or keeps its arguments.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface;

import kotlin.text.StringsKt;

public final class Ts43V6JsBridge implements Ts43V6JsInterface {
    final Ts43V6DismissOnlyCallbackImpl owner;

    Ts43V6JsBridge(Ts43V6DismissOnlyCallbackImpl owner) {
        this.owner = owner;
    }

    /**
     * Logs only; both selection strings are dropped.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void SelectionCompleted(String first, String second) {
        String[] logTags = Ts43V6DismissOnlyCallbackImpl.getLogTags();
        // isLoggable is checked first, so nothing is chunked when WARN is off for the tag.
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            // The chunk size leaves room for the prefix, one space and the tag; a 12-character
            // prefix with a 20-character tag gives 4031-character chunks.
            for (String str : StringsKt.chunked("SelectionCompleted callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * Logs only; no token action is launched.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void deleteToken() {
        String[] logTags = Ts43V6DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("deleteToken callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * Logged at INFO instead of WARN because it is the callback that acts.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void dismissFlow() {
        String[] logTags = Ts43V6DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("dismissFlow", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43V6DismissOnlyCallbackImpl ts43V6DismissOnlyCallbackImpl = this.owner;
        // launch returns immediately, so the page is not blocked while the dismiss lambda runs in
        // the owner's scope; the Job is not kept.
        kotlinx.coroutines.BuildersKt.launch(Ts43V6DismissOnlyCallbackImpl.getCoroutineScope(ts43V6DismissOnlyCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43V6DismissOnlyDismissFlowLambda(ts43V6DismissOnlyCallbackImpl));
    }

    /**
     * Logs the same text as finishFlow(int), so the log cannot tell the two overloads apart.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void finishFlow() {
        String[] logTags = Ts43V6DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("finishFlow callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * Logs only; the activation code is neither logged nor stored.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void profileReadyWithActivationCode(String activationCode) {
        String[] logTags = Ts43V6DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("profileReadyWithActivationCode callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * Logs only; both strings are dropped.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void profileReadyWithDefaultSmdp(String first, String second) {
        String[] logTags = Ts43V6DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("profileReadyWithDefaultSmdp callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }

    /**
     * The code argument is not included in the WARN text.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void finishFlow(int code) {
        String[] logTags = Ts43V6DismissOnlyCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (String str : StringsKt.chunked("finishFlow callback not supported.", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.w(logTags[0], logTags[1] + " " + str);
            }
        }
    }
}
