/*
 * Listens for SMS broadcasts with an sms data URI on localhost at a fixed port. It forwards the
 * text of data messages to a handler as message 54. Plain SMS broadcasts can pass the filter but
 * are ignored, and a NullPointerException while reading a message sends message 56 instead.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.nio.charset.Charset;

public class SmsReceiver extends BroadcastReceiver {
    private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static final String ACTION_DATA_SMS_RECEIVED =
            "android.intent.action.DATA_SMS_RECEIVED";
    private static final String SMS_PORT = "37273";
    private IntentFilter intentFilter = null;
    private Handler handler = null;

    public SmsReceiver(Handler handler) {
        OdsaLog.d("SmsReceiver");
        this.handler = handler;
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DATA_SMS_RECEIVED);
        intentFilter.addAction(ACTION_SMS_RECEIVED);
        // Once a scheme and authority are added, the filter requires a matching data URI, so
        // intents without one are not delivered.
        intentFilter.addDataScheme("sms");
        intentFilter.addDataAuthority("localhost", SMS_PORT);
    }

    /**
     * Only the first message in the array is read; any further ones are ignored. Nothing is sent
     * when the array or its first entry is null.
     */
    private void handleDataSms(Intent intent) {
        String text = null;
        SmsMessage messages[] = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages != null) {
            SmsMessage message = messages[0];
            if (message != null) {
                text = message.getDisplayMessageBody();
                // Without a display body, the raw user data bytes are decoded as UTF-16. Null user
                // data throws NullPointerException, which onReceive turns into message 56.
                if (text == null) {
                    text = new String(message.getUserData(), Charset.forName("UTF-16"));
                }
                handler.obtainMessage(54, text).sendToTarget();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_DATA_SMS_RECEIVED.equals(intent.getAction())) {
            try {
                handleDataSms(intent);
            } catch (NullPointerException e) {
                OdsaLog.d("SmsReceiver - OnReceive Fail : " + e.getMessage());
                handler.sendEmptyMessage(56);
            }
        } else if (ACTION_SMS_RECEIVED.equals(intent.getAction())) {
            // Plain SMS broadcasts are not handled.
        }
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }
}
