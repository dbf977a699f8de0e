package appinit;

import android.content.Context;

import com.torsazo.w3device.Wear3DeviceFactory;

import rq.Device;

/**
 * The app's own entry in the set of watch kinds it starts with. The tree has one watch kind, the
 * Wear OS 3 watch, so that is the one the app starts with.
 */
public class AppInitModule {
    public Device provideInitializer(Context context) {
        return new Wear3DeviceFactory().createDevice();
    }
}
