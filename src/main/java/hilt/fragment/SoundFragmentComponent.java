/*
 * Component interface with one method taking a SoundFragment to inject.
 */
package hilt.fragment;

import com.torsazo.companion.settings.sound.SoundFragment;

public interface SoundFragmentComponent {
   void injectSoundFragment(SoundFragment fragment);
}
