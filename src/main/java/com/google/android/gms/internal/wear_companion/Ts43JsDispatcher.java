/*
 * JavaScript bridge that hands every TS.43 web page callback to its owner. Each method logs its
 * call at INFO, then launches a matching lambda in the owner's coroutine scope, passing along the
 * call's arguments. Control returns to the page right away, and the handling runs later under
 * whatever context that scope provides. Only finish and finishWithError put their argument into
 * the log; the profile calls and userAbort log just the callback name.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class Ts43JsDispatcher implements Ts43JsInterface {
    final Ts43JsWebViewCallbackImpl owner;

    Ts43JsDispatcher(Ts43JsWebViewCallbackImpl owner) {
        this.owner = owner;
    }

    /**
     * Logs the code as "finish <code>" and passes it to the finish lambda; for example, code 0
     * logs "finish 0".
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void finish(int code) {
        String[] logTags = Ts43JsWebViewCallbackImpl.getLogTags();
        // isLoggable is checked first, so the string concatenation and chunking are skipped when
        // INFO is off.
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            // Each chunk is sized so the prefix, one space and the chunk fit the budget: with a
            // 12-character prefix and a 20-character tag, chunks are 4064 - 12 - 1 - 20 = 4031
            // characters.
            Iterator it = StringsKt.chunked("finish " + code, ((4064 - logTags[1].length()) - 1) - logTags[0].length()).iterator();
            while (it.hasNext()) {
                Log.i(logTags[0], logTags[1] + " " + ((String) it.next()));
            }
        }
        Ts43JsWebViewCallbackImpl ts43JsWebViewCallbackImpl = this.owner;
        // EmptyCoroutineContext adds nothing to the scope's context, and the Job from launch is
        // dropped, so this call cannot observe or cancel the handling.
        kotlinx.coroutines.BuildersKt.launch(Ts43JsWebViewCallbackImpl.getCoroutineScope(ts43JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43JsWebViewFinishLambda(code, ts43JsWebViewCallbackImpl));
    }

    /**
     * The error text appears in the log inside parentheses; a null error becomes "finishWithError
     * (null)" through string concatenation and is still forwarded.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void finishWithError(String error) {
        String[] logTags = Ts43JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            Iterator it = StringsKt.chunked("finishWithError (" + error + ")", ((4064 - logTags[1].length()) - 1) - logTags[0].length()).iterator();
            while (it.hasNext()) {
                Log.i(logTags[0], logTags[1] + " " + ((String) it.next()));
            }
        }
        Ts43JsWebViewCallbackImpl ts43JsWebViewCallbackImpl = this.owner;
        // The lambda takes the owner first and then the error string.
        kotlinx.coroutines.BuildersKt.launch(Ts43JsWebViewCallbackImpl.getCoroutineScope(ts43JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43JsWebViewFinishWithErrorLambda(ts43JsWebViewCallbackImpl, error));
    }

    /**
     * The activation code goes only to the lambda, not into the log.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void profileAvailableWithActivationCode(String activationCode) {
        String[] logTags = Ts43JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("profileAvailableWithActivationCode", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43JsWebViewCallbackImpl ts43JsWebViewCallbackImpl = this.owner;
        // The lambda receives the activation code before the owner, matching its constructor
        // order.
        kotlinx.coroutines.BuildersKt.launch(Ts43JsWebViewCallbackImpl.getCoroutineScope(ts43JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43JsWebViewActivationCodeLambda(activationCode, ts43JsWebViewCallbackImpl));
    }

    /**
     * Neither string is logged; both are forwarded.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void profileAvailableWithDefaultSmdp(String first, String second) {
        String[] logTags = Ts43JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("profileAvailableWithDefaultSmdp", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43JsWebViewCallbackImpl ts43JsWebViewCallbackImpl = this.owner;
        // Arguments are passed as first, owner, second, so the owner sits between the two page
        // values in the lambda's constructor.
        kotlinx.coroutines.BuildersKt.launch(Ts43JsWebViewCallbackImpl.getCoroutineScope(ts43JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43JsWebViewDefaultSmdpLambda(first, ts43JsWebViewCallbackImpl, second));
    }

    /**
     * Carries no data from the page; it only logs and launches the abort lambda.
     */
    @Override // com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
    @JavascriptInterface
    public final void userAbort() {
        String[] logTags = Ts43JsWebViewCallbackImpl.getLogTags();
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (String str : StringsKt.chunked("userAbort", ((4064 - logTags[1].length()) - 1) - logTags[0].length())) {
                Log.i(logTags[0], logTags[1] + " " + str);
            }
        }
        Ts43JsWebViewCallbackImpl ts43JsWebViewCallbackImpl = this.owner;
        // Like the other callbacks, this runs asynchronously; a page that calls userAbort and then
        // finish can see both lambdas launched in the owner's scope.
        kotlinx.coroutines.BuildersKt.launch(Ts43JsWebViewCallbackImpl.getCoroutineScope(ts43JsWebViewCallbackImpl), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Ts43JsWebViewUserAbortLambda(ts43JsWebViewCallbackImpl));
    }
}
