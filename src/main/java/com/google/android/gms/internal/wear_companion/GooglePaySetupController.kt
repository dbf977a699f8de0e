/*
 * Backs the pay setup UI. It picks the wallet or pay icon and label from the PayClient product
 * name, reports whether pay is available for a watch, and runs the setup intent request.
 * Availability and setup results go into a StateStore that is returned as an Observable through
 * toSingle. Availability needs a known watch with at least one Google account and a successful
 * prefetch request. Setup failures are mapped to GooglePayApi error codes.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.UnsupportedApiCallException
import com.google.android.gms.pay.PayClient
import com.google.android.libraries.wear.companion.pay.GooglePayApi
import com.google.android.libraries.wear.companion.watch.WatchApi
import googlepay.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactive.Observable
import result.Result2

class GooglePaySetupController(private val context: Context, internal val googlePayController: GooglePayController, private val payClient: PayClient, private val watchApi: WatchApi, private val mainCoroutineDispatcher: MainDispatcherHolder) {
    fun getIcon(): Drawable {
        val icon = if (isGoogleWallet()) R.drawable.ic_google_wallet else R.drawable.ic_google_pay
        return context.getDrawable(icon)!!
    }

    fun getLabel(): String {
        val label = if (isGoogleWallet()) R.string.google_wallet_label else R.string.google_pay_label
        return context.getString(label)
    }

    fun isGooglePayAvailable(peerId: String): Observable<Boolean> {
        val result = StateStore<Boolean>(null)
        val watch = watchApi.getWatchByPeerId(peerId)
        // An unknown peer resolves to false at once, without calling the pay client.
        if (watch == null) {
            result.setValue(false)
        } else {
            // A null or empty account list counts as having no accounts, and each emitted account
            // list evaluates availability again.
            watch.googleAccountsModel.googleAccounts.map { accounts -> accounts?.isNotEmpty() == true }
                .toFlow()
                .onEach { hasAccounts ->
                    if (hasAccounts) {
                        // Uses the same prefetch action as the step listener, so the provider's
                        // per-peer cache can return a task that was already started there.
                        result.setValue(zzapq.zzb(googlePayController.getPrefetchIntent(peerId)).isSuccess)
                    } else {
                        result.setValue(false)
                    }
                }
                .launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
        }
        return result.toSingle()
    }

    fun isGoogleWallet(): Boolean {
        return payClient.getProductName() == PayClient.ProductName.GOOGLE_WALLET
    }

    fun preparePaySetup(peerId: String) {
        // Starts the setup request and drops the Task, so a later startPaySetup for this peer can
        // get the cached task back while it is pending or successful.
        googlePayController.getSetupIntent(peerId)
    }

    fun startPaySetup(peerId: String): Observable<Result2<Unit, GooglePayApi.ErrorCode>> {
        val result = StateStore<Result2<Unit, GooglePayApi.ErrorCode>>(null)
        // Success carries no payload, and any failure goes through onSetupError to become an error
        // code.
        googlePayController.getSetupIntent(peerId).addOnSuccessListener { result.setValue(Result2.success(Unit)) }.addOnFailureListener { e -> onSetupError(result, e) }
        return result.toSingle()
    }

    private fun onSetupError(result: StateStore<Result2<Unit, GooglePayApi.ErrorCode>>, e: Exception) {
        val tag = GooglePayLog.tag
        if (Log.isLoggable(tag, Log.ERROR)) {
            // Long log lines are split so each chunk fits the logcat line limit.
            for (chunk in "An error occurred while setting up GPay.".chunked(4064 - tag.length)) {
                Log.e(tag, chunk, e)
            }
        }
        // UnsupportedApiCallException is checked first. For example, an ApiException with status
        // code 4 gives NO_VALID_ACCOUNT_ERROR, while status 8 or any other exception gives
        // GENERIC_ERROR.
        val errorCode = when (e) {
            is UnsupportedApiCallException -> {
                GooglePayApi.ErrorCode.UNSUPPORTED_API_ERROR
            }

            is ApiException -> {
                when (e.status.statusCode) {
                    4 -> {
                        // account error
                        GooglePayApi.ErrorCode.NO_VALID_ACCOUNT_ERROR
                    }

                    else -> {
                        GooglePayApi.ErrorCode.GENERIC_ERROR
                    }
                }
            }

            else -> {
                GooglePayApi.ErrorCode.GENERIC_ERROR
            }
        }
        result.setValue(Result2.failure(errorCode))
    }
}
