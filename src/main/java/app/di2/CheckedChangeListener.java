/*
 * Toggle callback that also passes the AppMuteState tied to that button.
 */
package app.di2;

import android.widget.CompoundButton;

import app.mute.AppMuteState;

public interface CheckedChangeListener {
  void onCheckedChanged(CompoundButton button, boolean isChecked, AppMuteState data);
}
