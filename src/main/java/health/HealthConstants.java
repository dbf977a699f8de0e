package health;

import android.provider.Settings;

import com.torsazo.android.common.utils.CommonUtils;

/** The health module's identities: this phone's Android id as the device, the app's package as the app (chosen in this build). */
public final class HealthConstants {

    private HealthConstants() {
    }

    public static String deviceId() {
        return Settings.Secure.getString(CommonUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String appId() {
        return CommonUtils.getAppContext().getPackageName();
    }
}
