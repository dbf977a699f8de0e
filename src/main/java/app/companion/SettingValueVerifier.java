/*
 * Enum range check for SettingValue's mode field: a number passes only when SetupResult.forNumber
 * maps it to a constant.
 */
package app.companion;

import com.google.android.clockwork.api.common.settings.SetupResult;
import com.google.protobuf.Internal.EnumVerifier;

final class SettingValueVerifier implements EnumVerifier {

  static final EnumVerifier INSTANCE = new SettingValueVerifier();

  @Override
  public final boolean isInRange(int number) {
    return SetupResult.forNumber(number) != null;
  }

  private SettingValueVerifier() {
  }
}
