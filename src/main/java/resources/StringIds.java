/*
 * Exposes six string resource ids from the setup package's R under field names identical to the
 * resource names, paired as a title and a description each.
 */
package resources;

import com.torsazo.setup.R;

/** The direct transfer agent's account picker strings (resource ids from R). */
public final class StringIds {

    private StringIds() {
    }

    public static final int google_services_account_setting_option_title = R.string.google_services_account_setting_option_title;
    public static final int google_services_account_setting_option_description = R.string.google_services_account_setting_option_description;
    /**
     * The req_ pair is a second title and description alongside the plain account setting pair;
     * each field points at its own string.
     */
    public static final int google_services_account_setting_req_option_title = R.string.google_services_account_setting_req_option_title;
    public static final int google_services_account_setting_req_option_description = R.string.google_services_account_setting_req_option_description;
    public static final int google_services_sign_in_page_required_title = R.string.google_services_sign_in_page_required_title;
    public static final int google_services_sign_in_page_required_description = R.string.google_services_sign_in_page_required_description;
}
