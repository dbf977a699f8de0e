package appinit;

import android.content.Context;

import rq.Device;

/** Factory for the app's entry in the set of watch kinds it starts with. */
public final class AppInitProvider {
    private AppInitProvider() {}

    public static Device provide(AppInitModule module, Context context) {
        return module.provideInitializer(context);
    }
}
