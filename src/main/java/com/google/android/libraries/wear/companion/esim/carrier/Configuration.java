package com.google.android.libraries.wear.companion.esim.carrier;

import com.google.common.collect.ImmutableList;

/**
 * Immutable eSIM carrier configuration. AutoValue_Configuration implements it. Create one with
 * builder(), or change a copy through toBuilder().
 */
public abstract class Configuration {

  public enum SetupMechanism {
    QR_CODE,
    ODSA,
    DEFAULT_SMDP,
    DEFAULT_SMDS
  }

  public enum AuthenticationMechanism {
    EAP_AKA,
    OIDC
  }

  /**
   * Every property gets a default here, so build() succeeds with nothing else set: empty strings
   * and lists, false flags, subscription ID 0. A property added later needs a default here too, or
   * builder().build() fails on the unset value.
   */
  public static Builder builder() {
    return new AutoValue_Configuration.Builder()
        .setCarrierName("")
        .setSubscriptionId(0)
        .setCarrierIds(ImmutableList.of())
        .setExcludedCarriers(ImmutableList.of())
        .setOperatorLabel("")
        .setSetupMechanisms(ImmutableList.of())
        .setAuthenticationMechanisms(ImmutableList.of())
        .setCountryCode("")
        .setAllowedNetworks(ImmutableList.of())
        .setLanguage("")
        .setMccMnc("")
        .setSpn("")
        .setApn("")
        .setSmdpAddress("")
        .setDisplayName("")
        .setDataRoamingRequired(false)
        .setDefaultCarrier(false)
        .setSmdsAddress("")
        .setProfileName("")
        .setSecure(false)
        .setEsimEnabled(false)
        .setSupportedLocales(ImmutableList.of())
        .setVolte(false)
        .setIccid("")
        .setRoamingAllowed(false)
        .setOtaEnabled(false)
        .setDefaultProfile(false)
        .setWifiCallingEnabled(false)
        .setServerUrl("")
        .setUserAgent("")
        .setIsp("");
  }

  /**
   * Has only the defaults from builder(): empty strings and lists, false flags and subscription ID
   * 0.
   */
  public static Configuration createDefault() {
    return builder().build();
  }

  /**
   * Package-private, so only classes in this package, such as the generated one, can extend it.
   */
  Configuration() {}

  /** Carrier IDs of the carrier. */
  public abstract ImmutableList<String> carrierIds();

  /** Name of the carrier. */
  public abstract String carrierName();

  /** List of supported carrier setup mechanisms. */
  public abstract ImmutableList<SetupMechanism> setupMechanisms();

  /** Mobile country code (MCC) and mobile network code (MNC) of a carrier. */
  public abstract String mccMnc();

  /** Value of Service provider name (SPN) of the carrier config. */
  public abstract String spn();

  /** Whether data roaming is required. */
  public abstract Boolean isDataRoamingRequired();

  /** List of networks allowed by carrier. */
  public abstract ImmutableList<String> allowedNetworks();

  /**
   * Returns a builder holding this instance's values. Use it to change a few fields and build a
   * new object.
   */
  public abstract Builder toBuilder();

  /** Access Point Name (APN). */
  public abstract String apn();

  /** SM-DP+ address of the carrier. */
  public abstract String smdpAddress();

  /** List of supported carrier authentication mechanisms. */
  public abstract ImmutableList<AuthenticationMechanism> authenticationMechanisms();

  /** SM-DS address of the carrier. */
  public abstract String smdsAddress();

  /** Profile name. */
  public abstract String profileName();

  public abstract Boolean isSecure();

  /** Subscription ID. */
  public abstract Integer subscriptionId();

  /** Whether OTA(over-the-air communication) is enabled. */
  public abstract Boolean isOtaEnabled();

  /** Whether eSIM is enabled. */
  public abstract Boolean isEsimEnabled();

  /** Value of SIM operator label. */
  public abstract String operatorLabel();

  public abstract String countryCode();

  public abstract String language();

  /** Whether to enable WIFI calling. True is enabled and false is disabled. */
  public abstract Boolean isWifiCallingEnabled();

  /** List of supported locales for the carrier. */
  public abstract ImmutableList<String> supportedLocales();

  public abstract Boolean isVolte();

  public abstract Boolean isDefaultProfile();

  public abstract String iccid();

  /** Whether roaming is allowed. */
  public abstract Boolean isRoamingAllowed();

  /** List of excluded carrier IDs. */
  public abstract ImmutableList<String> excludedCarriers();

  /** Whether this is the default carrier. */
  public abstract Boolean isDefaultCarrier();

  /** The server URL. */
  public abstract String serverUrl();

  /** Configurable user agent. */
  public abstract String userAgent();

  public abstract String isp();

  public abstract String displayName();

  /** A builder to initialize {@link Configuration}. */
  public abstract static class Builder {

    Builder() {}

    /**
     * Package-private. Callers use the Iterable overload below.
     */
    abstract Builder setSupportedLocales(ImmutableList<String> supportedLocales);

    /**
     * Copies the input into an ImmutableList, so later changes to the caller's collection don't
     * reach the built configuration. A null argument or null element throws.
     */
    public Builder supportedLocales(Iterable<String> supportedLocales) {
      setSupportedLocales(ImmutableList.copyOf(supportedLocales));
      return this;
    }

    abstract Builder setAllowedNetworks(ImmutableList<String> allowedNetworks);

    /**
     * Copies like supportedLocales. Null input or a null element throws.
     */
    public Builder allowedNetworks(Iterable<String> allowedNetworks) {
      setAllowedNetworks(ImmutableList.copyOf(allowedNetworks));
      return this;
    }

    /** {@code <MCC><MNC>} mobile country code and mobile network code. */
    public abstract Builder setMccMnc(String mccMnc);

    public abstract Builder setApn(String apn);

    /** Carrier name. */
    public abstract Builder setCarrierName(String carrierName);

    /** Set the Subscription Id. */
    public abstract Builder setSubscriptionId(Integer subId);

    /** Set the carrier IDs. */
    abstract Builder setCarrierIds(ImmutableList<String> carrierIds);

    /**
     * Copies like supportedLocales. Null input or a null element throws.
     */
    public Builder carrierIds(Iterable<String> carrierIds) {
      setCarrierIds(ImmutableList.copyOf(carrierIds));
      return this;
    }

    /**
     * Set the excluded carriers.
     */
    abstract Builder setExcludedCarriers(ImmutableList<String> excludedCarriers);

    /**
     * Copies like supportedLocales. Null input or a null element throws.
     */
    public Builder excludedCarriers(Iterable<String> excludedCarriers) {
      setExcludedCarriers(ImmutableList.copyOf(excludedCarriers));
      return this;
    }

    /** Value of SIM operator label. */
    public abstract Builder setOperatorLabel(String operatorLabel);

      abstract Builder setSetupMechanisms(ImmutableList<SetupMechanism> setupMechanisms);

      /**
       * Copies like supportedLocales. Null input or a null element throws.
       */
      public Builder setupMechanisms(Iterable<SetupMechanism> setupMechanisms) {
        setSetupMechanisms(ImmutableList.copyOf(setupMechanisms));
        return this;
      }

    /** Set the Country Code of the carrier. */
    public abstract Builder setCountryCode(String countryCode);

    public abstract Builder setLanguage(String language);

    /** Value of Service provider name (SPN). */
    public abstract Builder setSpn(String spn);

    /** Set data roaming required. */
    public abstract Builder setDataRoamingRequired(Boolean dataRoamingRequired);

    abstract Builder setAuthenticationMechanisms(
        ImmutableList<AuthenticationMechanism> authenticationMechanisms);

    /** Value of SMDP address for a carrier. */
    public abstract Builder setSmdpAddress(String smdpAddress);

    /**
     * Copies like supportedLocales. Null input or a null element throws.
     */
    public Builder authenticationMechanisms(
        Iterable<AuthenticationMechanism> authenticationMechanisms) {
      setAuthenticationMechanisms(ImmutableList.copyOf(authenticationMechanisms));
      return this;
    }

    /** Carrier SMDS address. */
    public abstract Builder setSmdsAddress(String smdsAddress);

    /** Profile name. */
    public abstract Builder setProfileName(String profileName);

    public abstract Builder setDefaultProfile(Boolean defaultProfile);

    public abstract Builder setIccid(String iccid);

    public abstract Builder setVolte(Boolean volte);

      /** Set whether OTA is enabled. */
      public abstract Builder setOtaEnabled(Boolean otaEnabled);

      /** Value of eSIM enabled flag. */
      public abstract Builder setEsimEnabled(Boolean esimEnabled);

    /** Set the display name. */
    public abstract Builder setDisplayName(String displayName);

    /** Set the roaming allowed flag. */
    public abstract Builder setRoamingAllowed(Boolean roamingAllowed);

    public abstract Builder setDefaultCarrier(Boolean defaultCarrier);

      public abstract Builder setWifiCallingEnabled(Boolean wifiCallingEnabled);

      public abstract Builder setServerUrl(String serverUrl);

      public abstract Builder setUserAgent(String userAgent);

      public abstract Builder setSecure(Boolean secure);

      public abstract Builder setIsp(String isp);

      /**
       * Throws if any property is still unset. builder() presets all of them.
       */
      public abstract Configuration build();
  }
}
