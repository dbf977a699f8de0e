/*
 * Sets field a of a TimeSyncBroadcastReceiver to the TimeSyncManager from the WearComponentImpl's
 * time sync manager provider, calling get() on each injection. ClassCastException is thrown if the
 * argument is not that receiver or if the provider yields another type.
 */
package app.di;

import app.timesync.TimeSyncMembersInjector;
import com.google.android.gms.internal.wear_companion.TimeSyncManager;
import com.google.android.libraries.wear.companion.timesync.impl.TimeSyncBroadcastReceiver;

final class TimeSyncReceiverInjector2 implements TimeSyncMembersInjector {
  private final WearComponentImpl component;

  private final TimeSyncReceiverInjector2 selfRef;

  TimeSyncReceiverInjector2(WearComponentImpl component, TimeSyncReceiverInjector2Token token) {
    this.selfRef = this;
      this.component = component;
    }

  @Override
  public final void injectMembers(Object instance) {
      ((TimeSyncBroadcastReceiver) instance).a = (TimeSyncManager) WearComponentImpl.timeSyncManagerProvider(component).get();
    }
  }
