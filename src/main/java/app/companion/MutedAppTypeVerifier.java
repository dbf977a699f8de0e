/*
 * Shared enum verifier that MutedApp passes for its type field. It accepts a number only when
 * AccountType.forNumber maps it to a constant.
 */
package app.companion;

import com.google.android.clockwork.api.common.settings.AccountType;
import com.google.protobuf.Internal.EnumVerifier;

final class MutedAppTypeVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new MutedAppTypeVerifier();

    private MutedAppTypeVerifier() {
    }

    @Override
    public final boolean isInRange(int i) {
        return AccountType.forNumber(i) != null;
    }
}
