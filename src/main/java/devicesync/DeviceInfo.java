/*
 * JSON bean holding a device's device_id and wwid string fields.
 */
package devicesync;

import com.torsazo.android.common.json.JsonBean;

public class DeviceInfo implements JsonBean {
   public String device_id;

   public String wwid;
}
