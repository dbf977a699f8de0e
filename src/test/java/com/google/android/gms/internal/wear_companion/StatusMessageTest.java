package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The status message (label, code) and the device info built by their builders parse back to the same values. */
public class StatusMessageTest {
  @Test
  public void builtStatusParsesBackToItsLabelAndCode() throws Exception {
    byte[] bytes = ((zzcdl) zzcdl.zza().zza("timeout").zzb(3).build()).toByteArray();

    zzcdl parsed = (zzcdl) zzcdl.zzb.getParserForType().parseFrom(bytes);
    assertEquals("timeout", parsed.zzg);
    assertEquals(3, parsed.zzh);
  }

  @Test
  public void builtDeviceInfoParsesBackToItsPlatformVersionAndBuild() throws Exception {
    byte[] bytes = ((zzcdo) zzcdo.zza().zza("Wear OS").zzb("5.0").zzc("W1.2.3").zzd("14").zze("W1").build()).toByteArray();

    zzcdo parsed = (zzcdo) zzcdo.zzb.getParserForType().parseFrom(bytes);
    assertEquals("Wear OS", parsed.zzk);
    assertEquals("5.0", parsed.zzh);
    assertEquals("W1.2.3", parsed.zzi);
  }
}
