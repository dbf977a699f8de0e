/*
 * Implements CallController over TelecomManager. onStart accepts the ringing call and onStop ends
 * it, each by looking up a TelecomManager method by name through reflection and invoking it.
 * onDestroy hands silenceRinger to a coroutine scope on the main dispatcher. Reflection failures
 * are logged at error level and not rethrown.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.telecom.TelecomManager
import android.util.Log
import app.call.CallController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@TargetApi(23)
class Telephony23(internal val telephonyClient: AwaitableCallback,
                  private val telecomManager: TelecomManager,
                  private val mainCoroutineDispatcher: MainDispatcherHolder) : CallController {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later onDestroy
     * launches can still run.
     */
    private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher + SupervisorJob())

    // Log messages are split into chunks that fit within the logcat line limit.
    override fun onStart() {
        val tag = Telephony23Tags.getLogTag()
        // The loggable check uses DEBUG on user builds and INFO otherwise, but the message is
        // always written with Log.d.
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Chunk length is 4064 minus the tag length, so a 20-character tag gives chunks of at
            // most 4044 characters and this message fits in one.
            for (chunk in "acceptRingingCall".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        try {
            // getMethod resolves the public method by name at runtime; if it is absent,
            // NoSuchMethodException is thrown and the catch below logs it.
            val method =
                TelecomManager::class.java.getMethod("acceptRingingCall");
            method.invoke(telecomManager);
            val successTag = Telephony23Tags.getLogTag()
            if (Log.isLoggable(successTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (chunk in "Accept call success".chunked(4064 - successTag.length)) {
                    Log.d(successTag, chunk)
                }
            }
        } catch (e: Exception) {
            // Every exception, reflective ones included, is logged with its stack trace and
            // swallowed, so onStart returns normally.
            val errorTag = Telephony23Tags.getLogTag()
            if (Log.isLoggable(errorTag, Log.ERROR)) {
                for (chunk in "acceptRingingCall: exception during processing".chunked(4064 - errorTag.length)) {
                    Log.e(errorTag, chunk, e)
                }
            }
        }
    }

    override fun onStop() {
        try {
            val method =
                TelecomManager::class.java.getMethod("endCall");
            method.invoke(telecomManager);
            val tag = Telephony23Tags.getLogTag()
            if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (chunk in "endCall success".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
        } catch (e: Exception) {
            val tag = Telephony23Tags.getLogTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in "endCall: exception during processing".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk, e)
                }
            }
        }
    }

    override fun onDestroy() {
        val tag = Telephony23Tags.getLogTag()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "silenceRinger".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // The launch returns at once, so onDestroy finishes before silenceRinger runs on the main
        // dispatcher.
        scope.launch {
            silenceRinger(this@Telephony23)
        }
    }
}
