/*
 * Delivers the push intent queued by OdsaManager.sendPushIntent once its delay expires, then
 * reopens the manager for the next push.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

final class PushBroadcaster implements Runnable {
    final Intent intent;
    final OdsaManager manager;

    PushBroadcaster(final OdsaManager manager, final Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Send an explicit copy to every matching receiver, then the original intent.
        final List<ResolveInfo> receivers = this.manager.context.getPackageManager().queryBroadcastReceivers(this.intent, 0);
        final ArrayList<Intent> list = new ArrayList<Intent>();
        if (receivers != null) {
            for (int i = 0; i < receivers.size(); i++) {
                final ActivityInfo activityInfo = receivers.get(i).activityInfo;
                // The copy keeps the action, package, flags and extras; the component turns it
                // into an explicit intent for that receiver.
                list.add(new Intent(this.intent).setComponent(new ComponentName(activityInfo.packageName, activityInfo.name)));
            }
        }
        for (final Intent target : list) {
            this.manager.context.sendBroadcast(target);
        }
        this.manager.context.sendBroadcast(this.intent);
        // Cleared only after every send, so sendPushIntent calls before this point are dropped and
        // later ones schedule a new broadcast.
        this.manager.pushPending = false;
    }
}
