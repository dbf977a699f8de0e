/*
 * Stores sleep and playback state in one private SharedPreferences file through a lazily created
 * singleton bound to the application context. Objects such as the payment notify list, last play
 * info and VIP state are saved as Gson JSON strings and parsed back on read. The timer choice,
 * login sign, start time and snore flag are stored as plain typed values. Every setter uses apply,
 * so each write is visible in memory at once and reaches disk in the background.
 */
package sleep.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.sleep.music.bean.PlayInfoBean;
import com.torsazo.companion.sleep.music.network.model.GooglePayRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import sleepvip.SleepVip;

public class SleepPrefs {

  private static SleepPrefs instance;
  private final SharedPreferences prefs;

  private SleepPrefs(Context context) {
    prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
  }

  /**
   * Synchronized so that concurrent first calls build just one instance.
   */
  public static synchronized SleepPrefs getInstance() {
    if (instance == null) {
      instance = new SleepPrefs(CommonUtils.getAppContext());
    }
    return instance;
  }

  public List<GooglePayRequest> getNotifyList() {
    String json = prefs.getString("google_pay_notify_list", null);
    // Missing or empty stored text yields a fresh empty list rather than null.
    if (TextUtils.isEmpty(json)) {
      return new ArrayList<>();
    }

    try {
      Gson gson = new Gson();
      // TypeToken keeps the element type, so Gson builds GooglePayRequest objects instead of
      // generic maps.
      Type listType = new TypeToken<List<GooglePayRequest>>() {
      }.getType();
      return gson.fromJson(json, listType);
    } catch (JsonSyntaxException jsonSyntaxException) {
      return new ArrayList<>();
    }
  }

  public void setNotifyList(List<GooglePayRequest> notifyList) {
    Gson gson = new Gson();
    // The whole list is rewritten on each call, so callers add or remove items by reading, editing
    // and writing it back.
    String json = gson.toJson(notifyList);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("google_pay_notify_list", json);
    editor.apply();
  }

  public void setLastPlayInfo(PlayInfoBean playInfo) {
    Gson gson = new Gson();
    String json = gson.toJson(playInfo);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("last_play_info", json);
    editor.apply();
  }

  public PlayInfoBean getLastPlayInfo() {
    String json = prefs.getString("last_play_info", null);
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    Gson gson = new Gson();
    // No catch here: malformed JSON throws JsonSyntaxException to the caller.
    return gson.fromJson(json, PlayInfoBean.class);
  }

  public int getLastStopTimerSelect() {
    return prefs.getInt("last_stop_timer_select", 0);
  }

  public void setLastStopTimerSelect(int selectedPosition) {
    prefs.edit().putInt("last_stop_timer_select", selectedPosition).apply();
  }

  public void setLoginSign(String loginSign) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("login_sign", loginSign);
    editor.apply();
  }

  public String getLoginSign() {
    return prefs.getString("login_sign", null);
  }

  public void setSleepStartTime(long startTime) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong("sleep_start_time", startTime);
    editor.apply();
  }

  public long getSleepStartTime() {
    // -1 marks that no start time has been stored.
    return prefs.getLong("sleep_start_time", -1L);
  }

  public void setSnoreDetecting(boolean isDetecting) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("is_snore_detecting", isDetecting);
    editor.apply();
  }

  public boolean isSnoreDetecting() {
    return prefs.getBoolean("is_snore_detecting", false);
  }

  public void setSleepVip(SleepVip sleepVip) {
    Gson gson = new Gson();
    String json = gson.toJson(sleepVip);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("sleep_vip", json);
    editor.apply();
  }

  public SleepVip getSleepVip() {
    String json = prefs.getString("sleep_vip", null);
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    Gson gson = new Gson();
    return gson.fromJson(json, SleepVip.class);
  }
}
