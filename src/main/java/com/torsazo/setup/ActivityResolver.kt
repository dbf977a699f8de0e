package com.torsazo.setup

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

object ActivityResolver {
  /**
   * Returns the host Activity for the given Fragment.
   *
   * @param fragment The fragment whose host Activity is needed.
   * @return The non-null Activity on which this fragment is attached.
   */
  fun getHostActivity(fragment: Fragment): ComponentActivity {
    // Throws IllegalStateException if the fragment is not attached to an activity.
    return fragment.requireActivity()
  }
}
