/*
 * Shows one web-rendered sleep report per timestamp in a RecyclerView, each page a WebView loading
 * an H5 route built from the day's date and the chosen view mode. Each view holder sets up its
 * WebView once, adds it to a shared set, and installs a JavaScript bridge. Through the bridge the
 * page can open settings, browser and VIP screens, report analytics events, and ask the app to
 * play recorded audio. Playback goes through the AudioPlayer singleton: a play request pauses
 * earlier audio, looks up the recording on a background thread, and reports back to the page
 * through JavaScript calls posted to the main thread. getItemCount reports zero until setData
 * supplies timestamps.
 */
package com.torsazo.health.companion.sleep;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdResources2;
import app.resources.LayoutResources2;

import app.sleep.network.UrlConfig;

import app.sleepdata.Snore;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torsazo.android.common.utils.BackgroundThreads;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.android.common.utils.MessageCallback;
import com.torsazo.android.common.utils.NetworkUtils;
import com.torsazo.android.common.utils.ThreadUtils;
import com.torsazo.companion.sleep.music.snore.db.AppDataBase;
import com.torsazo.companion.sleep.music.ui.VipPayBrowserActivity;
import com.torsazo.companion.sleep.music.ui.browser.BasicBrowserActivity;

import snore.AudioPlayer;

import ah.TimeZoneUtils;

import analytics.Analytics;

import h5.H5ReportBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SleepDetailAdapter2 extends androidx.recyclerview.widget.RecyclerView.Adapter<SleepDetailAdapter2.SleepViewHolder> {
  /**
   * Millisecond timestamps, one per page; null until setData, which getItemCount treats as an
   * empty list.
   */
  private List<Long> timestamps;
  /**
   * Each WebView created by a view holder is added here; getWebViews hands out this live set
   * itself.
   */
  private Set<WebView> webViews = new HashSet<>();
  private Context context;
  /**
   * Values 1, 2 and 3 select day, week and month for the URL's mode parameter; any other value
   * adds no mode.
   */
  private int viewMode;

  public SleepDetailAdapter2(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return timestamps == null ? 0 : timestamps.size();
  }

  public Set<WebView> getWebViews() {
    return webViews;
  }

  /**
   * Delegates to onPageSelectChanged, so a refresh stops audio and its page animation rather than
   * reloading the WebView.
   */
  public void refreshCurrentPage() {
    onPageSelectChanged();
  }

  @Override
  public void onBindViewHolder(SleepViewHolder holder, int position) {
    // Calendar months are zero-based, hence the +1 below; month index 2 appears as 3 in the path.
    long timestamp = timestamps.get(position);

    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    // Year, one-based month and day fill the three %s slots unpadded, so the third month's fifth
    // day ends the path in /3/5.
    String webUrl = String.format(UrlConfig.getH5BaseUrl() + "/#/sleep/%s/%s/%s",
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH));

    // add mode param
    if (viewMode == 1) {
      webUrl = UrlConfig.appendQueryParam(webUrl, "mode", "day");
    } else if (viewMode == 2) {
      webUrl = UrlConfig.appendQueryParam(webUrl, "mode", "week");
    } else if (viewMode == 3) {
      webUrl = UrlConfig.appendQueryParam(webUrl, "mode", "month");
    }

    // add common params
    webUrl = UrlConfig.appendCommonParams(webUrl);

    Logger.debug("SleepDetailAdapterV2", "webUrl: %s", webUrl);
    // Every bind reloads the page, including when a recycled holder is rebound to another
    // timestamp.
    holder.webView.loadUrl(webUrl);
  }

  @Override
  public SleepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(
        LayoutResources2.sleepDetailItemLayout, parent, false);
    return new SleepViewHolder(view);
  }

  /**
   * Calls the page's endH5AudioAnimation with no argument; callers post this to the main handler
   * because WebView calls must run on the UI thread.
   */
  private static void endAudioAnimation(WebView webView) {
    webView.loadUrl("javascript:endH5AudioAnimation()");
  }

  /**
   * Ends the animation on whichever WebView the player last played for, which can be a page other
   * than the one now shown, then pauses playback.
   */
  public void onPageSelectChanged() {
    WebView currentWebView = AudioPlayer.getInstance().getCurrentWebView();
    Logger.debug("SleepDetailAdapterV2", "onPageSelectChanged, currentWebView: %s", currentWebView);
    if (currentWebView != null) {
      ThreadUtils.getMainHandler().post(() -> endAudioAnimation(currentWebView));
    }

    AudioPlayer.getInstance().pause();
  }

  /**
   * Replaces the whole list by reference and redraws every item, so viewMode changes apply to all
   * pages at once.
   */
  public void setData(int viewMode, List<Long> timestamps) {
    this.viewMode = viewMode;
    this.timestamps = timestamps;
    notifyDataSetChanged();
  }

  /**
   * Inner (non-static) class so it can reach the adapter's webViews set and context while
   * configuring its WebView.
   */
  class SleepViewHolder extends RecyclerView.ViewHolder {
    private final WebView webView;
    private final LinearLayout errorLayout;

    SleepViewHolder(View itemView) {
      super(itemView);
      webView = itemView.findViewById(IdResources2.webView);
      errorLayout = itemView.findViewById(IdResources2.errorLayout);

      webViews.add(webView);

      webView.setHorizontalScrollBarEnabled(false);
      webView.setVerticalScrollBarEnabled(false);
      WebSettings settings = webView.getSettings();
      // 尽可能启用 javascript
      settings.setJavaScriptEnabled(true);
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);

      settings.setDomStorageEnabled(true);

      // 不要保存密码
      settings.setSavePassword(false);

      // allow passive mixed content such as images and media, but no insecure scripts
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

      // Page scripts reach the bridge under the name TorsazoJSBridge; only methods annotated
      // @JavascriptInterface are callable from them.
      webView.addJavascriptInterface(new JsBridge(SleepViewHolder.this), "TorsazoJSBridge");

      // 禁止 history 恢复
      webView.clearHistory();

      // Cache mode is picked once, from connectivity at holder creation, and is not revisited when
      // connectivity later changes.
      if (NetworkUtils.isNetworkConnected(CommonUtils.getAppContext())) {
        // 有网络优先使用网络
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
      } else {
        // 没网络使用本地
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      }
      webView.setWebViewClient(new BrowserWebViewClient(this));
      webView.setWebChromeClient(new BrowserChromeClient(context));
      webView.setDownloadListener(new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {

          // Downloads are not handled in-app: the URL goes to whichever activity resolves
          // ACTION_VIEW for it.
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * Swaps between the page and the error layout; holds the holder weakly so the client does not
   * keep a discarded holder alive.
   */
  private static class BrowserWebViewClient extends WebViewClient {
    private final WeakReference<SleepViewHolder> holderRef;

    public BrowserWebViewClient(SleepViewHolder holder) {
      holderRef = new WeakReference<>(holder);
    }

    /**
     * Each new load restores the WebView and hides the error layout, so a reload after an error
     * shows the page again.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
      super.onPageStarted(view, url, bitmap);

      SleepViewHolder holder = holderRef.get();
      if (null == holder) {
        return;
      }

      holder.webView.setVisibility(View.VISIBLE);
      holder.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);

      SleepViewHolder holder = holderRef.get();
      if (null == holder) {
        return;
      }

      // Failures of subresources such as images or scripts leave the page visible; only a failed
      // main document shows the error layout.
      if (request.isForMainFrame()) {
        // Ensure the error is from loading the main page
        holder.webView.setVisibility(View.GONE);
        holder.errorLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  private static class BrowserChromeClient extends WebChromeClient {
    protected WeakReference<Context> contextRef;

    public BrowserChromeClient(Context context) {
      contextRef = new WeakReference<>(context);
    }

    /**
     * New-window requests get a throwaway WebView whose navigations are sent to an external app
     * via ACTION_VIEW. Returning true, after sendToTarget delivers the transport, tells WebView
     * that a window was supplied.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
      final Context context = contextRef.get();
      if (context == null) {
        // Once the context has been collected, the default handling applies and no window is
        // created.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
      }

      // links opened in the new window are handed to an external app
      WebView newWebView = new WebView(view.getContext());
      WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

      newWebView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          context.startActivity(intent);
          return true;
        }
      });

      transport.setWebView(newWebView);
      resultMsg.sendToTarget();

      return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);

      Context context = contextRef.get();
      if (null == context) {
        return;
      }

      // Only a load reaching 100 inside SleepDetailActivityV2 stops its pull-to-refresh spinner;
      // other hosts are ignored.
      if (100 == newProgress && context instanceof SleepDetailActivityV2) {
        ((SleepDetailActivityV2) context).refreshLayout.setRefreshing(false);
      }
    }
  }

  /**
   * Uses the adapter's context and viewMode and holds its holder weakly. WebView invokes these
   * methods on its own background thread, which is why UI work is posted to the main handler.
   */
  private class JsBridge {
    private final WeakReference<SleepViewHolder> viewHolder;

    public JsBridge(SleepViewHolder holder) {
      this.viewHolder = new WeakReference<SleepViewHolder>(holder);
    }

    @android.webkit.JavascriptInterface
    public void goSetting() {
      // The implicit action is pinned to this app's package, so only an activity of this app can
      // receive it.
      Intent intent = new Intent("com.torsazo.companion.action.HEALTH_INFO");
      intent.setPackage(context.getPackageName());
      context.startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public void openNewWebPage(final String url) {
      // A null or empty URL from the page is ignored.
      if (TextUtils.isEmpty(url)) {
        return;
      }

      final String realUrl = UrlConfig.appendCommonParams(url);
      Intent intent = new Intent(context, BasicBrowserActivity.class);
      intent.putExtra("url", realUrl);
      intent.putExtra("key_title", "");
      intent.putExtra("can_goback", true);
      context.startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public String getTimeZone() {
      return TimeZoneUtils.getTimeZoneId();
    }

    @android.webkit.JavascriptInterface
    public String getPackageName() {
      return context.getPackageName();
    }

    @android.webkit.JavascriptInterface
    public void openVipPage() {
      // Only SleepDetailActivityV2 can launch the VIP page; here any viewMode other than 2 or 3 is
      // reported as day.
      if (context instanceof SleepDetailActivityV2) {
        String reportType = "day";
        if (viewMode == 2) {
          reportType = "week";
        } else if (viewMode == 3) {
          reportType = "month";
        }

        // analytics
        Bundle params = new Bundle();
        params.putString("current_path", "sleep_report_page");
        params.putString("module", "vpa");
        params.putString("report_type", reportType);
        Analytics.getInstance().onEvent("app_sleep_vip_click", params);

        ((SleepDetailActivityV2) context).vipPayLauncher.a(
            new Intent(context, VipPayBrowserActivity.class));
      }
    }

    /**
     * Expects JSON that maps onto H5ReportBean; malformed JSON is logged and dropped, and a null
     * result is dropped too.
     */
    @android.webkit.JavascriptInterface
    public void reportEvent(String eventMessage) {
      H5ReportBean bean;
      try {
        bean = new Gson().fromJson(eventMessage, H5ReportBean.class);
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
        return;
      }
      if (bean == null) {
        return;
      }
      Bundle extras = new Bundle();
      extras.putString("module", "vpa");
      extras.putString("current_path", bean.getCurrentPath());
      // Only Boolean, Integer, Long, Double and String values are copied; nested objects, arrays
      // and nulls are skipped silently.
      if (bean.getParams() != null) {
        for (Map.Entry<String, Object> entry : bean.getParams().entrySet()) {
          String key = entry.getKey();
          Object value = entry.getValue();
          if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
          } else if (value instanceof Integer) {
            extras.putInt(key, (int) value);
          } else if (value instanceof Long) {
            extras.putLong(key, (long) value);
          } else if (value instanceof Double) {
            extras.putDouble(key, (double) value);
          } else if (value instanceof String) {
            extras.putString(key, (String) value);
          }
        }
      }
      // module and current_path are set before the loop, so page params with those keys overwrite
      // them.
      Analytics.getInstance().onEvent(bean.getEvent(), extras);
    }


    /**
     * Pauses any audio already playing and ends its page animation, then moves the database lookup
     * off this thread.
     */
    @android.webkit.JavascriptInterface
    public void playAppAudio(final String localPathId) {
      boolean isPlaying = AudioPlayer.getInstance().isPlaying();
      Logger.debug("SleepDetailAdapterV2", "playAppAudio localPathId: %s, isPlaying: %s", localPathId, isPlaying);

      if (isPlaying) {
        // 停止上一个播放的音频
        WebView previousWebView = AudioPlayer.getInstance().getCurrentWebView();
        AudioPlayer.getInstance().pause();
        if (previousWebView != null) {
          ThreadUtils.getMainHandler().post(() -> endAudioAnimation(previousWebView));
        }
      }

      // 防止调用者传递一些异常数据过来造成 crash
      long id;
      try {
        // An id that is not a number becomes 0, which playLocalAudio rejects: "12" looks up row
        // 12, while "abc" leads to playAppAudioError.
        id = Long.valueOf(localPathId);
      } catch (NumberFormatException e) {
        id = 0;
        Logger.error("SleepDetailAdapterV2", e, "String translate to long error!");
      }
      final long finalId = id;
      BackgroundThreads.getHandler().post(() -> playLocalAudio(finalId, localPathId));
    }

    /**
     * Pauses whatever is playing regardless of id, then tells the page to end the animation for
     * the given id.
     */
    @android.webkit.JavascriptInterface
    public void pauseAppAudio(String localPathId) {
      Logger.debug("SleepDetailAdapterV2", "pauseAppAudio localPathId: %s", localPathId);
      AudioPlayer.getInstance().pause();
      postToJavascript(MSG_END_ANIMATION, localPathId);
    }

    /**
     * Runs on the background handler. A non-positive id, a missing row, or a missing or empty file
     * each send playAppAudioError; a collected holder returns silently.
     */
    private void playLocalAudio(long id, final String localPathId) {
      if (id <= 0) {
        postToJavascript(MSG_PLAY_APP_AUDIO_ERROR, localPathId);
        return;
      }

      Snore snore = AppDataBase.Companion.getInstance(CommonUtils.getAppContext()).getSnoreDao()
          .getSnoreByRowId(id);
      if (snore == null) {
        postToJavascript(MSG_PLAY_APP_AUDIO_ERROR, localPathId);
        return;
      }

      String audioPath = snore.getPath();
      File audioFile = new File(audioPath);
      if (audioFile.exists() && audioFile.length() > 0) {
        SleepViewHolder holder = viewHolder.get();
        if (null == holder) {
          return;
        }

        Logger.debug("SleepDetailAdapterV2", "playAppAudio, currentWebView: %s", holder.webView);

        // The player's completion message code is forwarded to the page, so its what value selects
        // the JavaScript call.
        AudioPlayer.getInstance().playAudio(audioPath, holder.webView,
            new MessageCallback((msg) -> {
              onAudioCompleted(localPathId, msg);
            }));
      } else {
        postToJavascript(MSG_PLAY_APP_AUDIO_ERROR, localPathId);
      }
    }

    /**
     * Message codes understood by sendToJavascript; any other code reaching it falls to default
     * and nothing is sent.
     */
    private final static int MSG_END_ANIMATION = 1;
    private final static int MSG_BEGIN_ANIMATION = 0;
    private final static int MSG_PLAY_APP_AUDIO_ERROR = 2;


    private void onAudioCompleted(String localPathId, Message msg) {
      postToJavascript(msg.what, localPathId);
    }

    /**
     * Moves the JavaScript call to the main thread, since callers run on the bridge or background
     * threads.
     */
    private void postToJavascript(int what, String localPathId) {
      ThreadUtils.getMainHandler().post(() -> sendToJavascript(what, localPathId));
    }

    /**
     * localPathId is inserted into the call as-is, so a numeric id reaches the page as a
     * JavaScript number.
     */
    private void sendToJavascript(int msg, String localPathId) {
      SleepViewHolder holder = viewHolder.get();
      if (null == holder) {
        return;
      }

      switch (msg) {
        case MSG_BEGIN_ANIMATION: {
          Logger.info("SleepDetailAdapterV2", "sendMessageToJavascript startH5AudioAnimation");
          holder.webView.loadUrl("javascript:startH5AudioAnimation(" + localPathId + ")");
          break;
        }

        case MSG_END_ANIMATION: {
          Logger.info("SleepDetailAdapterV2", "sendMessageToJavascript endH5AudioAnimation");
          holder.webView.loadUrl("javascript:endH5AudioAnimation(" + localPathId + ")");
          break;
        }

        case MSG_PLAY_APP_AUDIO_ERROR:{
          Logger.info("SleepDetailAdapterV2", "sendMessageToJavascript playAppAudioError");
          holder.webView.loadUrl("javascript:playAppAudioError(" + localPathId + ")");
        } break;

        default:
          break;
      }
    }
  }
}
