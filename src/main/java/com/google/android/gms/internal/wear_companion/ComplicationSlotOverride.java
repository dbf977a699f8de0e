/*
 * Pairs a slot id with an enabled flag as an immutable value whose equality, hash and text all use
 * both fields.
 */
package com.google.android.gms.internal.wear_companion;

public final class ComplicationSlotOverride {
    private final int slotId;
    private final boolean enabled;

    public ComplicationSlotOverride(int slotId, boolean enabled) {
        this.slotId = slotId;
        this.enabled = enabled;
    }

    public final int getSlotId() {
        return this.slotId;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComplicationSlotOverride)) {
            return false;
        }
        ComplicationSlotOverride complicationOverlay = (ComplicationSlotOverride) obj;
        // Two overrides are equal only when both the slot id and the flag match.
        return this.slotId == complicationOverlay.slotId && this.enabled == complicationOverlay.enabled;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean's hash values 1231 and 1237, so slot 2 enabled gives 2 * 31 + 1231 = 1293.
        return (this.slotId * 31) + (this.enabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ComplicationOverlay(slotId=" + this.slotId + ", isEnabled=" + this.enabled + ")";
    }
}
