/*
 * Opens a workout's detail page for a "/sports/detail" route and returns false for any other
 * route, passing sportId on unchanged as a string extra.
 */
package route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.companion.McuHealthSportDetailsActivity;
import com.torsazo.health.companion.system.SystemModule;

/**
 * The sports module's routes: "/sports/detail?sportId=ID&type=TYPE" opens that workout's details
 * (TYPE a SportType name; the route's form is chosen in this build).
 */
public class SportsRouteListener implements SystemModule.RouteHandler {

    @Override
    public boolean handle(Context context, Uri route) {
        // A route needs both this path and a sportId; if either is missing, nothing is started.
        if (!"/sports/detail".equals(route.getPath()) || route.getQueryParameter("sportId") == null) {
            return false;
        }
        SportType type;
        try {
            // A missing type reaches valueOf as the string "null". Any name that valueOf rejects
            // (names are case-sensitive) falls back to Unknown.
            type = SportType.valueOf(String.valueOf(route.getQueryParameter("type")));
        } catch (IllegalArgumentException e) {
            type = SportType.Unknown;
        }
        // NEW_TASK lets this start work from a context that is not an activity.
        context.startActivity(new Intent(context, McuHealthSportDetailsActivity.class)
                .putExtra("sportId", route.getQueryParameter("sportId"))
                .putExtra("type", type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
