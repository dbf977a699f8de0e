package ui;

import java.util.HashMap;
import java.util.Map;

/** The app's process-wide stores, one instance per class, made on first use. */
public final class Registry {
    private static final Registry INSTANCE = new Registry();

    private final Map<Class<?>, Object> instances = new HashMap<>();

    private Registry() {
    }

    public static Registry getInstance() {
        return INSTANCE;
    }

    /** The one instance of the class, made with its no-argument constructor the first time. */
    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
