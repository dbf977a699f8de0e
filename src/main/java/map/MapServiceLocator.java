/*
 * Lazily creates one process-wide locator that holds the first MapViewFactory found by
 * ServiceLoader. It also carries a debug flag that MapViewController toggles.
 */
package map;

import java.util.ServiceLoader;

public class MapServiceLocator {

    private static MapServiceLocator instance;
    private MapViewFactory factory;
    public static boolean debugEnabled;

    private MapServiceLocator() {
        // Takes the first registered provider. If none is registered, next() throws
        // NoSuchElementException on the first getInstance call.
        factory = ServiceLoader.load(MapViewFactory.class).iterator().next();
    }

    public static MapServiceLocator getInstance() {
        if (instance == null) {
            synchronized (MapServiceLocator.class) {
                if (instance == null) {
                    instance = new MapServiceLocator();
                }
            }
        }
        return instance;
    }

    public MapViewFactory getFactory() {
        return factory;
    }
}
