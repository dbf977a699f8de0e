/*
 * Declares two boolean checks, zza and zzb, each taking a StatusBarNotification together with its
 * NotificationChannel.
 */
package com.google.android.gms.internal.wear_companion;

import android.app.NotificationChannel;
import android.service.notification.StatusBarNotification;

public interface NotificationImportanceModel {

    boolean zza(StatusBarNotification sbn, NotificationChannel channel);

    boolean zzb(StatusBarNotification sbn, NotificationChannel channel);

}
