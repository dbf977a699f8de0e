/*
 * Assigns MyFirebaseMessagingService's pushManager from outside the class, so the component can
 * fill it in onCreate before onNewToken reads it.
 */
package com.torsazo.companion.aw.fcm;

import push.PushApiHelper;

/** Members injector of {@link MyFirebaseMessagingService}. */
public final class MyFirebaseMessagingServiceInjector {
    private MyFirebaseMessagingServiceInjector() {
    }

    public static void injectPushManager(MyFirebaseMessagingService instance, PushApiHelper pushManager) {
        instance.pushManager = pushManager;
    }
}
