package proxy

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.wear_companion.ServiceStarter
import com.google.android.libraries.wear.companion.proxy.service.ProxyService

/** Starts the [ProxyService]. */
class ProxyServiceStarter {

    /** Starts the [ProxyService]. */
    fun start(context: Context) {
        ServiceStarter().tryStartService(context, Intent(context, ProxyService::class.java))
    }

    /** Starts the [ProxyService], passing whether setup is active. */
    fun start(context: Context, setupActive: Boolean) {
        // Unlike start(context), this sets the SETUP_ACTIVE extra; with the other overload the
        // extra is absent rather than false.
        ServiceStarter().tryStartService(
            context,
            Intent(context, ProxyService::class.java).apply { putExtra("SETUP_ACTIVE", setupActive) },
        )
    }
}
