/*
 * Signs an account in on the local account server, opens the VIP pay page and waits until its web
 * view has loaded a URL. It then checks that the page stayed open, that the URL holds the openVip
 * route and the account's token, and that the stored login sign is still "none". Both local
 * servers are JUnit rules that run around the test.
 */
package com.torsazo.companion.sleep.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torsazo.assistant.account.LocalAccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sleep.helpers.SleepPrefs;

/** For a signed-in account the VIP page opens on the account's membership, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipSignedInTest {
  @Rule
  public final LocalSleepServer sleepServer = new LocalSleepServer("{}");
  @Rule
  public final LocalAccountServer accountServer = new LocalAccountServer("{}");

  /**
   * Depth-first search of the view tree that returns the first WebView it meets, or null when no
   * descendant is one.
   */
  private static WebView webView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    // The instanceof test in the loop condition ends the loop at once for leaves that are not view
    // groups.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      WebView found = webView(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  public void theVipPageOpensForTheAccountWithAnUnpaidMembership() throws Exception {
    accountServer.signIn("alice");
    VipPayBrowserActivity activity = Robolectric.buildActivity(VipPayBrowserActivity.class).setup().get();
    String url = null;
    // Polls up to 100 times, 50 ms apart. The loop stops as soon as the page's WebView reports a
    // loaded URL.
    for (int i = 0; i < 100 && url == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      url = shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl();
    }
    assertFalse(activity.isFinishing());
    assertTrue(url, url.contains("/#/openVip") && url.contains("token=alice"));
    assertEquals("none", SleepPrefs.getInstance().getLoginSign());
  }
}
