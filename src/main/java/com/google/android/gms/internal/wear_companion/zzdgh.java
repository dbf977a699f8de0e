/*
 * Declares a notification handler interface that extends NotificationHandlerBase and zzcbk.
 * Attaching or detaching a NotificationHandler returns an Observable of an Optional handler, and
 * offloading state is exposed as a Boolean StateFlow. Refreshing active notifications reports
 * SuccessOrFailure, and state can be dumped to a PrintWriter.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.common.base.Optional;
import core.Observable;
import core.StateFlow;
import notification.NotificationHandler;
import notification.NotificationHandlerBase;
import notification.ParsedNotification;

import java.io.PrintWriter;

public interface zzdgh extends NotificationHandlerBase, zzcbk {

    boolean zzf();


    Observable<Optional<NotificationHandler>> attachHandler(NotificationHandler notificationHandler);

    Observable<Optional<NotificationHandler>> detachHandler();

    StateFlow<Boolean> isOffloading();

    @Override
    void dump(PrintWriter printWriter, String[] strArr) throws InterruptedException;

    void zze(ParsedNotification parsedNotification);

    Observable<SuccessOrFailure> refreshActiveNotifications();

    @Override
    String getDumpableName();
}
