package pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torsazo.companion.base.payment.PayRequestParams

/**
 * Stand-in for the payment service (Google Play billing and the vendor's payment page): there is
 * no payment provider on this machine, so every payment answers unpaid and the callback hears a
 * failure. The callback is dropped when its owner is destroyed.
 */
class PayManager private constructor() {

    private var callback: PayResultCallback? = null

    fun setPayResultCallback(owner: LifecycleOwner, callback: PayResultCallback) {
        this.callback = callback
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && this.callback === callback) {
                this.callback = null
            }
        })
    }

    fun startPay(params: PayRequestParams) {
        callback?.onPayFail("Payment is not available")
    }

    companion object {
        @JvmStatic
        val instance = PayManager()
    }
}
