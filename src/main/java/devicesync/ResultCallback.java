/*
 * Callback receiving result items and a Throwable for failures in one call.
 */
package devicesync;

import java.util.List;

public interface ResultCallback<T extends DeviceInfo> {
   void onResult(List<T> items, Throwable failures);
}
