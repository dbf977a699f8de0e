/*
 * Android subscription-change listener that logs the event and then makes its EsimModel recompute
 * state. It first feeds the current installed-profiles value in as the active subscriptions, then
 * recomputes the enabled profile. Both steps go through static EsimModel methods that take the
 * owner explicitly.
 */
package com.google.android.gms.internal.wear_companion;

import android.telephony.SubscriptionManager;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class SubscriptionsChangedListener extends SubscriptionManager.OnSubscriptionsChangedListener {
    final EsimModel owner;

    SubscriptionsChangedListener(EsimModel esimModel) {
        this.owner = esimModel;
    }

    @Override // android.telephony.SubscriptionManager.OnSubscriptionsChangedListener
    public final void onSubscriptionsChanged() {
        String[] logTags = EsimModel.getEsimLogTags();
        String tag = logTags[0];
        // The level checked is DEBUG on user builds and INFO on others; the write below uses Log.d
        // either way.
        boolean logWrite = Log.isLoggable(tag, LogTagUtilsKt.isUserBuild() ? Log.DEBUG : Log.INFO);
        String logMessage = "Subscriptions changed. Refresh latest active subscriptions";
        if (logWrite) {
            // Split the message so that every logged line stays within the logcat line limit
            int maxLength = 4064 - logTags[1].length() - 1 - logTags[0].length();
            Iterator it = ((List<String>) StringsKt.chunked(logMessage, maxLength)).iterator();
            while (it.hasNext()) {
                String chunk = (String) it.next();
                String formatted = logTags[1] + " " + chunk;
                Log.d(logTags[0], formatted);
            }
        }
        // Active subscriptions are refreshed before the enabled profile is recomputed. The
        // installed-profiles value is cast to List without a check.
        EsimModel.onActiveSubscriptionsChanged(this.owner, (List) this.owner.getInstalledProfiles().getCurrentValue());
        EsimModel.onEnabledProfileChanged(this.owner, EsimModel.getEnabledProfile(this.owner));
    }
}
