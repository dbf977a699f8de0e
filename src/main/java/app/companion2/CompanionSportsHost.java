package app.companion2;

import android.content.Context;
import android.view.ViewGroup;

import com.torsazo.health.companion.system.SystemModule;

import map.MapContainer;

/**
 * sport activity host（运动模块主机）
 */
public interface CompanionSportsHost extends SystemModule {

    String getTitle(Context context);

    String getSubtitle(Context context);

    String getDescription(Context context);

    void registerCallback(Context context, SystemModule.Callback callback);

    /**
     * The result arrives through callback, not as a return value. ResultCallback is the
     * single-method type used for that.
     */
    void loadProfile(Context context, ProfileSnapshot profileSnapshot, ResultCallback<Boolean> callback);

    MapContainer createView(ViewGroup viewGroup);

    ProfileSnapshot getProfile(Context context);

    /** The map view in the group, as the newer workout page asks for it. */
    default MapContainer createMapContainer(ViewGroup viewGroup) {
        return createView(viewGroup);
    }

    /** The user's details as the newer workout page reads them: the profile's birthday. */
    default UserInfo getUserInfo(Context context) {
        return new UserInfo(getProfile(context).birthday);
    }

    /** The user's details: profileData is the birthday ("yyyy.MM.dd"), as {@code UserProfile.create} takes it. */
    final class UserInfo {
        public final String profileData;

        public UserInfo(String profileData) {
            this.profileData = profileData;
        }
    }

    interface ResultCallback<T> {

        void onResult(T result);
    }
}
