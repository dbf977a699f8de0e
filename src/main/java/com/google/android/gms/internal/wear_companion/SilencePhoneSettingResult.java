/*
 * Value pair of flags saying whether to silence phone notifications and whether to silence calls,
 * with equality, hashing and text based on both values.
 */
package com.google.android.gms.internal.wear_companion;

final class SilencePhoneSettingResult {
    private final boolean shouldSilenceCalls;
    private final boolean shouldSilenceNotifications;

    /**
     * Notifications come first and calls second, as in toString; both are booleans, so swapped
     * arguments still compile.
     */
    public SilencePhoneSettingResult(boolean notifications, boolean calls) {
        this.shouldSilenceNotifications = notifications;
        this.shouldSilenceCalls = calls;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SilencePhoneSettingResult)) {
            return false;
        }
        SilencePhoneSettingResult silencePhoneSettingResult = (SilencePhoneSettingResult) obj;
        if (this.shouldSilenceNotifications != silencePhoneSettingResult.shouldSilenceNotifications) {
            return false;
        }
        return this.shouldSilenceCalls == silencePhoneSettingResult.shouldSilenceCalls;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as notifications times 31 plus calls; for example (true, false) gives
        // 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.shouldSilenceNotifications) * 31
                + Boolean.hashCode(this.shouldSilenceCalls);
    }

    @Override
    public final String toString() {
        return "SilencePhoneSettingResult(shouldSilenceNotifications=" + this.shouldSilenceNotifications
                + ", shouldSilenceCalls=" + this.shouldSilenceCalls + ")";
    }

    public final boolean getShouldSilenceCalls() {
        return this.shouldSilenceCalls;
    }

    public final boolean getShouldSilenceNotifications() {
        return this.shouldSilenceNotifications;
    }

    /**
     * True when either flag is set; false only for (false, false).
     */
    public final boolean shouldSilenceAny() {
        return this.shouldSilenceCalls || this.shouldSilenceNotifications;
    }
}
