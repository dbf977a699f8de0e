/*
 * Holds a companion profile's ICCID, its subscribe and service states and three support statuses.
 * The Builder writes straight into one instance, and build hands out that same instance, so a
 * later setter call on the builder, or a second build, changes the object already returned. Once
 * built, only the ICCID has no setter; the other five fields can still change through public
 * setters. Any field never set stays null.
 */
package com.google.android.gms.internal.wear_companion;

/** A companion profile's activation status: its ICCID, service state and supported number modes. */
public class ProfileActivationData {
    /**
     * Set only through Builder.setIccid, so it cannot change after build.
     */
    private String iccid;
    private SubscribeStatus subscribeStatus;
    private ServiceState serviceState;
    private SupportStatus primarySupport;
    private SupportStatus secondarySupport;
    private SupportStatus tertiarySupport;

    public static Builder builder() {
        return new Builder();
    }

    public String getIccid() {
        return iccid;
    }

    public SubscribeStatus getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(SubscribeStatus subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public ServiceState getServiceState() {
        return serviceState;
    }

    public void setServiceState(ServiceState serviceState) {
        this.serviceState = serviceState;
    }

    public SupportStatus getPrimarySupport() {
        return primarySupport;
    }

    public void setPrimarySupport(SupportStatus primarySupport) {
        this.primarySupport = primarySupport;
    }

    public SupportStatus getSecondarySupport() {
        return secondarySupport;
    }

    public void setSecondarySupport(SupportStatus secondarySupport) {
        this.secondarySupport = secondarySupport;
    }

    public SupportStatus getTertiarySupport() {
        return tertiarySupport;
    }

    public void setTertiarySupport(SupportStatus tertiarySupport) {
        this.tertiarySupport = tertiarySupport;
    }

    @Override
    public String toString() {
        // Leaves out the three support statuses, so two objects that differ only there print
        // alike.
        return "ProfileActivationData{iccid=" + iccid + ", state=" + serviceState + ", subscribe="
                + subscribeStatus + "}";
    }

    public static final class Builder {
        /**
         * Created with the builder and never replaced, so every build of this builder returns this
         * object.
         */
        private final ProfileActivationData data = new ProfileActivationData();

        public Builder setIccid(String iccid) {
            data.iccid = iccid;
            return this;
        }

        public Builder setSubscribeStatus(SubscribeStatus subscribeStatus) {
            data.subscribeStatus = subscribeStatus;
            return this;
        }

        public Builder setServiceState(ServiceState serviceState) {
            data.serviceState = serviceState;
            return this;
        }

        public Builder setPrimarySupport(SupportStatus support) {
            data.primarySupport = support;
            return this;
        }

        public Builder setSecondarySupport(SupportStatus support) {
            data.secondarySupport = support;
            return this;
        }

        public Builder setTertiarySupport(SupportStatus support) {
            data.tertiarySupport = support;
            return this;
        }

        /**
         * No copy and no validation: a builder with nothing set yields an object whose six fields
         * are all null.
         */
        public ProfileActivationData build() {
            return data;
        }
    }
}
