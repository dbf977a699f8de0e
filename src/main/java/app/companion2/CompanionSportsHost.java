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

    interface ResultCallback<T> {

        void onResult(T result);
    }
}
