/*
 * JavaScript bridge that hands TS.43 v6 page callbacks to the owner's coroutine scope. Each acting
 * method logs its call at INFO, then launches a lambda built from the owner and the call's
 * arguments, and returns to the page at once. The handling runs later under the scope's context.
 * Only finishFlow(int) writes an argument into the log; activation codes and SM-DP+ values go only
 * to their lambdas.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class Ts43V6JsDispatcher implements Ts43V6JsInterface {
    final Ts43V6JsWebViewCallbackImpl owner;

    Ts43V6JsDispatcher(Ts43V6JsWebViewCallbackImpl owner) {
        this.owner = owner;
    }

    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void SelectionCompleted(String first, String second) {
    }

    /**
     * Takes no data from the page; logs and launches the delete-token lambda.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void deleteToken() {
        String[] logTags = Ts43V6JsWebViewCallbackImpl.getLogTags();
        // isLoggable is checked first, so chunking is skipped when INFO is off.
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            // Chunks fit the prefix, one space and the tag within 4064 characters; a 12-character
            // prefix with a 20-character tag gives 4064 - 12 - 1 - 20 = 4031-character chunks.
            for (String str : StringsKt.chunked("deleteToken", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43V6JsWebViewCallbackImpl ts43V6JsWebViewCallbackImpl = this.owner;
        // The empty context adds nothing, so the lambda runs with the owner's scope context, and
        // the dropped Job leaves no handle to cancel it here.
        kotlinx.coroutines.BuildersKt.launch(Ts43V6JsWebViewCallbackImpl.getCoroutineScope(ts43V6JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43V6JsWebViewDeleteTokenLambda(ts43V6JsWebViewCallbackImpl));
    }

    /**
     * Logs and launches the dismiss lambda; carries no data.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void dismissFlow() {
        String[] logTags = Ts43V6JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("dismissFlow", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43V6JsWebViewCallbackImpl ts43V6JsWebViewCallbackImpl = this.owner;
        kotlinx.coroutines.BuildersKt.launch(Ts43V6JsWebViewCallbackImpl.getCoroutineScope(ts43V6JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43V6JsWebViewDismissFlowLambda(ts43V6JsWebViewCallbackImpl));
    }

    /**
     * The no-argument overload launches Ts43V6JsWebViewFinishFlowLambda, while finishFlow(int)
     * launches FinishFlowLambda with the code, so the two overloads reach different handlers.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void finishFlow() {
        String[] logTags = Ts43V6JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("finishFlow", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43V6JsWebViewCallbackImpl ts43V6JsWebViewCallbackImpl = this.owner;
        kotlinx.coroutines.BuildersKt.launch(Ts43V6JsWebViewCallbackImpl.getCoroutineScope(ts43V6JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43V6JsWebViewFinishFlowLambda(ts43V6JsWebViewCallbackImpl));
    }

    /**
     * The activation code goes to the lambda only, never into the log.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void profileReadyWithActivationCode(String activationCode) {
        String[] logTags = Ts43V6JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("profileAvailableWithActivationCode", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43V6JsWebViewCallbackImpl ts43V6JsWebViewCallbackImpl = this.owner;
        // The activation code is passed before the owner, matching the lambda's constructor order.
        kotlinx.coroutines.BuildersKt.launch(Ts43V6JsWebViewCallbackImpl.getCoroutineScope(ts43V6JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivationCodeReadyLambda(activationCode, ts43V6JsWebViewCallbackImpl));
    }

    /**
     * Neither string is logged; both are forwarded.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void profileReadyWithDefaultSmdp(String first, String second) {
        String[] logTags = Ts43V6JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("profileAvailableWithDefaultSmdp", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43V6JsWebViewCallbackImpl ts43V6JsWebViewCallbackImpl = this.owner;
        // Arguments are ordered first, owner, second, so the owner sits between the two page
        // values.
        kotlinx.coroutines.BuildersKt.launch(Ts43V6JsWebViewCallbackImpl.getCoroutineScope(ts43V6JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DefaultSmdpReadyLambda(first, ts43V6JsWebViewCallbackImpl, second));
    }

    /**
     * The only callback here whose argument reaches the log: for example, code 2 logs "finishFlow
     * 2" before the code is forwarded.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
    @JavascriptInterface
    public final void finishFlow(int code) {
        String[] logTags = Ts43V6JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            // The code is appended before chunking, so a long prefix and tag shrink the chunk size
            // but never drop the code.
            Iterator it = StringsKt.chunked("finishFlow " + code, ((4064 - logTags[1].length()) - 1) - logTags[0].length()).iterator();
            while (it.hasNext()) {
                Log.i(logTags[0], logTags[1] + " " + ((String) it.next()));
            }
        }
        Ts43V6JsWebViewCallbackImpl ts43V6JsWebViewCallbackImpl = this.owner;
        // The code is handed to FinishFlowLambda together with the owner.
        kotlinx.coroutines.BuildersKt.launch(Ts43V6JsWebViewCallbackImpl.getCoroutineScope(ts43V6JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FinishFlowLambda(code, ts43V6JsWebViewCallbackImpl));
    }
}
