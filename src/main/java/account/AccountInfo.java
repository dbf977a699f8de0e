package account;

import prefs.UserPreferences;

/** What the user has allowed the app to do with their account's details. */
public final class AccountInfo {

    private AccountInfo() {
    }

    /**
     * Whether the user agreed, in the PII consent dialog, to the upload of their personal info;
     * false until they have.
     */
    public static boolean canUploadUserInfo() {
        return UserPreferences.getPiiPermission();
    }
}
