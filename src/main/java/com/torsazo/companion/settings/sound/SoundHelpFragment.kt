/*
 * Inflates the sound help screen and makes its notification access button open the system screen
 * where the user grants notification listener access.
 */
package com.torsazo.companion.settings.sound

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ResourceLayouts

class SoundHelpFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(ResourceLayouts.fragment_sound_help,
            container, false)
        // The non-null assertion throws if the layout has no button with this id.
        view.findViewById<View>(Ids.notification_access_button)!!.setOnClickListener(::openNotificationListenerSettings)
        return view
    }

    private fun openNotificationListenerSettings(view: View) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        requireActivity().startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
    }
}
