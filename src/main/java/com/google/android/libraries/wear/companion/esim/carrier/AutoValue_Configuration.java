/*
 * Holds one carrier configuration of 31 required properties as an immutable value, together with
 * the builder that creates it. A Builder collects values through its setters, and each setter
 * rejects null. build() then checks that every property was set before passing them all to the
 * private constructor, so an instance from build() has no null field. Accessors return the stored
 * references. equals, hashCode and toString each walk all 31 properties in the same declaration
 * order. toBuilder() goes the other way: it seeds a Builder from an existing Configuration, so a
 * changed copy can be made without touching the original.
 */
package com.google.android.libraries.wear.companion.esim.carrier;

import com.google.common.collect.ImmutableList;

/** The value class behind Configuration, written out as AutoValue would generate it. */
final class AutoValue_Configuration extends Configuration {
    /**
     * Six of the properties are ImmutableList values. Those lists cannot be changed, so handing
     * them out from accessors and sharing them with builders leaves this instance unaltered.
     */
    private final ImmutableList<String> carrierIds;
    private final String carrierName;
    private final ImmutableList<SetupMechanism> setupMechanisms;
    private final String mccMnc;
    private final String spn;
    /**
     * The flags are boxed Boolean rather than boolean, so the builder can tell an unset flag
     * (null) from false. On an instance from build() they are never null, because build() refuses
     * nulls.
     */
    private final Boolean isDataRoamingRequired;
    private final ImmutableList<String> allowedNetworks;
    private final String apn;
    private final String smdpAddress;
    private final ImmutableList<AuthenticationMechanism> authenticationMechanisms;
    private final String smdsAddress;
    private final String profileName;
    private final Boolean isSecure;
    /**
     * Boxed for the same reason as the flags: 0 passes the builder's checks like any other number,
     * and only null counts as unset.
     */
    private final Integer subscriptionId;
    private final Boolean isOtaEnabled;
    private final Boolean isEsimEnabled;
    private final String operatorLabel;
    private final String countryCode;
    private final String language;
    private final Boolean isWifiCallingEnabled;
    private final ImmutableList<String> supportedLocales;
    private final Boolean isVolte;
    private final Boolean isDefaultProfile;
    private final String iccid;
    private final Boolean isRoamingAllowed;
    private final ImmutableList<String> excludedCarriers;
    private final Boolean isDefaultCarrier;
    private final String serverUrl;
    private final String userAgent;
    private final String isp;
    private final String displayName;

    /**
     * Only Builder.build() calls this, after its checks, so the constructor does no null checks of
     * its own and stores each argument as given. The parameter order must match the argument order
     * in build(). Several neighbouring parameters share a type (String, Boolean or
     * ImmutableList<String>), so swapping two of them would still compile and would put a value
     * into the wrong property.
     */
    private AutoValue_Configuration(
            ImmutableList<String> carrierIds,
            String carrierName,
            ImmutableList<SetupMechanism> setupMechanisms,
            String mccMnc,
            String spn,
            Boolean isDataRoamingRequired,
            ImmutableList<String> allowedNetworks,
            String apn,
            String smdpAddress,
            ImmutableList<AuthenticationMechanism> authenticationMechanisms,
            String smdsAddress,
            String profileName,
            Boolean isSecure,
            Integer subscriptionId,
            Boolean isOtaEnabled,
            Boolean isEsimEnabled,
            String operatorLabel,
            String countryCode,
            String language,
            Boolean isWifiCallingEnabled,
            ImmutableList<String> supportedLocales,
            Boolean isVolte,
            Boolean isDefaultProfile,
            String iccid,
            Boolean isRoamingAllowed,
            ImmutableList<String> excludedCarriers,
            Boolean isDefaultCarrier,
            String serverUrl,
            String userAgent,
            String isp,
            String displayName) {
        // Each field is final and written only here, so an instance never changes after build()
        // returns it.
        this.carrierIds = carrierIds;
        this.carrierName = carrierName;
        this.setupMechanisms = setupMechanisms;
        this.mccMnc = mccMnc;
        this.spn = spn;
        this.isDataRoamingRequired = isDataRoamingRequired;
        this.allowedNetworks = allowedNetworks;
        this.apn = apn;
        this.smdpAddress = smdpAddress;
        this.authenticationMechanisms = authenticationMechanisms;
        this.smdsAddress = smdsAddress;
        this.profileName = profileName;
        this.isSecure = isSecure;
        this.subscriptionId = subscriptionId;
        this.isOtaEnabled = isOtaEnabled;
        this.isEsimEnabled = isEsimEnabled;
        this.operatorLabel = operatorLabel;
        this.countryCode = countryCode;
        this.language = language;
        this.isWifiCallingEnabled = isWifiCallingEnabled;
        this.supportedLocales = supportedLocales;
        this.isVolte = isVolte;
        this.isDefaultProfile = isDefaultProfile;
        this.iccid = iccid;
        this.isRoamingAllowed = isRoamingAllowed;
        this.excludedCarriers = excludedCarriers;
        this.isDefaultCarrier = isDefaultCarrier;
        this.serverUrl = serverUrl;
        this.userAgent = userAgent;
        this.isp = isp;
        this.displayName = displayName;
    }

    /**
     * Accessors return the stored references directly, without copying. Callers cannot alter the
     * list values because they are ImmutableList.
     */
    @Override
    public ImmutableList<String> carrierIds() {
        return carrierIds;
    }

    @Override
    public String carrierName() {
        return carrierName;
    }

    @Override
    public ImmutableList<SetupMechanism> setupMechanisms() {
        return setupMechanisms;
    }

    @Override
    public String mccMnc() {
        // Returned exactly as it was set. Nothing in this class checks its length or its
        // characters.
        return mccMnc;
    }

    @Override
    public String spn() {
        return spn;
    }

    /**
     * Returns a Boolean object, which is never null on an instance from build(). A caller that
     * unboxes it to boolean gets true or false, as it was set.
     */
    @Override
    public Boolean isDataRoamingRequired() {
        return isDataRoamingRequired;
    }

    @Override
    public ImmutableList<String> allowedNetworks() {
        return allowedNetworks;
    }

    @Override
    public String apn() {
        return apn;
    }

    @Override
    public String smdpAddress() {
        return smdpAddress;
    }

    @Override
    public ImmutableList<AuthenticationMechanism> authenticationMechanisms() {
        return authenticationMechanisms;
    }

    @Override
    public String smdsAddress() {
        return smdsAddress;
    }

    @Override
    public String profileName() {
        return profileName;
    }

    @Override
    public Boolean isSecure() {
        return isSecure;
    }

    /**
     * Never null on an instance from build(), so unboxing it to int does not throw.
     */
    @Override
    public Integer subscriptionId() {
        return subscriptionId;
    }

    @Override
    public Boolean isOtaEnabled() {
        return isOtaEnabled;
    }

    @Override
    public Boolean isEsimEnabled() {
        return isEsimEnabled;
    }

    @Override
    public String operatorLabel() {
        return operatorLabel;
    }

    @Override
    public String countryCode() {
        return countryCode;
    }

    @Override
    public String language() {
        return language;
    }

    @Override
    public Boolean isWifiCallingEnabled() {
        return isWifiCallingEnabled;
    }

    @Override
    public ImmutableList<String> supportedLocales() {
        return supportedLocales;
    }

    @Override
    public Boolean isVolte() {
        return isVolte;
    }

    @Override
    public Boolean isDefaultProfile() {
        return isDefaultProfile;
    }

    @Override
    public String iccid() {
        return iccid;
    }

    @Override
    public Boolean isRoamingAllowed() {
        return isRoamingAllowed;
    }

    @Override
    public ImmutableList<String> excludedCarriers() {
        return excludedCarriers;
    }

    @Override
    public Boolean isDefaultCarrier() {
        return isDefaultCarrier;
    }

    @Override
    public String serverUrl() {
        return serverUrl;
    }

    @Override
    public String userAgent() {
        return userAgent;
    }

    @Override
    public String isp() {
        return isp;
    }

    @Override
    public String displayName() {
        return displayName;
    }

    /**
     * Prints every property as name=value, in declaration order, inside Configuration{...}. Lists
     * print through ImmutableList.toString, so a carrierIds list holding the single id x appears
     * as carrierIds=[x].
     */
    @Override
    public String toString() {
        return "Configuration{"
                + "carrierIds=" + carrierIds
                + ", carrierName=" + carrierName
                + ", setupMechanisms=" + setupMechanisms
                + ", mccMnc=" + mccMnc
                + ", spn=" + spn
                + ", isDataRoamingRequired=" + isDataRoamingRequired
                + ", allowedNetworks=" + allowedNetworks
                + ", apn=" + apn
                + ", smdpAddress=" + smdpAddress
                + ", authenticationMechanisms=" + authenticationMechanisms
                + ", smdsAddress=" + smdsAddress
                + ", profileName=" + profileName
                + ", isSecure=" + isSecure
                + ", subscriptionId=" + subscriptionId
                + ", isOtaEnabled=" + isOtaEnabled
                + ", isEsimEnabled=" + isEsimEnabled
                + ", operatorLabel=" + operatorLabel
                + ", countryCode=" + countryCode
                + ", language=" + language
                + ", isWifiCallingEnabled=" + isWifiCallingEnabled
                + ", supportedLocales=" + supportedLocales
                + ", isVolte=" + isVolte
                + ", isDefaultProfile=" + isDefaultProfile
                + ", iccid=" + iccid
                + ", isRoamingAllowed=" + isRoamingAllowed
                + ", excludedCarriers=" + excludedCarriers
                + ", isDefaultCarrier=" + isDefaultCarrier
                + ", serverUrl=" + serverUrl
                + ", userAgent=" + userAgent
                + ", isp=" + isp
                + ", displayName=" + displayName
                + "}";
    }

    /**
     * Compares against any Configuration, not only this class, by reading the other object's
     * accessors. Two values are equal only when all 31 properties are equal.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: the same object is equal to itself without reading any property.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing. Objects
        // of any other type are also rejected here.
        if (!(o instanceof Configuration)) {
            return false;
        }
        // The cast cannot fail, because the instanceof check above has already passed.
        Configuration that = (Configuration) o;
        // Calls equals on this object's fields, which build() guarantees are non-null. Lists
        // compare element by element in order, so [a, b] and [b, a] are not equal. Strings compare
        // case-sensitively. The && chain stops at the first property that differs.
        return this.carrierIds.equals(that.carrierIds())
                && this.carrierName.equals(that.carrierName())
                && this.setupMechanisms.equals(that.setupMechanisms())
                && this.mccMnc.equals(that.mccMnc())
                && this.spn.equals(that.spn())
                && this.isDataRoamingRequired.equals(that.isDataRoamingRequired())
                && this.allowedNetworks.equals(that.allowedNetworks())
                && this.apn.equals(that.apn())
                && this.smdpAddress.equals(that.smdpAddress())
                && this.authenticationMechanisms.equals(that.authenticationMechanisms())
                && this.smdsAddress.equals(that.smdsAddress())
                && this.profileName.equals(that.profileName())
                && this.isSecure.equals(that.isSecure())
                && this.subscriptionId.equals(that.subscriptionId())
                && this.isOtaEnabled.equals(that.isOtaEnabled())
                && this.isEsimEnabled.equals(that.isEsimEnabled())
                && this.operatorLabel.equals(that.operatorLabel())
                && this.countryCode.equals(that.countryCode())
                && this.language.equals(that.language())
                && this.isWifiCallingEnabled.equals(that.isWifiCallingEnabled())
                && this.supportedLocales.equals(that.supportedLocales())
                && this.isVolte.equals(that.isVolte())
                && this.isDefaultProfile.equals(that.isDefaultProfile())
                && this.iccid.equals(that.iccid())
                && this.isRoamingAllowed.equals(that.isRoamingAllowed())
                && this.excludedCarriers.equals(that.excludedCarriers())
                && this.isDefaultCarrier.equals(that.isDefaultCarrier())
                && this.serverUrl.equals(that.serverUrl())
                && this.userAgent.equals(that.userAgent())
                && this.isp.equals(that.isp())
                && this.displayName.equals(that.displayName());
    }

    /**
     * Mixes in all 31 properties in the same order that equals compares them, so equal values
     * always get the same hash. Swapping two steps would still agree with equals but would give
     * different numbers.
     */
    @Override
    public int hashCode() {
        // Starts at 1; for each property it multiplies by 1000003 and then XORs in that property's
        // hash. int overflow simply wraps around. With an empty carrierIds list, whose List hash
        // is 1, the first step gives 1 * 1000003 ^ 1 = 1000002.
        int h = 1;
        h = h * 1000003 ^ carrierIds.hashCode();
        h = h * 1000003 ^ carrierName.hashCode();
        h = h * 1000003 ^ setupMechanisms.hashCode();
        h = h * 1000003 ^ mccMnc.hashCode();
        h = h * 1000003 ^ spn.hashCode();
        h = h * 1000003 ^ isDataRoamingRequired.hashCode();
        h = h * 1000003 ^ allowedNetworks.hashCode();
        h = h * 1000003 ^ apn.hashCode();
        h = h * 1000003 ^ smdpAddress.hashCode();
        h = h * 1000003 ^ authenticationMechanisms.hashCode();
        h = h * 1000003 ^ smdsAddress.hashCode();
        h = h * 1000003 ^ profileName.hashCode();
        h = h * 1000003 ^ isSecure.hashCode();
        h = h * 1000003 ^ subscriptionId.hashCode();
        h = h * 1000003 ^ isOtaEnabled.hashCode();
        h = h * 1000003 ^ isEsimEnabled.hashCode();
        h = h * 1000003 ^ operatorLabel.hashCode();
        h = h * 1000003 ^ countryCode.hashCode();
        h = h * 1000003 ^ language.hashCode();
        h = h * 1000003 ^ isWifiCallingEnabled.hashCode();
        h = h * 1000003 ^ supportedLocales.hashCode();
        h = h * 1000003 ^ isVolte.hashCode();
        h = h * 1000003 ^ isDefaultProfile.hashCode();
        h = h * 1000003 ^ iccid.hashCode();
        h = h * 1000003 ^ isRoamingAllowed.hashCode();
        h = h * 1000003 ^ excludedCarriers.hashCode();
        h = h * 1000003 ^ isDefaultCarrier.hashCode();
        h = h * 1000003 ^ serverUrl.hashCode();
        h = h * 1000003 ^ userAgent.hashCode();
        h = h * 1000003 ^ isp.hashCode();
        h = h * 1000003 ^ displayName.hashCode();
        // Different configurations can still share a hash, so hash-based collections fall back on
        // equals to tell them apart.
        return h;
    }

    /**
     * Seeds a new Builder from this instance's values. The builder holds its own fields, so
     * setting them later leaves this instance as it was.
     */
    @Override
    public Configuration.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Collects property values before build(). Its fields start null, which means unset. A builder
     * can be reused: build() does not reset it, and each call returns a new instance built from
     * the current values.
     */
    static final class Builder extends Configuration.Builder {
        private ImmutableList<String> carrierIds;
        private String carrierName;
        private ImmutableList<SetupMechanism> setupMechanisms;
        private String mccMnc;
        private String spn;
        private Boolean isDataRoamingRequired;
        private ImmutableList<String> allowedNetworks;
        private String apn;
        private String smdpAddress;
        private ImmutableList<AuthenticationMechanism> authenticationMechanisms;
        private String smdsAddress;
        private String profileName;
        private Boolean isSecure;
        private Integer subscriptionId;
        private Boolean isOtaEnabled;
        private Boolean isEsimEnabled;
        private String operatorLabel;
        private String countryCode;
        private String language;
        private Boolean isWifiCallingEnabled;
        private ImmutableList<String> supportedLocales;
        private Boolean isVolte;
        private Boolean isDefaultProfile;
        private String iccid;
        private Boolean isRoamingAllowed;
        private ImmutableList<String> excludedCarriers;
        private Boolean isDefaultCarrier;
        private String serverUrl;
        private String userAgent;
        private String isp;
        private String displayName;

        /**
         * An empty builder: all 31 properties must be set before build() succeeds.
         */
        Builder() {
        }

        /**
         * Copies each property through the source's accessors rather than its fields, so any
         * Configuration can seed a builder. No null checks happen here; a null from the source
         * shows up as missing when build() runs.
         */
        private Builder(Configuration source) {
            this.carrierIds = source.carrierIds();
            this.carrierName = source.carrierName();
            this.setupMechanisms = source.setupMechanisms();
            this.mccMnc = source.mccMnc();
            this.spn = source.spn();
            this.isDataRoamingRequired = source.isDataRoamingRequired();
            this.allowedNetworks = source.allowedNetworks();
            this.apn = source.apn();
            this.smdpAddress = source.smdpAddress();
            this.authenticationMechanisms = source.authenticationMechanisms();
            this.smdsAddress = source.smdsAddress();
            this.profileName = source.profileName();
            this.isSecure = source.isSecure();
            this.subscriptionId = source.subscriptionId();
            this.isOtaEnabled = source.isOtaEnabled();
            this.isEsimEnabled = source.isEsimEnabled();
            this.operatorLabel = source.operatorLabel();
            this.countryCode = source.countryCode();
            this.language = source.language();
            this.isWifiCallingEnabled = source.isWifiCallingEnabled();
            this.supportedLocales = source.supportedLocales();
            this.isVolte = source.isVolte();
            this.isDefaultProfile = source.isDefaultProfile();
            this.iccid = source.iccid();
            this.isRoamingAllowed = source.isRoamingAllowed();
            this.excludedCarriers = source.excludedCarriers();
            this.isDefaultCarrier = source.isDefaultCarrier();
            this.serverUrl = source.serverUrl();
            this.userAgent = source.userAgent();
            this.isp = source.isp();
            this.displayName = source.displayName();
        }

        /**
         * Like every setter, this one throws a NullPointerException naming the property as soon as
         * it gets null, so a bad value fails where it is set rather than later in build(). The six
         * list setters, this one included, are package-private while the rest are public, so code
         * outside this package cannot set the lists directly.
         */
        @Override
        Configuration.Builder setCarrierIds(ImmutableList<String> carrierIds) {
            if (carrierIds == null) {
                throw new NullPointerException("Null carrierIds");
            }
            this.carrierIds = carrierIds;
            return this;
        }

        /**
         * Setters return this builder so that calls can be chained. Setting a property twice keeps
         * the last value.
         */
        @Override
        public Configuration.Builder setCarrierName(String carrierName) {
            if (carrierName == null) {
                throw new NullPointerException("Null carrierName");
            }
            this.carrierName = carrierName;
            return this;
        }

        @Override
        Configuration.Builder setSetupMechanisms(ImmutableList<SetupMechanism> setupMechanisms) {
            if (setupMechanisms == null) {
                throw new NullPointerException("Null setupMechanisms");
            }
            this.setupMechanisms = setupMechanisms;
            return this;
        }

        @Override
        public Configuration.Builder setMccMnc(String mccMnc) {
            if (mccMnc == null) {
                throw new NullPointerException("Null mccMnc");
            }
            this.mccMnc = mccMnc;
            return this;
        }

        @Override
        public Configuration.Builder setSpn(String spn) {
            if (spn == null) {
                throw new NullPointerException("Null spn");
            }
            this.spn = spn;
            return this;
        }

        /**
         * The Boolean setters drop the "is" prefix of their property: setDataRoamingRequired sets
         * isDataRoamingRequired. Boolean.FALSE counts as set; only null is refused.
         */
        @Override
        public Configuration.Builder setDataRoamingRequired(Boolean isDataRoamingRequired) {
            if (isDataRoamingRequired == null) {
                throw new NullPointerException("Null isDataRoamingRequired");
            }
            this.isDataRoamingRequired = isDataRoamingRequired;
            return this;
        }

        @Override
        Configuration.Builder setAllowedNetworks(ImmutableList<String> allowedNetworks) {
            if (allowedNetworks == null) {
                throw new NullPointerException("Null allowedNetworks");
            }
            this.allowedNetworks = allowedNetworks;
            return this;
        }

        /**
         * Any non-null string is accepted, including an empty one. build() treats an empty string
         * as set, because it checks only for null.
         */
        @Override
        public Configuration.Builder setApn(String apn) {
            if (apn == null) {
                throw new NullPointerException("Null apn");
            }
            this.apn = apn;
            return this;
        }

        @Override
        public Configuration.Builder setSmdpAddress(String smdpAddress) {
            if (smdpAddress == null) {
                throw new NullPointerException("Null smdpAddress");
            }
            this.smdpAddress = smdpAddress;
            return this;
        }

        @Override
        Configuration.Builder setAuthenticationMechanisms(ImmutableList<AuthenticationMechanism> authenticationMechanisms) {
            if (authenticationMechanisms == null) {
                throw new NullPointerException("Null authenticationMechanisms");
            }
            this.authenticationMechanisms = authenticationMechanisms;
            return this;
        }

        @Override
        public Configuration.Builder setSmdsAddress(String smdsAddress) {
            if (smdsAddress == null) {
                throw new NullPointerException("Null smdsAddress");
            }
            this.smdsAddress = smdsAddress;
            return this;
        }

        @Override
        public Configuration.Builder setProfileName(String profileName) {
            if (profileName == null) {
                throw new NullPointerException("Null profileName");
            }
            this.profileName = profileName;
            return this;
        }

        @Override
        public Configuration.Builder setSecure(Boolean isSecure) {
            if (isSecure == null) {
                throw new NullPointerException("Null isSecure");
            }
            this.isSecure = isSecure;
            return this;
        }

        /**
         * Accepts any Integer, including 0 and negative values. No range is checked here or in
         * build().
         */
        @Override
        public Configuration.Builder setSubscriptionId(Integer subscriptionId) {
            if (subscriptionId == null) {
                throw new NullPointerException("Null subscriptionId");
            }
            this.subscriptionId = subscriptionId;
            return this;
        }

        @Override
        public Configuration.Builder setOtaEnabled(Boolean isOtaEnabled) {
            if (isOtaEnabled == null) {
                throw new NullPointerException("Null isOtaEnabled");
            }
            this.isOtaEnabled = isOtaEnabled;
            return this;
        }

        @Override
        public Configuration.Builder setEsimEnabled(Boolean isEsimEnabled) {
            if (isEsimEnabled == null) {
                throw new NullPointerException("Null isEsimEnabled");
            }
            this.isEsimEnabled = isEsimEnabled;
            return this;
        }

        @Override
        public Configuration.Builder setOperatorLabel(String operatorLabel) {
            if (operatorLabel == null) {
                throw new NullPointerException("Null operatorLabel");
            }
            this.operatorLabel = operatorLabel;
            return this;
        }

        @Override
        public Configuration.Builder setCountryCode(String countryCode) {
            if (countryCode == null) {
                throw new NullPointerException("Null countryCode");
            }
            this.countryCode = countryCode;
            return this;
        }

        @Override
        public Configuration.Builder setLanguage(String language) {
            if (language == null) {
                throw new NullPointerException("Null language");
            }
            this.language = language;
            return this;
        }

        @Override
        public Configuration.Builder setWifiCallingEnabled(Boolean isWifiCallingEnabled) {
            if (isWifiCallingEnabled == null) {
                throw new NullPointerException("Null isWifiCallingEnabled");
            }
            this.isWifiCallingEnabled = isWifiCallingEnabled;
            return this;
        }

        @Override
        Configuration.Builder setSupportedLocales(ImmutableList<String> supportedLocales) {
            if (supportedLocales == null) {
                throw new NullPointerException("Null supportedLocales");
            }
            this.supportedLocales = supportedLocales;
            return this;
        }

        @Override
        public Configuration.Builder setVolte(Boolean isVolte) {
            if (isVolte == null) {
                throw new NullPointerException("Null isVolte");
            }
            this.isVolte = isVolte;
            return this;
        }

        @Override
        public Configuration.Builder setDefaultProfile(Boolean isDefaultProfile) {
            if (isDefaultProfile == null) {
                throw new NullPointerException("Null isDefaultProfile");
            }
            this.isDefaultProfile = isDefaultProfile;
            return this;
        }

        @Override
        public Configuration.Builder setIccid(String iccid) {
            if (iccid == null) {
                throw new NullPointerException("Null iccid");
            }
            this.iccid = iccid;
            return this;
        }

        @Override
        public Configuration.Builder setRoamingAllowed(Boolean isRoamingAllowed) {
            if (isRoamingAllowed == null) {
                throw new NullPointerException("Null isRoamingAllowed");
            }
            this.isRoamingAllowed = isRoamingAllowed;
            return this;
        }

        @Override
        Configuration.Builder setExcludedCarriers(ImmutableList<String> excludedCarriers) {
            if (excludedCarriers == null) {
                throw new NullPointerException("Null excludedCarriers");
            }
            this.excludedCarriers = excludedCarriers;
            return this;
        }

        @Override
        public Configuration.Builder setDefaultCarrier(Boolean isDefaultCarrier) {
            if (isDefaultCarrier == null) {
                throw new NullPointerException("Null isDefaultCarrier");
            }
            this.isDefaultCarrier = isDefaultCarrier;
            return this;
        }

        @Override
        public Configuration.Builder setServerUrl(String serverUrl) {
            if (serverUrl == null) {
                throw new NullPointerException("Null serverUrl");
            }
            this.serverUrl = serverUrl;
            return this;
        }

        @Override
        public Configuration.Builder setUserAgent(String userAgent) {
            if (userAgent == null) {
                throw new NullPointerException("Null userAgent");
            }
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public Configuration.Builder setIsp(String isp) {
            if (isp == null) {
                throw new NullPointerException("Null isp");
            }
            this.isp = isp;
            return this;
        }

        /**
         * displayName is the last property in declaration order, so it is also the last one
         * handled by equals, hashCode, toString and build()'s list of missing properties.
         */
        @Override
        public Configuration.Builder setDisplayName(String displayName) {
            if (displayName == null) {
                throw new NullPointerException("Null displayName");
            }
            this.displayName = displayName;
            return this;
        }

        /**
         * Checks every property and gathers all unset names before failing, so one exception
         * reports every gap, not only the first.
         */
        @Override
        public Configuration build() {
            // Each missing name is appended with a leading space, in declaration order. With only
            // apn and iccid unset, the message reads "Missing required properties: apn iccid".
            String missing = "";
            if (this.carrierIds == null) {
                missing += " carrierIds";
            }
            if (this.carrierName == null) {
                missing += " carrierName";
            }
            if (this.setupMechanisms == null) {
                missing += " setupMechanisms";
            }
            if (this.mccMnc == null) {
                missing += " mccMnc";
            }
            if (this.spn == null) {
                missing += " spn";
            }
            if (this.isDataRoamingRequired == null) {
                missing += " isDataRoamingRequired";
            }
            if (this.allowedNetworks == null) {
                missing += " allowedNetworks";
            }
            if (this.apn == null) {
                missing += " apn";
            }
            if (this.smdpAddress == null) {
                missing += " smdpAddress";
            }
            if (this.authenticationMechanisms == null) {
                missing += " authenticationMechanisms";
            }
            if (this.smdsAddress == null) {
                missing += " smdsAddress";
            }
            if (this.profileName == null) {
                missing += " profileName";
            }
            if (this.isSecure == null) {
                missing += " isSecure";
            }
            if (this.subscriptionId == null) {
                missing += " subscriptionId";
            }
            if (this.isOtaEnabled == null) {
                missing += " isOtaEnabled";
            }
            if (this.isEsimEnabled == null) {
                missing += " isEsimEnabled";
            }
            if (this.operatorLabel == null) {
                missing += " operatorLabel";
            }
            if (this.countryCode == null) {
                missing += " countryCode";
            }
            if (this.language == null) {
                missing += " language";
            }
            if (this.isWifiCallingEnabled == null) {
                missing += " isWifiCallingEnabled";
            }
            if (this.supportedLocales == null) {
                missing += " supportedLocales";
            }
            if (this.isVolte == null) {
                missing += " isVolte";
            }
            if (this.isDefaultProfile == null) {
                missing += " isDefaultProfile";
            }
            if (this.iccid == null) {
                missing += " iccid";
            }
            if (this.isRoamingAllowed == null) {
                missing += " isRoamingAllowed";
            }
            if (this.excludedCarriers == null) {
                missing += " excludedCarriers";
            }
            if (this.isDefaultCarrier == null) {
                missing += " isDefaultCarrier";
            }
            if (this.serverUrl == null) {
                missing += " serverUrl";
            }
            if (this.userAgent == null) {
                missing += " userAgent";
            }
            if (this.isp == null) {
                missing += " isp";
            }
            if (this.displayName == null) {
                missing += " displayName";
            }
            // An empty string means nothing was missing. When the exception is thrown the builder
            // is unchanged, so the caller can set the missing properties and call build() again.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes the fields in the constructor's parameter order. The new instance shares the
            // builder's references: strings, boxed flags and numbers, and ImmutableLists. Later
            // setter calls replace builder fields, not the instance's.
            return new AutoValue_Configuration(
                    this.carrierIds,
                    this.carrierName,
                    this.setupMechanisms,
                    this.mccMnc,
                    this.spn,
                    this.isDataRoamingRequired,
                    this.allowedNetworks,
                    this.apn,
                    this.smdpAddress,
                    this.authenticationMechanisms,
                    this.smdsAddress,
                    this.profileName,
                    this.isSecure,
                    this.subscriptionId,
                    this.isOtaEnabled,
                    this.isEsimEnabled,
                    this.operatorLabel,
                    this.countryCode,
                    this.language,
                    this.isWifiCallingEnabled,
                    this.supportedLocales,
                    this.isVolte,
                    this.isDefaultProfile,
                    this.iccid,
                    this.isRoamingAllowed,
                    this.excludedCarriers,
                    this.isDefaultCarrier,
                    this.serverUrl,
                    this.userAgent,
                    this.isp,
                    this.displayName);
        }
    }
}
