package com.torsazo.companion.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.gms.internal.wear_companion.CompanionSdk;
import com.google.android.gms.internal.wear_companion.SettingItem;
import com.google.android.gms.internal.wear_companion.SettingValue;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.LinkWatches;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.torsazo.companion.setting.CompanionSetting;
import com.torsazo.companion.settings.system.ScreenshotActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The device settings pages of a paired watch, opened from the settings list as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsPagesTest {
  private DeviceSettingsActivity activity;

  @Before
  public void pairWatch() throws InterruptedException {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
    settle();
  }

  @After
  public void unpairWatch() {
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the main looper and the SDK's background work run for a while. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 25; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** Opens the watch's settings list and taps the page's row in it. */
  @SuppressWarnings("unchecked")
  private <T extends Fragment> T openPage(int row) throws InterruptedException {
    return openPage(row, "watch1");
  }

  private <T extends Fragment> T openPage(int row, String watch) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class)
        .putExtra("extra.id", watch);
    activity = Robolectric.buildActivity(DeviceSettingsActivity.class, intent).setup().get();
    activity.findViewById(row).performClick();
    settle();
    return (T) currentPage();
  }

  private Fragment currentPage() {
    NavHostFragment host = (NavHostFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private static <T extends Preference> T preference(Fragment page, String key) {
    return ((PreferenceFragmentCompat) page).findPreference(key);
  }

  @Test
  public void displayWritesTheScreenTimeoutToTheWatch() throws Exception {
    String path = "/protogensettings/display/screen_off_timeout_ms/watch1";
    LinkWatches.publish("watch1", path, SettingItem.newBuilder()
        .setSettingValue(SettingValue.newBuilder().setIntVal(15000)).setTimestamp(1).build().toByteArray());

    ListPreference timeout = preference(openPage(R.id.display_row), "screen_timeout");
    assertTrue(timeout.isEnabled());
    assertEquals("15000", timeout.getValue());

    timeout.callChangeListener("30000");
    settle();
    assertEquals("30000", timeout.getValue());
    SettingItem written = SettingItem.parseFrom(LinkWatches.phoneItem(path));
    assertEquals(30000, written.getSettingValue().getIntValue());
  }

  @Test
  public void notificationsSeeAllOpensTheWatchAppsMuteList() throws Exception {
    Preference seeAll = preference(openPage(R.id.notifications_row), "see_all_watch");
    seeAll.performClick();
    settle();

    assertEquals("AppMuteSettingFragment", currentPage().getClass().getSimpleName());
    assertTrue(currentPage().requireArguments().getBoolean("is_watch"));
    // The watch's list has no "all apps" filter.
    Spinner filters = activity.findViewById(R.id.scope_spinner);
    assertEquals(3, filters.getAdapter().getCount());
  }

  @Test
  public void soundSwitchIsStoredAndReadBack() throws Exception {
    SwitchPreferenceCompat incomingCalls = preference(openPage(R.id.sound_row), "incoming_calls");
    assertFalse(incomingCalls.isChecked());
    incomingCalls.performClick();
    settle();

    SwitchPreferenceCompat reopened = preference(openPage(R.id.sound_row), "incoming_calls");
    assertTrue(reopened.isChecked());
  }

  @Test
  public void accessibilityTalkBackAsksFirstThenIsWrittenToTheWatch() throws Exception {
    String path = "/protogensettings/accessibility/talkback_enabled/watch1";
    LinkWatches.publish("watch1", path, SettingItem.newBuilder()
        .setSettingValue(SettingValue.newBuilder().setBoolVal(false)).setTimestamp(1).build().toByteArray());

    SwitchPreferenceCompat talkBack = preference(openPage(R.id.accessibility_row), "talkback_setting");
    assertTrue(talkBack.isEnabled());
    talkBack.performClick();
    settle();
    assertFalse(talkBack.isChecked());
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
    assertTrue(talkBack.isChecked());
    assertTrue(SettingItem.parseFrom(LinkWatches.phoneItem(path)).getSettingValue().getBooleanValue());
  }

  /** The phone's calendar provider with one synced calendar. */
  public static class Calendars extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      MatrixCursor cursor = new MatrixCursor(new String[] {CalendarContract.Calendars._ID,
          CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.ACCOUNT_NAME,
          CalendarContract.Calendars.CALENDAR_COLOR, CalendarContract.Calendars.IS_PRIMARY});
      cursor.addRow(new Object[] {4711, "Work", "me@example.com", 0xff3366cc, 0});
      return cursor;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  @Test
  public void calendarTurnedOffStaysOffTheWatch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
    Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);

    SwitchPreferenceCompat work = preference(openPage(R.id.calendar_row), "Work");
    assertTrue(work.isChecked());
    work.performClick();
    settle();

    assertFalse(((SwitchPreferenceCompat) preference(openPage(R.id.calendar_row), "Work")).isChecked());
  }

  @Test
  public void privacyOpensTheTermsAndStoresCalendarSync() throws Exception {
    Fragment page = openPage(R.id.privacy_row);
    ((Preference) preference(page, "privacyWearOsTos")).performClick();
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://policies.google.com/terms", browser.getDataString());

    SwitchPreferenceCompat sync = preference(page, "privacyCalendarSync");
    boolean before = sync.isChecked();
    sync.performClick();
    settle();
    assertEquals(!before, ((SwitchPreferenceCompat) preference(openPage(R.id.privacy_row), "privacyCalendarSync")).isChecked());
  }

  @Test
  public void googleAccountsAddShowsWhyTheTransferFailed() throws Exception {
    openPage(R.id.accounts_row);
    assertFalse(activity.findViewById(R.id.action_card).isShown());
    activity.findViewById(R.id.empty_view).performClick();
    for (int i = 0; i < 10 && !activity.findViewById(R.id.action_card).isShown(); i++) {
      settle();
    }
    // The link's watch ends the accounts channel at once.
    assertTrue(activity.findViewById(R.id.action_card).isShown());
    assertEquals("ERROR", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
    assertEquals(activity.getString(R.string.retryButtonText),
        ((TextView) activity.findViewById(R.id.primary_button)).getText().toString());
  }

  @Test
  public void googleAccountsAddWithTheWatchGoneShowsTheFailure() throws Exception {
    openPage(R.id.accounts_row);
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
    settle();
    activity.findViewById(R.id.empty_view).performClick();
    settle();
    assertTrue(activity.findViewById(R.id.action_card).isShown());
    assertEquals(activity.getString(R.string.transferFailed),
        ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
  }

  @Test
  public void sosAsksTheWatchAndSendsTheButtonTrigger() throws Exception {
    ShadowLog.clear();
    // A second watch on the link: the page's messages reach only its own watch.
    LinkWatches.pair("watch2", "Other", "AA:BB:CC:DD:EE:02");
    // Stored from the watch's last answer.
    CompanionSetting.setSosWatch("watch1");
    CompanionSetting.setSosButtonPress(true);
    openPage(R.id.sos_row);
    assertTrue(ShadowLog.getLogsForTag("MessageProxyClient").stream()
        .anyMatch(log -> log.msg.equals("sent /companion/ticsos/watch_settings to watch1")));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    // The watch's answer: its settings are stored, then the page is refreshed.
    LinkWatches.send("watch1", "/companion/ticsos/watch_settings",
        "{\"button_trigger\":true,\"emergency_number\":\"112\"}".getBytes(StandardCharsets.UTF_8));
    settle();
    assertEquals("112", ((TextView) activity.findViewById(R.id.phonecalling_title)).getText().toString());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    MaterialSwitch button = activity.findViewById(R.id.telltime_switch);
    assertTrue(button.isChecked());

    button.performClick();
    settle();
    assertFalse(CompanionSetting.getSosButtonPress());
    assertTrue(ShadowLog.getLogsForTag("MessageProxyClient").stream()
        .anyMatch(log -> log.msg.equals("sent /companion/ticsos/button_trigger to watch1")));

    // Fall detection's modes are one choice: picking "once" stores and sends mode 0.
    ((MaterialSwitch) activity.findViewById(R.id.on_screen_off_switch)).performClick();
    activity.findViewById(R.id.switch_once).performClick();
    settle();
    assertEquals(0, CompanionSetting.getSosFallType());
    assertTrue(ShadowLog.getLogsForTag("MessageProxyClient").stream().noneMatch(log -> log.msg.endsWith("to watch2")));
    LinkWatches.unpair("watch2", "Other", "AA:BB:CC:DD:EE:02");
  }

  @Test
  public void sosShowsTheWatchsAnswerWithoutSendingItBack() throws Exception {
    openPage(R.id.sos_row);
    ShadowLog.clear();
    LinkWatches.send("watch1", "/companion/ticsos/watch_settings",
        "{\"button_trigger\":true,\"fall_detection\":1}".getBytes(StandardCharsets.UTF_8));
    settle();
    assertTrue(((MaterialSwitch) activity.findViewById(R.id.telltime_switch)).isChecked());
    assertTrue(((MaterialSwitch) activity.findViewById(R.id.on_screen_off_switch)).isChecked());
    assertTrue(ShadowLog.getLogsForTag("MessageProxyClient").stream().noneMatch(log -> log.msg.startsWith("sent")));
  }

  @Test
  public void sosPageKeepsItsOwnWatchsAnswerWhenAnotherWatchAnswers() throws Exception {
    LinkWatches.pair("watch2", "Second", "AA:BB:CC:DD:EE:01");
    openPage(R.id.sos_row);
    LinkWatches.send("watch1", "/companion/ticsos/watch_settings", ("{\"fall_detection\":1,\"contacts\":"
        + "[{\"name\":\"Anna\",\"num\":\"111\"},{\"name\":\"Ben\",\"num\":\"222\"}]}").getBytes(StandardCharsets.UTF_8));
    settle();
    ShadowLog.clear();

    // The other watch's answer is kept for it: this page neither shows nor sends it.
    LinkWatches.send("watch2", "/companion/ticsos/watch_settings",
        "{\"fall_detection\":-1,\"contacts\":[{\"name\":\"Zed\",\"num\":\"999\"}]}".getBytes(StandardCharsets.UTF_8));
    settle();
    assertEquals("Anna", ((TextView) activity.findViewById(R.id.translate_from_title)).getText().toString());
    assertEquals("Ben", ((TextView) activity.findViewById(R.id.fastforward_title)).getText().toString());
    assertTrue(((MaterialSwitch) activity.findViewById(R.id.on_screen_off_switch)).isChecked());
    assertTrue(ShadowLog.getLogsForTag("MessageProxyClient").stream().noneMatch(log -> log.msg.startsWith("sent")));
    // Back closes the page (its receiver goes with it).
    activity.getOnBackPressedDispatcher().onBackPressed();

    openPage(R.id.sos_row, "watch2");
    assertEquals("Zed", ((TextView) activity.findViewById(R.id.translate_from_title)).getText().toString());
    assertFalse(((MaterialSwitch) activity.findViewById(R.id.on_screen_off_switch)).isChecked());
    activity.getOnBackPressedDispatcher().onBackPressed();
    settle();
    LinkWatches.unpair("watch2", "Second", "AA:BB:CC:DD:EE:01");
  }

  @Test
  public void aboutListsTheWatchsLicensesAndOpensOne() throws Exception {
    // The watch publishes its licenses index (app license "maps", system partition "system") and
    // the app license, a LicenseItem naming its gzipped asset.
    LinkWatches.publish("watch1", "/licenses/index", "\n\u0004maps\u0012\u0006system".getBytes(StandardCharsets.UTF_8));
    ByteArrayOutputStream licence = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(licence)) {
      gzip.write("MIT licence".getBytes(StandardCharsets.UTF_8));
    }
    LinkWatches.publish("watch1", "/maps", "\n\u0007licence".getBytes(StandardCharsets.UTF_8),
        Collections.singletonMap("licence", Asset.createFromBytes(licence.toByteArray())));
    LinkWatches.advertise("watch1", "capability_wear_1p_license_v2");
    try {
      openPage(R.id.system_row);
      activity.findViewById(R.id.about_button).performClick();
      settle();
      activity.findViewById(R.id.title).performClick();
      settle();
      PreferenceFragmentCompat list = (PreferenceFragmentCompat) currentPage();
      assertEquals(2, list.getPreferenceScreen().getPreferenceCount());
      assertEquals("maps", list.getPreferenceScreen().getPreference(0).getTitle().toString());

      list.getPreferenceScreen().getPreference(0).performClick();
      settle();
      WebView page = activity.findViewById(R.id.webview);
      assertTrue(page.isShown());
      assertEquals("https://appassets.androidplatform.net/licenses.html", shadowOf(page).getLastLoadedUrl());
    } finally {
      LinkWatches.disconnect("watch1", "capability_wear_1p_license_v2");
    }
  }

  @Test
  public void systemScreenshotAsksTheConnectedWatch() throws Exception {
    openPage(R.id.system_row);
    activity.findViewById(R.id.screenshot_button).performClick();
    Intent screenshot = shadowOf(activity).getNextStartedActivity();
    assertEquals(ScreenshotActivity.class.getName(), activity.getPackageManager()
        .resolveActivity(screenshot, 0).activityInfo.name);

    ScreenshotActivity screen = Robolectric.buildActivity(ScreenshotActivity.class, screenshot).setup().get();
    settle();
    TextView progress = screen.findViewById(R.id.progress_tv);
    assertEquals(screen.getString(R.string.screenshot_requesting), progress.getText().toString());
    assertFalse(screen.findViewById(R.id.view_bluetooth_connect).isShown());
  }
}
