/*
 * Access to active status bar notifications, one at a time by string or all at once, plus
 * cancelling one and requesting or reading listener hints; the changing calls report through
 * SuccessOrFailure.
 */
package com.google.android.gms.internal.wear_companion;

import android.service.notification.StatusBarNotification;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;

public interface NotificationLookup {
    StatusBarNotification getActiveNotification(String str);

    StatusBarNotification[] getActiveNotifications();

    SuccessOrFailure cancelNotification(String str);

    SuccessOrFailure requestListenerHints(int i);

    Integer getCurrentListenerHints();
}
