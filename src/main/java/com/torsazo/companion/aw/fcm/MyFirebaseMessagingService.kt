package com.torsazo.companion.aw.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.torsazo.companion.sos.base.ServiceComponentBase
import dagger.hilt.android.internal.managers.ServiceComponentManager
import push.PushApiHelper

/** The app's FCM service: a renewed push token is registered with the push server. */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /** Set by [MyFirebaseMessagingServiceInjector] in onCreate, from the app's graph. */
    lateinit var pushManager: PushApiHelper

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceComponentBase).injectMyFirebaseMessagingService(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushManager.uploadToken(token)
    }
}
