/*
 * Exercises the home activity under Robolectric: the first-start welcome page, the home shell
 * opened by the start button, the device tab's watch card and its shortcuts, the Health tab's SOS
 * intro, the "more" menu and the background-run tip. Watch tests pair fake watches through
 * LinkWatches, then refresh the companion SDK's watch list. They wait in openWatchCard until the
 * card appears, and unpair in a finally block even when an assertion fails. Every started screen
 * is checked from the intent recorded on the activity's shadow, not by launching it.
 */
package com.torsazo.companion.aw.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.internal.wear_companion.CompanionSdk;
import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.LinkWatches;
import com.google.android.gms.wearable.Wearable;
import com.torsazo.assistant.account.tab.webview.OverseaBrowserActivity;
import com.torsazo.companion.at.R;
import com.torsazo.companion.settings.DeviceSettingsActivity;
import com.torsazo.companion.sos.base.App;
import com.torsazo.setup.Wear3SetUpActivity;
import com.torsazo.w3tiles.TilesActivity;
import com.torsazo.companion.watchfacecenter.feature.WatchfaceCenterActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import prefs.UserPreferences;
import profile.ProfileSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
  @Test
  public void firstStartShowsTheWelcomePageWhichStoresTheCountry() {
    // Makes sure the test runs under the app's own App class rather than a plain Application.
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

    NavHostFragment host = (NavHostFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    // On a first start, the nav graph's current destination is the start entry page, not the home
    // shell.
    assertEquals(R.id.startEntryFrg, host.getNavController().getCurrentDestination().getId());
    assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof StartEntryFragment);
    // The welcome page stores the default locale's country name in English. For example, a United
    // States default locale stores "United States".
    assertEquals(Locale.getDefault().getDisplayCountry(Locale.ENGLISH), UserPreferences.getCountry());

    // The store name in the sentence is a link to the in-app browser.
    TextView store = activity.findViewById(R.id.store_text);
    Spanned text = (Spanned) store.getText();
    // Only the first link span is checked, and its text range must be exactly the store name
    // string.
    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
    assertEquals(activity.getString(R.string.ticwatch_store),
        text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    links[0].onClick(store);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(OverseaBrowserActivity.class.getName(), started.getComponent().getClassName());
    // Only the presence of the URL extra is checked, not its value.
    assertTrue(started.hasExtra("browser_url"));
  }

  @Test
  public void startButtonOpensTheHomeShellFromTheAppGraph() {
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // A Hilt activity: injected from the app's graph.
    assertNotNull(activity.setupStateStore);

    activity.findViewById(R.id.start_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    NavHostFragment host = (NavHostFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    // After the click and an idle, the graph has moved to the home fragment and the bottom
    // navigation view exists.
    assertEquals(R.id.homeFrg, host.getNavController().getCurrentDestination().getId());
    assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
    assertNotNull(activity.findViewById(R.id.navigation));
  }

  /** Opens the home shell with watch1 paired and waits until its card is on the device tab. */
  private static HomeActivity openWatchCard() throws InterruptedException {
    // The SDK's watch API reads the watch's stored connection configuration.
    CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    activity.findViewById(R.id.start_button).performClick();
    // Polls up to 100 times, 20 ms apart, for about 2 s in all. Each round idles the main looper
    // so posted work runs. If the card never appears it returns anyway, and the caller's own
    // lookups then find no card.
    for (int i = 0; i < 100 && activity.findViewById(R.id.watch_name) == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return activity;
  }

  private static void unpairWatch() {
    // Uses the same id, name and address that the tests pass to pair.
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    // Refreshing and idling after the unpair lets the SDK's watch list drop the watch before the
    // next test.
    CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void theDeviceTabShowsAPairedWatchsCard() throws InterruptedException {
    // The watch must be paired before openWatchCard, because that method refreshes the SDK's
    // paired list.
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      HomeActivity activity = openWatchCard();
      TextView name = activity.findViewById(R.id.watch_name);
      assertEquals("Watch", name.getText().toString());
      TextView status = activity.findViewById(R.id.connection_status_text);
      // A freshly paired fake watch is reported on its card as connected.
      assertEquals(activity.getString(R.string.status_connected), status.getText().toString());
    } finally {
      unpairWatch();
    }
  }

  @Test
  public void theWatchCardsShortcutsOpenThatWatchsScreens() throws InterruptedException {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      HomeActivity activity = openWatchCard();
      activity.findViewById(R.id.settings_button).performClick();
      // Each shortcut passes the watch id, but under a different key per screen: extra.id for
      // device settings, extra_node_id for tiles and watch faces.
      Intent settings = shadowOf(activity).getNextStartedActivity();
      assertEquals(DeviceSettingsActivity.class.getName(), settings.getComponent().getClassName());
      assertEquals("watch1", settings.getStringExtra("extra.id"));

      activity.findViewById(R.id.tiles_button).performClick();
      Intent tiles = shadowOf(activity).getNextStartedActivity();
      assertEquals(TilesActivity.class.getName(), tiles.getComponent().getClassName());
      assertEquals("watch1", tiles.getStringExtra("extra_node_id"));

      activity.findViewById(R.id.watchfaces_button).performClick();
      Intent faces = shadowOf(activity).getNextStartedActivity();
      // The watch-face intent is checked by resolving it through the package manager rather than
      // reading its component, so it may be an implicit intent.
      assertEquals(WatchfaceCenterActivity.class.getName(),
          activity.getPackageManager().resolveActivity(faces, 0).activityInfo.name);
      assertEquals("watch1", faces.getStringExtra("extra_node_id"));
    } finally {
      unpairWatch();
    }
  }

  /** Two watches on the link: the first card's Disconnect lets go of its own watch alone. */
  @Test
  public void theCardsDisconnectLetsGoOfItsWatchOnly() throws InterruptedException {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    // With two watches paired, the name check below confirms that the first card shown is
    // watch1's.
    LinkWatches.pair("watch2", "Other", "AA:BB:CC:DD:EE:02");
    try {
      HomeActivity activity = openWatchCard();
      assertEquals("Watch", ((TextView) activity.findViewById(R.id.watch_name)).getText().toString());
      activity.findViewById(R.id.connect_button).performClick();
      // Disconnect first asks for confirmation, and nothing changes until the dialog's confirm
      // button is clicked.
      ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      for (ConnectionConfiguration config : Wearable.getConnectionClient(activity).getConfigs().getResult()) {
        // Each configuration must be enabled exactly when it is not the one named Watch: watch1's
        // is turned off, while Other stays on. The name serves as the failure message.
        assertEquals(config.getName(), !"Watch".equals(config.getName()), config.isEnabled());
      }
    } finally {
      // watch2 is removed here by hand, because unpairWatch only unpairs watch1.
      LinkWatches.unpair("watch2", "Other", "AA:BB:CC:DD:EE:02");
      unpairWatch();
    }
  }

  /** The Health tab's SOS intro is shown for the current watch, and its OK opens that watch's SOS settings. */
  @Test
  public void theSosIntroOpensTheCurrentWatchsSosSettings() throws InterruptedException {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      HomeActivity activity = openWatchCard();
      // Back on the Health tab once the watch's card has connected.
      activity.findViewById(R.id.navigation_account).performClick();
      activity.findViewById(R.id.navigation_home).performClick();
      // The intro's OK button only appears once posted work has run, so it is polled like the
      // card, for up to about 2 s.
      for (int i = 0; i < 100 && activity.findViewById(R.id.btn_ok) == null; i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      activity.findViewById(R.id.btn_ok).performClick();

      Intent sos = shadowOf(activity).getNextStartedActivity();
      // The SOS settings screen is reached by an action intent carrying the watch id and the SOS
      // target id, not by naming a class.
      assertEquals("com.torsazo.companion.action.WATCH_SETTINGS", sos.getAction());
      assertEquals("watch1", sos.getStringExtra("extra.id"));
      assertEquals("com.torsazo.wear.sos", sos.getStringExtra("target.id"));
      // Pressing OK clears the stored pending flag for the intro. The medal view shows the Health
      // tab is still the one displayed.
      assertFalse(ProfileSettings.isSosIntroPending());
      assertNotNull(activity.findViewById(R.id.home_medal_view));
    } finally {
      unpairWatch();
    }
  }

  /** The device tab's "more" menu: add a watch opens setup, the emulator entry opens it for an emulator. */
  @Test
  public void theMoreMenuOpensSetupForAWatchOrAnEmulator() throws InterruptedException {
    // This test pairs no watch, so openWatchCard may wait out its full 2 s before returning the
    // home shell.
    HomeActivity activity = openWatchCard();
    clickMoreMenuItem(activity, activity.getString(R.string.action_add_watch));
    Intent add = shadowOf(activity).getNextStartedActivity();
    assertEquals(Wear3SetUpActivity.class.getName(), add.getComponent().getClassName());
    // The plain add entry sends extra_emulator as false or leaves it out, while the emulator entry
    // sets it to true.
    assertFalse(add.getBooleanExtra("extra_emulator", false));

    clickMoreMenuItem(activity, activity.getString(R.string.action_emulator));
    Intent emulator = shadowOf(activity).getNextStartedActivity();
    assertEquals(Wear3SetUpActivity.class.getName(), emulator.getComponent().getClassName());
    assertTrue(emulator.getBooleanExtra("extra_emulator", false));
  }

  /**
   * Opens the device tab's "more" popup and clicks every item whose title equals the given text;
   * if no title matches, nothing is clicked. The popup is its own window, so its ListView is
   * searched for in the newest window view that WindowManagerGlobal reports. The looper is idled
   * after opening, so the popup shows, and again after the click, so the item's action has run.
   */
  private static void clickMoreMenuItem(HomeActivity activity, String title) {
    activity.findViewById(R.id.more_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
    // The last window view is taken to be the popup that was just opened.
    ListView list = findList(windows.get(windows.size() - 1));
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
        list.performItemClick(null, i, i);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Depth-first search, in child order, for the first ListView at or below the given view. Returns
   * null when there is none.
   */
  private static ListView findList(View view) {
    if (view instanceof ListView) return (ListView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ListView list = findList(((ViewGroup) view).getChildAt(i));
        if (list != null) return list;
      }
    }
    return null;
  }

  @Test
  public void theWatchListAsksToLetTheAppRunInTheBackground() throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    // Gives the active network the internet capability before the home opens.
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    // The phone's settings answer the request; battery optimisation still applies to the app.
    ResolveInfo settings = new ResolveInfo();
    settings.activityInfo = new ActivityInfo();
    settings.activityInfo.packageName = "com.android.settings";
    settings.activityInfo.name = "com.android.settings.RequestIgnoreBatteryOptimizations";
    // The intent must match the app's request, including the package: data URI for this app, for
    // the shadow package manager to resolve it to the settings activity.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(
        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + app.getPackageName())), settings);
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      HomeActivity activity = openWatchCard();
      TextView tip = activity.findViewById(R.id.tip_text);
      assertEquals(activity.getString(R.string.watch_list_empty), tip.getText().toString());
      ((View) tip.getParent()).performClick();
      assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
          shadowOf(activity).getNextStartedActivity().getAction());
    } finally {
      unpairWatch();
    }
  }
}
