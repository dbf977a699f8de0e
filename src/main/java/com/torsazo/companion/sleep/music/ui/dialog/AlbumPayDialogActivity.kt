/*
 * Shows a single album for sale in a dialog-styled activity and runs its purchase. The price
 * button sets selectedIndex to 1, stores the amount, shows a loading dialog and asks
 * GooglePayViewModel for an order. The payOrder observer hands that order to PayManager, whose
 * callback either finishes at once or, for code 3, submits the purchase so payResult can confirm
 * it. The VIP button sets selectedIndex to 2 and opens VipPayBrowserActivity for a result. Every
 * success path ends with RESULT_OK and finish(), but only an album purchase also logs pay_succ and
 * broadcasts action_album_pay.
 */
package com.torsazo.companion.sleep.music.ui.dialog

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.torsazo.companion.base.payment.PayRequestParams
import com.torsazo.companion.base.settings.AppSettings
import com.torsazo.companion.sleep.music.R
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean
import com.torsazo.companion.sleep.music.databinding.DialogAlbumPayBinding
import com.torsazo.companion.sleep.music.ui.VipPayBrowserActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pay.PayManager
import pay.PayResult
import pay.PayResultCallback
import app.notifications.DensityUtils
import app.notifications.ToastUtil
import viewbinding.viewBinding
import sleep.music.viewmodel.GooglePayViewModel

class AlbumPayDialogActivity : AppCompatActivity() {

    private val binding: DialogAlbumPayBinding by viewBinding(DialogAlbumPayBinding::inflate)
    /**
     * Assigned in onCreate from the intent extra. If the extra is missing, onCreate returns before
     * initView, so nothing reads this field and no listeners are bound.
     */
    private lateinit var mAlbumPayInfoBean: AlbumPayInfoBean
    private val viewModel: GooglePayViewModel by viewModels()
    private var loadingDialog: AlertDialog? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val payLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPayResult(result)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, albumPayInfoBean: AlbumPayInfoBean) {
            val intent = Intent(context, AlbumPayDialogActivity::class.java)
            intent.putExtra("key_album_pay_info", albumPayInfoBean)
            // NEW_TASK lets start() be called with a non-Activity context, such as the application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window spans the full width and only as much height as the content needs, giving the
        // activity its dialog shape.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mAlbumPayInfoBean = intent.getParcelableExtra<AlbumPayInfoBean>("key_album_pay_info") ?: return
        initView()
    }

    private fun initView() {
        setFinishOnTouchOutside(true)
        // The loading dialog is hidden on every emission, including a null one, so a failed order
        // does not leave the spinner stuck.
        viewModel.payOrder.observe(this) { orderResult ->
            hideLoading()
            if (orderResult == null) {
                return@observe
            }
            val params = PayRequestParams()
            // Overseas orders go through the store with the order number and the album's Google
            // product id as a one-time "inapp" item. Other orders pass only the server-provided
            // URL.
            if (AppSettings.isOversea()) {
                params.orderNo = orderResult.order.orderNo
                params.productId = mAlbumPayInfoBean.googleProductId
                params.productType = "inapp"
            } else {
                params.mammonUrl = orderResult.mammonUrl
            }
            PayManager.instance.startPay(params)
        }
        viewModel.payResult.observe(this) { orderStatus ->
            if (orderStatus == null) {
                return@observe
            }
            // status 2 means the order has been paid
            if (orderStatus.status == 2) {
                ToastUtil.showToast(R.string.pay_success)
                // This path is reached after submitGooglePay, once the server reports the order as
                // paid.
                finishWithPaySuccess()
            } else {
                ToastUtil.showToast(R.string.pay_failed)
            }
        }

        val gradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The large radius rounds the button ends into a pill shape behind the five-stop
            // diagonal gold gradient.
            cornerRadius = DensityUtils.dp(100f).toFloat()
            orientation = GradientDrawable.Orientation.TL_BR
            colors = intArrayOf(
                Color.parseColor("#FFDA7C"),
                Color.parseColor("#FFC631"),
                Color.parseColor("#FFE39B"),
                Color.parseColor("#FFC531"),
                Color.parseColor("#F4B71A")
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
        binding.vipButton.background = gradientDrawable
        Glide.with(this)
            .load(mAlbumPayInfoBean.imageUrl)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(DensityUtils.dp(8f)))
            )
            .into(binding.albumImage)
        binding.albumNameText.text = mAlbumPayInfoBean.getLocalizedAlbumName()
        if (AppSettings.isOversea()) {
            // In "$${...}" the first $ is a literal currency sign, and the second opens the
            // template that inserts the price format string.
            binding.actionButton.text =
                String.format("$${getString(R.string.price_format)}", mAlbumPayInfoBean.priceUsd)
        } else {
            binding.actionButton.text =
                String.format("¥${getString(R.string.price_format)}", mAlbumPayInfoBean.priceCny)
        }

        binding.actionButton.setOnClickListener {
            onOpenMusicClick(it)
        }

        binding.vipButton.setOnClickListener {
            onVipClick(it)
        }

        // The callback is registered with this activity as its owner, so purchase outcomes started
        // from payOrder come back here.
        PayManager.instance.setPayResultCallback(this, object : PayResultCallback {
            override fun onPaySuccess(payResultParams: PayResult) {
                // code 3: an in-app purchase that still has to be submitted for verification
                if (payResultParams.code == 3) {
                    // The purchase token goes to the view model, whose verification outcome
                    // arrives later through the payResult observer.
                    viewModel.submitGooglePay(
                        payResultParams.orderNo,
                        payResultParams.purchaseToken,
                        payResultParams.productId
                    )
                } else {
                    ToastUtil.showToast(R.string.pay_success)
                    finishWithPaySuccess()
                }
            }

            override fun onPayFail(message: String?) {
                ToastUtil.showToast(message)
            }

            override fun onPayCancel() {
                ToastUtil.showToast(R.string.pay_cancelled)
            }
        })
    }

    private fun showLoading(message: String) {
        // Any existing dialog is closed first, so repeated taps do not stack loading dialogs.
        hideLoading()
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null)
        view.findViewById<TextView>(R.id.loading_text)?.text = message
        loadingDialog = MaterialAlertDialogBuilder(this)
            .setView(view)
            .setCancelable(false)
            .create()
        loadingDialog?.show()
    }

    private fun hideLoading() {
        if (loadingDialog != null) {
            // The reference is cleared only when the dialog was showing.
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
    }

    private fun onVipClick(v: View) {
        val params = Bundle()
        params.putString("current_path", "com_page")
        params.putString("module", "vpa")
        params.putString("album_name", mAlbumPayInfoBean.albumName)
        Analytics.getInstance().onEvent("app_sleep_vip_click", params)

        // Index 2 marks a VIP purchase, so finishWithPaySuccess skips the album analytics and
        // broadcast.
        viewModel.selectedIndex = 2
        payLauncher.launch(Intent(this, VipPayBrowserActivity::class.java))
    }

    private fun onPayResult(result: ActivityResult) {
        // A cancelled or failed VIP flow leaves this dialog open so the user can still buy the
        // album.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun finishWithPaySuccess() {
        // Only an album purchase (index 1, set in onOpenMusicClick) logs pay_succ and notifies
        // listeners.
        if (viewModel.selectedIndex == 1) {
            val bundle = Bundle()
            bundle.putString("current_path", "pay_page")
            bundle.putString("module", "vpa")
            // The amount is reported in the smallest currency unit. For example, an amount of 5
            // becomes 500.
            bundle.putInt("amount", (viewModel.amount * 100).toInt())
            val currency = if (AppSettings.isOversea()) "USD" else "CNY"
            bundle.putString("money_type", currency)
            bundle.putString("source", "music")
            Analytics.getInstance().onEvent("pay_succ", bundle)

            // Receivers get the purchased album's bean, so they can unlock that album without a
            // new query.
            val intent = Intent("action_album_pay")
            intent.putExtra("key_album_pay_info", mAlbumPayInfoBean)
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastManager.sendBroadcast(intent)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onOpenMusicClick(v: View) {
        val params = Bundle()
        params.putString("current_path", "com_page")
        params.putString("module", "vpa")
        params.putString("album_name", mAlbumPayInfoBean.albumName)
        Analytics.getInstance().onEvent("app_open_music_click", params)

        // The index and amount are set before the order is created, because finishWithPaySuccess
        // reads both later.
        viewModel.selectedIndex = 1
        viewModel.amount = if (AppSettings.isOversea()) {
            mAlbumPayInfoBean.priceUsd
        } else {
            mAlbumPayInfoBean.priceCny
        }
        // The dialog stays up until payOrder emits, which blocks repeat taps while the order is
        // being created.
        showLoading("")
        viewModel.createOrder(1, mAlbumPayInfoBean.id, 0)
    }
}
