/*
 * Starts the time-show store browser through its companion start helper, then builds the activity
 * from the intent that helper produced. It checks the URL the web view loads: the caller's query
 * is kept, and the oversea, platform and URL-encoded device model parameters are appended. It also
 * checks the JavaScript bridge registered as TimeShowJSBridge, whose pop finishes the activity.
 */
package com.torsazo.companion.aw.watchfacecenter.feature.timeshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.torsazo.companion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeShowBrowserActivityTest {
  @Test
  public void storePageGetsTheWatchModelAndItsBridgeClosesTheBrowser() {
    Application app = RuntimeEnvironment.getApplication();
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    TimeShowBrowserActivity.Companion.start(caller, "http://127.0.0.1/list?tab=1", "Watch 5");
    Intent started = shadowOf(caller).getNextStartedActivity();

    TimeShowBrowserActivity activity =
        Robolectric.buildActivity(TimeShowBrowserActivity.class, started).setup().get();

    WebView webView = activity.findViewById(R.id.web_view);
    // For example, "Watch 5" becomes Watch%205. The new parameters are joined with & because the
    // given URL already has a query.
    assertEquals("http://127.0.0.1/list?tab=1&oversea=true&platform=android&deviceModel=Watch%205",
        shadowOf(webView).getLastLoadedUrl());
    TimeShowBrowserActivity.JsBridge bridge =
        (TimeShowBrowserActivity.JsBridge) shadowOf(webView).getJavascriptInterface("TimeShowJSBridge");
    // The bridge reports the running app's package name.
    assertEquals(app.getPackageName(), bridge.getPackageName());
    bridge.pop();
    assertTrue(activity.isFinishing());
  }
}
