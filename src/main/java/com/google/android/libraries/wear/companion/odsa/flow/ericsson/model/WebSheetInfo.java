/*
 * Holds the carrier's web sheet flag and its pre-activation, management and terms URLs. It is
 * built once through its builder and has no setters afterwards, so callers read a fixed snapshot.
 */
package com.google.android.libraries.wear.companion.odsa.flow.ericsson.model;

/** The carrier's web sheets for the eSIM service, as the entitlement status gave them. */
public class WebSheetInfo {
    /**
     * Set alone, the flag does not mean a sheet can be opened; hasWebSheetPreActivationField also
     * requires a non-empty URL.
     */
    private final boolean webSheetPreActivation;
    private final String webSheetPreActivationUrl;
    private final String managementWebSheetUrl;
    private final String tcUrl;

    private WebSheetInfo(WebSheetInfoBuilder builder) {
        webSheetPreActivation = builder.webSheetPreActivation;
        webSheetPreActivationUrl = builder.webSheetPreActivationUrl;
        managementWebSheetUrl = builder.managementWebSheetUrl;
        tcUrl = builder.tcUrl;
    }

    public static WebSheetInfoBuilder builder() {
        return new WebSheetInfoBuilder();
    }

    /** A pre-activation web sheet is flagged and has a URL. */
    public boolean hasWebSheetPreActivationField() {
        // For example, a flag of true with a URL of "" gives false, and so does a flag of false
        // with a real URL.
        return webSheetPreActivation && webSheetPreActivationUrl != null && !webSheetPreActivationUrl.isEmpty();
    }

    public boolean hasTcUrl() {
        // Both null and "" count as no terms page.
        return tcUrl != null && !tcUrl.isEmpty();
    }

    public String getWebSheetPreActivationUrl() {
        return webSheetPreActivationUrl;
    }

    public String getManagementWebSheetUrl() {
        return managementWebSheetUrl;
    }

    public String getTcUrl() {
        return tcUrl;
    }

    /**
     * Each setter returns the same builder so calls chain; a field never set stays false or null.
     */
    public static final class WebSheetInfoBuilder {
        private boolean webSheetPreActivation;
        private String webSheetPreActivationUrl;
        private String managementWebSheetUrl;
        private String tcUrl;

        public WebSheetInfoBuilder webSheetPreActivation(boolean value) {
            webSheetPreActivation = value;
            return this;
        }

        public WebSheetInfoBuilder webSheetPreActivationUrl(String value) {
            webSheetPreActivationUrl = value;
            return this;
        }

        public WebSheetInfoBuilder managementWebSheetUrl(String value) {
            managementWebSheetUrl = value;
            return this;
        }

        public WebSheetInfoBuilder tcUrl(String value) {
            tcUrl = value;
            return this;
        }

        /**
         * The fields are copied here, so setter calls made afterwards do not change an instance
         * already built.
         */
        public WebSheetInfo build() {
            return new WebSheetInfo(this);
        }
    }
}
