/*
 * Checks how lookupRegistry picks the carrier table. The app's provider is used only when the flag
 * is true; otherwise a built-in table with several entries is returned, including when every
 * argument is null. A recording provider logs each country code it is asked for, showing whether
 * it was consulted. A second test checks one built-in entry's allowed network patterns the way the
 * activation web view matches URLs.
 */
package com.google.android.libraries.wear.companion.esim.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import esim.CarrierConfigsProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.Test;

/** The carrier table comes from the app's provider only when remote configs are enabled. */
public class CarrierRegistryTest {
  /**
   * Country codes passed to the provider, in call order; it stays empty while the provider is
   * unused.
   */
  private final List<String> asked = new ArrayList<>();
  private final CarrierConfigurations appTable =
      CarrierConfigurations.builder()
          .configurations(
              ImmutableList.of(Configuration.builder().setCarrierName("TS43_V1").build()))
          .build();
  private final CarrierConfigsProvider provider =
      countryCode -> {
        asked.add(countryCode);
        return appTable;
      };

  @Test
  public void providerOnlyWhenEnabledElseBuiltInTable() {
    // With the flag false the provider is not consulted, even though one is given.
    CarrierConfigurations builtIn = CarrierConfigurationsKt.lookupRegistry("FR", provider, false);
    assertTrue(asked.isEmpty());
    assertTrue(builtIn.configurations().size() > 1);
    // Null country, provider and flag fall back to the same built-in table as the disabled case.
    assertEquals(
        builtIn, CarrierConfigurationsKt.lookupRegistry(null, null, null));

    // assertSame shows the provider's object is returned as is, and the country code is passed
    // through exactly once.
    assertSame(appTable, CarrierConfigurationsKt.lookupRegistry("FR", provider, true));
    assertEquals(List.of("FR"), asked);
  }

  /** The activation page may open the carrier's own hosts only, as the web view's matcher reads the list. */
  @Test
  public void vodafoneDeAllowsItsOwnHostsOnly() {
    // Picks the built-in entry whose subscription id is 25; get throws if no such entry exists.
    Configuration vodafoneDe =
        CarrierConfigurationsKt.lookupRegistry(null, null, null).configurations().stream()
            .filter(c -> Integer.valueOf(25).equals(c.subscriptionId())).findFirst().get();
    assertTrue(allowed(vodafoneDe, "https://www.vodafone.de/esim"));
    // A different host that only shares part of the carrier's name must be rejected.
    assertFalse(allowed(vodafoneDe, "https://myvodafone.de/esim"));
  }

  private static boolean allowed(Configuration configuration, String url) {
    // Each entry is read as a regular expression that must match the start of the URL. "(.*)" is
    // appended and the whole URL must match, so anything may follow a matching prefix.
    return configuration.allowedNetworks().stream().anyMatch(p -> Pattern.compile(p + "(.*)").matcher(url).matches());
  }
}
