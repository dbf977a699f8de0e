/*
 * Checks setting specs. A shared sync setting and a watch-specific int setting both build their
 * path from a fixed prefix, the feature name and the setting name, and keep their fallback values
 * and writer lists as given. A shared-setting builder missing required properties fails with a
 * message naming them.
 */
package com.google.android.libraries.wear.protogen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.clockwork.api.common.settings.SyncApi;
import java.util.Collections;
import org.junit.Test;

public class SettingSpecTest {
  @Test
  public void watchSettingsAreKeptUnderTheirFeaturePath() {
    assertEquals("/protogensettings/sync/call_sync", SyncApi.SETTING_CALL_SYNC.getPath());
    assertEquals(Boolean.TRUE, SyncApi.SETTING_CALL_SYNC.getFallbackValue());
    assertTrue(SyncApi.SETTING_CALL_SYNC.getWriters().contains(App.APP_ANDROID_COMPANION));

    WatchSpecificSetting<Integer> level = WatchSpecificSetting.Factory.intSetting(
        "level", "display", Collections.singletonList(App.APP_HOME), Collections.<App>emptyList());
    // The path is the prefix, then the feature ("display"), then the name ("level").
    assertEquals("/protogensettings/display/level", level.getPath());
    // The factory call sets no fallback, so it is null.
    assertEquals(null, level.getFallbackValue());
  }

  @Test
  public void buildingWithoutTheRequiredPropertiesFails() {
    SharedSetting.Builder<Boolean> builder = SharedSetting.builder(Boolean.class);
    builder.setName("call_sync");

    IllegalStateException error = assertThrows(IllegalStateException.class, builder::build);
    // Only the name was set, so the message lists the three missing properties in this order,
    // separated by single spaces.
    assertEquals("Missing required properties: featureName readers writers", error.getMessage());
  }
}
