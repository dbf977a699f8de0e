package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity

/**
 * Gives SDK features an activity to start system dialogs from: [setCallback] opens the
 * [InvisibleActivity], which hands itself back through [attach]; the callback then registers its
 * result launchers on that activity, launches them, and finishes the activity when done.
 */
class InvisibleActivityProvider(private val context: Context) : ActivityRegistrar {
    private var pendingCallback: ActivityResultRegistrar? = null

    override fun setCallback(activityResultRegistrar: ActivityResultRegistrar) {
        pendingCallback = activityResultRegistrar
        context.startActivity(
            Intent(context, InvisibleActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** An activity opened with no callback waiting has nothing to do and closes at once. */
    override fun attach(componentActivity: ComponentActivity) {
        val callback = pendingCallback
        pendingCallback = null
        if (callback == null) {
            componentActivity.finish()
            return
        }
        callback.registerWith(componentActivity, componentActivity.activityResultRegistry)
    }
}
