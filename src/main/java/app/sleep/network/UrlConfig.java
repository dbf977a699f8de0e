/*
 * Picks the sleep service hosts from the region flags and the pre-release profile, and builds the
 * query parameters that web pages receive. System properties can override the API and snore hosts.
 * appendCommonParams layers token, user, region, app and theme parameters onto a URL through
 * appendQueryParam, which never overwrites a key already present.
 */
package app.sleep.network;

import android.text.TextUtils;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.base.settings.AppSettings;

import profile.ProfileSettings;

import session.UserSession;

public class UrlConfig {
    // Leaves the URL unchanged when it already contains the key.
    public static String appendQueryParam(String url, String key, String value) {
        // A plain substring test on the whole URL; for example "page" with key "x" and value "1"
        // becomes "page?x=1", and "page?x=1" with key "y" and value "2" becomes "page?x=1&y=2".
        if (url.contains(key)) {
            return url;
        }
        if (url.contains("?")) {
            return String.format("%s&%s=%s", url, key, value);
        }
        return String.format("%s?%s=%s", url, key, value);
    }

    public static String getSourceParam() {
        // W3 oversea installs get "2", the two listed packages get "1", and any other package gets
        // an empty string.
        if (AppSettings.isW3Oversea(CommonUtils.getApplication())) {
            return "2";
        }
        if (!"com.torsazo.companion.aw".equals(CommonUtils.getApplication().getPackageName()) && !"com.torsazo.baiding".equals(CommonUtils.getApplication().getPackageName())) {
            return "";
        }
        return "1";
    }

    public static String getAppType() {
        if (AppSettings.isW3Oversea(CommonUtils.getApplication())) {
            return "wear3";
        }
        return "wear2";
    }

    public static String getApiBaseUrl() {
        // A local sleep server (sleep.api.url) takes the place of the vendor's.
        if (System.getProperty("sleep.api.url") != null) {
            return System.getProperty("sleep.api.url");
        }
        // W3 oversea is tested before the general oversea flag, so it wins when both are set; each
        // region then picks its pre or production host from the profile.
        if (AppSettings.isW3Oversea(CommonUtils.getApplication())) {
            if (ProfileSettings.isPre()) {
                return "https://api-sleep-w3-pre.vendor.example";
            }
            return "https://api-sleep-w3.vendor.example";
        } else if (AppSettings.isOversea()) {
            if (ProfileSettings.isPre()) {
                return "https://api-sleep-oci-pre.brand.example";
            }
            return "https://api-sleep-oci.brand.example";
        } else if (ProfileSettings.isPre()) {
            return "https://api-sleep-ycs-test.brand.example";
        } else {
            return "https://api-sleep-ycs.brand.example";
        }
    }

    public static String getSnoreApiBaseUrl() {
        // sleep.snore.url takes priority, falling back to sleep.api.url when only that is set; the
        // built-in hosts here end with a slash, unlike the API and H5 hosts.
        if (System.getProperty("sleep.snore.url") != null || System.getProperty("sleep.api.url") != null) {
            return System.getProperty("sleep.snore.url", System.getProperty("sleep.api.url"));
        }
        if (ProfileSettings.isPre()) {
            return "https://api-snore-pre.vendor.example/";
        }
        return "https://api-snore.vendor.example/";
    }

    public static String getH5BaseUrl() {
        // Same region and profile order as getApiBaseUrl, but without a system property override.
        if (AppSettings.isW3Oversea(CommonUtils.getApplication())) {
            if (ProfileSettings.isPre()) {
                return "https://h5-sleep-w3-pre.vendor.example";
            }
            return "https://h5-sleep-w3.vendor.example";
        } else if (AppSettings.isOversea()) {
            if (ProfileSettings.isPre()) {
                return "https://h5-sleep-oci-pre.brand.example";
            }
            return "https://h5-sleep-oci.brand.example";
        } else if (ProfileSettings.isPre()) {
            return "https://sleep-ycs-test.brand.example";
        } else {
            return "https://sleep-ycs.brand.example";
        }
    }

    public static String appendCommonParams(String url) {
        // A null or empty URL comes back as given, with nothing appended.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String url2 = appendQueryParam(url, "token", UserSession.getToken());
        String url3 = appendQueryParam(url2, "wwid", UserSession.getWwid());
        String url4 = appendQueryParam(url3, "oversea", AppSettings.isOversea() ? "1" : "0");
        String url5 = appendQueryParam(url4, "source", getSourceParam());
        String url6 = appendQueryParam(url5, "platform", "2");
        String url7 = appendQueryParam(url6, "version", AppSettings.getVersionName());
        String url8 = appendQueryParam(url7, "appType", getAppType());
        // Theme -1 follows the device: a masked uiMode of 32 adds theme=dark and any other value
        // adds light. 1 adds light, 2 adds dark, and any other mode adds no theme parameter.
        int theme = UserSession.getThemeMode();
        if (-1 == theme) {
            int mode = CommonUtils.getApplication().getResources().getConfiguration().uiMode & 48;
            String url9 = appendQueryParam(url8, "theme", mode == 32 ? "dark" : "light");
            return url9;
        } else if (1 == theme) {
            String url10 = appendQueryParam(url8, "theme", "light");
            return url10;
        } else if (2 != theme) {
            return url8;
        } else {
            String url11 = appendQueryParam(url8, "theme", "dark");
            return url11;
        }
    }
}
