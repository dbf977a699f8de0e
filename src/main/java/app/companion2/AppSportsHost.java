package app.companion2;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import map.MapContainer;
import map.MapServiceLocator;
import com.torsazo.companion.R;

/**
 * The app's side of the sports module, attached to {@link SportsRouter} when the app starts: it
 * keeps the module's routes and callbacks, gives the module the user's profile and creates its
 * map views.
 * <p>
 * The profile is the one loaded from the vendor account. The code names no endpoint for it
 * and the local account server serves none, so no load succeeds and the profile stays empty (no birthday, height, weight or
 * sex); the registered callbacks would be told of a loaded one.
 */
public class AppSportsHost implements CompanionSportsHost {

    private final Map<String, List<RouteHandler>> routeHandlers = new HashMap<>();
    private final List<Callback> callbacks = new ArrayList<>();
    private final ProfileSnapshot profile = new ProfileSnapshot();

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.sports_title);
    }

    @Override
    public String getSubtitle(Context context) {
        return context.getString(R.string.sports_subtitle);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.sports_description);
    }

    @Override
    public synchronized void registerCallback(Context context, Callback callback) {
        callbacks.add(callback);
    }

    /** Loading needs a signed-in vendor account; the sign-in stand-in has none, so this fails. */
    @Override
    public void loadProfile(Context context, ProfileSnapshot profileSnapshot, ResultCallback<Boolean> callback) {
        callback.onResult(false);
    }

    @Override
    public MapContainer createView(ViewGroup viewGroup) {
        return MapServiceLocator.getInstance().getFactory().createMapView(viewGroup);
    }

    @Override
    public ProfileSnapshot getProfile(Context context) {
        return profile;
    }

    @Override
    public synchronized void addRouteHandler(String path, RouteHandler handler) {
        List<RouteHandler> handlers = routeHandlers.get(path);
        if (handlers == null) {
            handlers = new ArrayList<>();
            routeHandlers.put(path, handlers);
        }
        handlers.add(handler);
    }

    @Override
    public synchronized void removeRouteHandler(String path, RouteHandler handler) {
        List<RouteHandler> handlers = routeHandlers.get(path);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }
}
