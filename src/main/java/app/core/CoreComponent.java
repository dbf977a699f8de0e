package app.core;

import com.google.android.gms.internal.wear_companion.Resettable;
import java.util.Set;

/** The application process component's startup listeners, triggered by ApplicationProcessInitializer. */
public interface CoreComponent {
    Set<Resettable> getStartupListeners();
}
