/*
 * Builds the eSIM log tags once, at class load. Each base name is shortened by truncateTag and
 * then passed to validateTag before it is stored, so every getter returns the processed value.
 * create() and per-component holders such as PushConnectorLogTags combine one of these tags with a
 * message prefix through makeTagPair.
 */
package com.google.android.gms.internal.wear_companion;

public final class LogTag {
    private static final String DEVICE_TAG;
    private static final String SETUP_TAG;
    private static final String ODSA_TAG;
    private static final String WEBVIEW_TAG;
    private static final String TEST_TAG;
    /** The setup steps' tag, read as a field by the steps that build their tag pair with {@link LogPrefixes}. */
    public static final String SETUP;

    static {
        // Truncation runs before validation, so the check sees the shortened tag that is actually
        // stored and logged.
        String deviceTag = LogTagUtilsKt.truncateTag("Esim.Device");
        TagValidator.validateTag(deviceTag);
        DEVICE_TAG = deviceTag;
        String setupTag = LogTagUtilsKt.truncateTag("Esim.Setup");
        TagValidator.validateTag(setupTag);
        SETUP_TAG = setupTag;
        // SETUP and SETUP_TAG hold the same string: SETUP is public for direct field reads, and
        // SETUP_TAG backs getSetupTag.
        SETUP = setupTag;
        String odsaTag = LogTagUtilsKt.truncateTag("Esim.Odsa");
        TagValidator.validateTag(odsaTag);
        ODSA_TAG = odsaTag;
        String webViewTag = LogTagUtilsKt.truncateTag("Esim.WebView");
        TagValidator.validateTag(webViewTag);
        WEBVIEW_TAG = webViewTag;
        String testTag = LogTagUtilsKt.truncateTag("Esim.Test");
        TagValidator.validateTag(testTag);
        TEST_TAG = testTag;
    }

    /** The tag pair of one step: the tag and the step's message prefix. */
    public static String[] create(String tag, String prefix) {
        // Callers read index 0 of such a pair as the Log tag and index 1 as the prefix, as
        // SubscriptionsChangedListener does with its pair.
        return TagValidator.makeTagPair(tag, prefix);
    }

    public static final String getDeviceTag() {
        return DEVICE_TAG;
    }

    public static final String getOdsaTag() {
        return ODSA_TAG;
    }

    public static final String getSetupTag() {
        return SETUP_TAG;
    }

    public static final String getTestTag() {
        return TEST_TAG;
    }

    public static final String getWebViewTag() {
        return WEBVIEW_TAG;
    }
}
