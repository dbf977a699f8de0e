/*
 * Network callback registered by IpAuthSessionHelper.requestWifi; it disarms the timeout and
 * reports success when the requested network appears.
 */
package com.google.android.gms.internal.wear_companion;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

// Binds the process to the requested network once it becomes available.
final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
   final IpAuthSessionHelper helper;
   final int resultWhat;

   WifiNetworkCallback(IpAuthSessionHelper helper, int resultWhat) {
      super();
      this.helper = helper;
      this.resultWhat = resultWhat;
   }

   @Override
   public final void onAvailable(Network network) {
      IpAuthSessionHelper sessionHelper = this.helper;
      // Resetting before posting means a timeout still queued posts nothing.
      sessionHelper.timerHandler.resetTimer();
      sessionHelper.bindNetwork(network);
      // resultWhat is the successWhat code that was passed to requestWifi.
      sessionHelper.handler.sendEmptyMessage(this.resultWhat);
   }

   @Override
   public final void onLost(Network network) {
      OdsaLog.d("Network lost");
      // Losing the network also disarms the timeout, so no timeout code follows, and the process
      // stays bound until release is called.
      this.helper.timerHandler.resetTimer();
      super.onLost(network);
   }
}
