/*
 * Hosts the VIP purchase web pages and passes payments between the page and the native payment
 * flow. At creation the view model loads pay info. The string it then emits through
 * getToastMessage is stored as the login sign and used to build the open-VIP or my-VIP page URL
 * before the base class processes the intent; an empty value closes the screen. The page calls
 * openSleepVip with JSON, which records analytics and order data in the view model and creates an
 * order. The order result starts PayManager, whose callback either reports success directly or,
 * for code 3, submits the purchase and waits for the getPayResult status.
 */
package com.torsazo.companion.sleep.music.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;

import app.notifications.ToastUtil;
import app.sleep.network.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.base.payment.PayRequestParams;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.companion.sleep.music.ui.browser.BasicBrowserActivity;

import api.PayOrder;

import h5.VipOpenInfo;

import com.google.android.material.color.MaterialColors;

import java.lang.ref.WeakReference;

import pay.PayManager;
import pay.PayResult;
import pay.PayResultCallback;

import sleep.helpers.SleepPrefs;
import sleep.music.viewmodel.GooglePayViewModel;

import analytics.Analytics;

import res.R_attr;
import res.R_drawable;
import res.R_string;

public class VipPayBrowserActivity extends BasicBrowserActivity {
    private final static String TAG = VipPayBrowserActivity.class.getSimpleName();

    /**
     * Read from the isOpenMyVip extra; it picks the my-VIP page URL and hides the my-VIP menu
     * item.
     */
    private boolean isOpenMyVip = false;
    private GooglePayViewModel vipViewModel;

    @Override
    protected BasicBrowserActivity.JsBridge createJsBridge() {
        return new VipJsBridge(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOpenMyVip = getIntent().getBooleanExtra("isOpenMyVip", false);
        setupViewModel();
        vipViewModel.loadPayInfo();
        PayManager.getInstance().setPayResultCallback(this, new PayResultCallback() {
            @Override
            public void onPaySuccess(PayResult result) {
                // Code 3 results are sent to the server through submitGooglePay, and the outcome
                // arrives in onOrderStatus; any other success code counts as opened at once.
                if (result.getCode() == 3) {
                    showLoading("");
                    vipViewModel.submitGooglePay(result.getOrderNo(), result.getPurchaseToken(), result.getProductId());
                } else {
                    ToastUtil.showToast(R_string.vip_pay_success);
                    onVipOpenSuccess();
                }
            }

            @Override
            public void onPayCancel() {
                ToastUtil.showToast(R_string.vip_pay_canceled);
            }

            @Override
            public void onPayFail(String message) {
                ToastUtil.showErrorToast(message);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Skipped when the my-VIP page is already open. The icon is tinted with the theme's
        // menu_icon_tint, falling back to dark gray.
        if (!isOpenMyVip) {
            Drawable drawable = ContextCompat.getDrawable(this, R_drawable.ic_my_vip);
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable, MaterialColors.getColor(this, R_attr.menu_icon_tint, Color.DKGRAY));
                menu.add(R_string.my_vip).setIcon(drawable).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item has no id, so it is recognised by comparing its title with the same string
        // resource.
        if (TextUtils.equals(item.getTitle(), getString(R_string.my_vip))) {
            openMyVipPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViewModel() {
        vipViewModel = new ViewModelProvider(this).get(GooglePayViewModel.class);
        vipViewModel.getToastMessage().observe(this, this::onSessionReady);
        vipViewModel.getPayOrder().observe(this, this::onOrderResult);
        vipViewModel.getPayResult().observe(this, this::onOrderStatus);
    }

    private void onSessionReady(String sessionId) {
        // An empty value means the page is never loaded and the screen closes.
        if (TextUtils.isEmpty(sessionId)) {
            finish();
            return;
        }
        SleepPrefs.getInstance().setLoginSign(sessionId);
        String h5Url;
        if (isOpenMyVip) {
            h5Url = UrlConfig.appendCommonParams(UrlConfig.getH5BaseUrl() + "/#/myVip");
        } else {
            h5Url = UrlConfig.appendCommonParams(UrlConfig.getH5BaseUrl() + "/#/openVip");
        }
        // The built URL replaces the url extra before the base class's processIntent runs.
        getIntent().putExtra("url", h5Url);
        super.processIntent();
    }

    private void onOrderResult(PayOrder orderResult) {
        hideLoading();
        if (orderResult == null) {
            return;
        }
        PayRequestParams params = new PayRequestParams();
        // When isOversea is true, payment is by in-app product, using the server order number plus
        // the order number the page sent, which is passed as the product id; otherwise it goes
        // through the returned mammon URL.
        if (AppSettings.isOversea()) {
            params.setOrderNo(orderResult.getOrder().getOrderNo());
            params.setProductId(vipViewModel.getOrderNo());
            params.setProductType("inapp");
        } else {
            params.setMammonUrl(orderResult.getMammonUrl());
        }
        PayManager.getInstance().startPay(params);
    }

    private void onOrderStatus(api.PayResult orderStatus) {
        hideLoading();
        if (orderStatus == null) {
            return;
        }
        // Only status 2 counts as success; any other non-null status shows the failure toast.
        if (orderStatus.getStatus() == 2) {
            ToastUtil.showToast(R_string.vip_pay_success);
            onVipOpenSuccess();
        } else {
            ToastUtil.showToast(R_string.vip_pay_failed);
        }
    }

    private void openMyVipPage() {
        String myVipUrl = UrlConfig.appendCommonParams(UrlConfig.getH5BaseUrl() + "/#/myVip");
        Intent myVipIntent = new Intent(this, BasicBrowserActivity.class);
        myVipIntent.putExtra("url", myVipUrl);
        myVipIntent.putExtra("can_goback", true);
        startActivity(myVipIntent);
    }

    private void onVipOpenSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("current_path", "open_vip_page");
        bundle.putString("module", "vpa");
        // The amount is sent in hundredths and truncated by the cast: 12.5 becomes 1250.
        bundle.putInt("amount", (int) (vipViewModel.getAmount() * 100.0));
        bundle.putString("money_type", AppSettings.isOversea() ? "USD" : "CNY");
        Analytics.getInstance().onEvent("app_vip_succ_show", bundle);
        setResult(RESULT_OK);
        // After success, the my-VIP page opens in a separate BasicBrowserActivity with the
        // can_goback extra set.
        openMyVipPage();
    }

    private final class VipJsBridge extends JsBridge {
        /**
         * Used only as the Context for the intent in openVipPage.
         */
        protected WeakReference<VipPayBrowserActivity> activityRef;

        public VipJsBridge(VipPayBrowserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 让App唤起开通或续费会员接口
         */
        @JavascriptInterface
        public void openSleepVip(String openVipJsonStr) {
            // JavascriptInterface methods run on a background thread, so the view-model setters
            // run here while order creation, which shows loading UI, is posted with runOnUiThread.
            Logger.infof(TAG, "Receive openVipJsonStr is %s", openVipJsonStr);
            VipOpenInfo vipOpenInfo;
            try {
                vipOpenInfo = new Gson().fromJson(openVipJsonStr, VipOpenInfo.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("current_path", "open_vip_page");
            bundle.putString("module", "vpa");
            bundle.putInt("vip_type", vipOpenInfo.getVipType());
            bundle.putInt("amount", (int) (vipOpenInfo.getAmount() * 100.0));
            Analytics.getInstance().onEvent(vipOpenInfo.getFlag() == 1 ? "app_vip_continue_click" : "app_vip_open_click", bundle);
            vipViewModel.setAmount(vipOpenInfo.getAmount());
            vipViewModel.setOrderNo(vipOpenInfo.getOrderNo());
            runOnUiThread(() -> {
                createVipOrder(vipOpenInfo);
            });
        }

        private void createVipOrder(VipOpenInfo vipOpenInfo) {
            showLoading("");
            // Loading is shown first; onOrderResult hides it when the order LiveData emits.
            vipViewModel.createOrder(2, 0, vipOpenInfo.getVipType());
        }

        @Override
        @JavascriptInterface
        public void openVipPage() {
            // Opens a new VipPayBrowserActivity; its own onSessionReady rebuilds the url extra
            // once the session string arrives.
            Intent intent = new Intent(activityRef.get(), VipPayBrowserActivity.class);
            intent.putExtra("url", UrlConfig.appendCommonParams(UrlConfig.getH5BaseUrl() + "/#/openVip"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @Deprecated
        @JavascriptInterface
        public void openVip(int vipType, int payMethod, double amount) {

        }
    }
}
