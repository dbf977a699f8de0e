package homecards;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The home page's cards; none until the app adds some. */
public final class HomeCardListProvider {
    private HomeCardListProvider() {}

    public static List<HomeCardItem> provide(HomeCardModule module, Activity activity) {
        return new ArrayList<>();
    }
}
