package resources;

/**
 * The notification access request's texts under the names the code reads (resource ids from R).
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int wcl_notification_access_fallback_name = R.string.wcl_notification_access_fallback_name;
    public static final int wcl_enable_notifications = R.string.wcl_enable_notifications;
}
