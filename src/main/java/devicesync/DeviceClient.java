/*
 * Sends device request lists and delivers replies through a registered callback.
 */
package devicesync;

import java.util.List;

public interface DeviceClient<Request extends DeviceInfo, Reply extends DeviceInfo> {
   void sendRequests(List<Request> requests);

   void setCallback(ResultCallback<Reply> callback);

   boolean isConnected();
}
