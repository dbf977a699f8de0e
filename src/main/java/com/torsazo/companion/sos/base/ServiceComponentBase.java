package com.torsazo.companion.sos.base;

import com.torsazo.companion.aw.fcm.MyFirebaseMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The app graph's service component: injects the app's Hilt services. */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent {

    public abstract void injectMyFirebaseMessagingService(MyFirebaseMessagingService service);
}
