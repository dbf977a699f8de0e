/*
 * Works on the app's default SharedPreferences: loadSportTypes parses a stored JSON array of sport
 * types with fastjson, and saveString stores a raw string, so that JSON can be saved under a key
 * and read back with the same key.
 */
package sport.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.health.common.data.pojo.SportType;

import java.util.ArrayList;
import java.util.List;

public class SportPreferences {

  private static SharedPreferences preferences() {
    return PreferenceManager.getDefaultSharedPreferences(CommonUtils.getContext());
  }

  public static List<SportType> loadSportTypes(String key) {
    List<SportType> out = new ArrayList<>();
    String raw = preferences().getString(key, null);
    // A missing key returns an empty list rather than null.
    if (raw != null) {
      out = JSON.parseArray(raw, SportType.class);
    }
    return out;
  }

  public static void saveString(String key, String value) {
    preferences().edit().putString(key, value).apply();
  }
}
