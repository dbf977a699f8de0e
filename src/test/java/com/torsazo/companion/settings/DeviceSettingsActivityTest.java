/*
 * Resolves the watch settings action through the package manager, limited to the app's own package
 * and carrying a watch id extra, and checks that it lands on DeviceSettingsActivity. It then
 * starts that activity with the same intent and checks that navigation begins at the main settings
 * list with the system row on screen.
 */
package com.torsazo.companion.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsActivityTest {
  @Test
  public void watchSettingsActionOpensTheSettingsList() {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = new Intent("com.torsazo.companion.action.WATCH_SETTINGS")
        .setPackage(context.getPackageName())
        .putExtra("extra.id", "watch1");
    // With no match this returns null and the next line throws, so an unregistered action fails
    // the test there.
    ResolveInfo resolved = context.getPackageManager().resolveActivity(intent, 0);
    assertEquals(DeviceSettingsActivity.class.getName(), resolved.activityInfo.name);

    DeviceSettingsActivity activity =
        Robolectric.buildActivity(DeviceSettingsActivity.class, intent).setup().get();

    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
    assertEquals(R.id.mainSettingFragment, navController.getCurrentDestination().getId());
    assertTrue(activity.findViewById(R.id.system_row).isShown());
  }
}
