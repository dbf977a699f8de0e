/*
 * Round-trips a StringSetting through its serialized bytes and checks that an empty byte array
 * parses into a setting rather than failing.
 */
package app.companion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringSettingTest {
  @Test
  public void builtSettingParsesBackToTheSameValue() throws Exception {
    byte[] bytes = StringSetting.newBuilder().setValue("Europe/Berlin").build().toByteArray();

    assertEquals("Europe/Berlin", StringSetting.parseFrom(bytes).getValue());
    assertEquals("", StringSetting.parseFrom(new byte[0]).getValue());
  }
}
