package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The status message (label, code) built by its builder parses back to the same values. */
public class StatusMessageTest {
  @Test
  public void builtStatusParsesBackToItsLabelAndCode() throws Exception {
    byte[] bytes = ((zzcdl) zzcdl.zza().zza("timeout").zzb(3).build()).toByteArray();

    zzcdl parsed = (zzcdl) zzcdl.zzb.getParserForType().parseFrom(bytes);
    assertEquals("timeout", parsed.zzg);
    assertEquals(3, parsed.zzh);
  }
}
