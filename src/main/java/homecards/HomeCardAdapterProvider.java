package homecards;

import android.app.Activity;

import java.util.List;

/** Factory for the home cards' adapter over the activity's card list. */
public final class HomeCardAdapterProvider {
    private HomeCardAdapterProvider() {}

    public static HomeCardAdapter provide(HomeCardModule module, Activity activity, List<HomeCardItem> items) {
        return new HomeCardAdapter(items);
    }
}
