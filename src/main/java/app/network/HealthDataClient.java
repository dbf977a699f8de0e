/*
 * Client contract for reading string values, switching the client on or off, fetching a record by
 * subtype for a device, and getting typed service instances.
 */
package app.network;

import com.torsazo.health.common.data.net.pojo.RecordResponse;

import devicesync.DeviceInfo;

public interface HealthDataClient {

    String getString(String key);

    void setEnabled(boolean isEnabled);

    boolean isEnabled();

    RecordResponse fetchRecord(String resourceSubtype,
                                   DeviceInfo initialDevice);

    <T> T getService(Class<T> clazz);

}
