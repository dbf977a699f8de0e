/*
 * Supplies a Fragment's host ComponentActivity as an injectable dependency, throwing if the
 * resolver returns null.
 */
package com.torsazo.setup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class FragmentActivityProvider {
  public static ComponentActivity provideActivity(final Fragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityResolver.INSTANCE.getHostActivity(fragment));
  }
}
