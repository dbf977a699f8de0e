package sysprops;

import java.lang.reflect.Method;

/** Reads the platform's system properties (android.os.SystemProperties is hidden from apps). */
public final class SystemProperties {

    private SystemProperties() {
    }

    /** The property's value, or def when it is unset or cannot be read. */
    public static String get(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }
}
