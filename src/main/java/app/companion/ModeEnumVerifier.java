/*
 * Shared enum verifier that ModeSettingProto passes for its mode field. A wire number is accepted
 * only if LockScreenConfigurationStatus has a constant for it.
 */
package app.companion;

import com.google.protobuf.Internal.EnumVerifier;
import com.google.android.clockwork.api.common.settings.LockScreenConfigurationStatus;

final class ModeEnumVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new ModeEnumVerifier();

    private ModeEnumVerifier() {
    }

    @Override
    public final boolean isInRange(int i) {
        // forNumber returns null for a number with no constant, so such a number is out of range.
        return LockScreenConfigurationStatus.forNumber(i) != null;
    }
}
