/*
 * Immutable volume snapshot holding current level, maximum and control mode, with two values
 * derived at construction: whether the mode is fixed and the level as a fraction of the maximum.
 * Equality and hashing use only the three stored inputs, since the derived values follow from
 * them. copy$default rebuilds an instance, taking the fields chosen by a bit mask from an existing
 * one.
 */
package com.google.android.gms.internal.wear_companion;

public final class MediaVolume {
    private final int currentVolume;
    private final boolean fixedVolume;
    private final int maxVolume;
    private final float ratio;
    private final int volumeControl;

    public MediaVolume(int currentVolume, int maxVolume, int volumeControl) {
        this.currentVolume = currentVolume;
        this.maxVolume = maxVolume;
        this.volumeControl = volumeControl;
        // Only control mode 2 counts as fixed; any other value, such as the 1 in the unknown
        // default, does not.
        this.fixedVolume = volumeControl == 2;
        // The ratio is -1.0f when it can't be computed: current negative or above max, or max at
        // most zero, which also prevents a division by zero. For example 5 of 10 gives 0.5f, while
        // 12 of 10 or 3 of 0 give -1.0f.
        this.ratio = currentVolume == -1 || maxVolume <= 0 || currentVolume < 0 || currentVolume > maxVolume ? -1.0f : ((float)currentVolume) / ((float)maxVolume);
    }

    /**
     * Each set mask bit keeps the original field: bit 1 current, bit 2 max, bit 4 control. For
     * example mask 5 with maxVolume 20 keeps the current level and control mode and sets max to
     * 20.
     */
    public static MediaVolume copy$default(MediaVolume volume, int currentVolume, int maxVolume, int volumeControl, int mask, Object marker) {
        if((mask & 1) != 0) {
            currentVolume = volume.currentVolume;
        }
        if((mask & 2) != 0) {
            maxVolume = volume.maxVolume;
        }
        if((mask & 4) != 0) {
            volumeControl = volume.volumeControl;
        }
        return new MediaVolume(currentVolume, maxVolume, volumeControl);
    }

    /** The short forms the media data item writer reads. */
    public final int getCurrent() {
        return this.currentVolume;
    }

    public final int getMax() {
        return this.maxVolume;
    }

    public final int getControl() {
        return this.volumeControl;
    }

    /**
     * Returns the same field as getMax.
     */
    public final int getMaxVolume() {
        return this.maxVolume;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof MediaVolume)) {
            return false;
        }
        if(this.currentVolume != ((MediaVolume)other).currentVolume) {
            return false;
        }
        if(this.maxVolume != ((MediaVolume)other).maxVolume) {
            return false;
        }
        return this.volumeControl == ((MediaVolume)other).volumeControl;
    }

    public final float getRatio() {
        return this.ratio;
    }

    @Override
    public final int hashCode() {
        // Base-31 combination; for example current 3, max 10, control 1 gives (3*31+10)*31+1 =
        // 3194.
        return (this.currentVolume * 0x1F + this.maxVolume) * 0x1F + this.volumeControl;
    }

    public final boolean isFixedVolume() {
        return this.fixedVolume;
    }

    @Override
    public final String toString() {
        return "MediaVolume(currentVolume=" + this.currentVolume + ", maxVolume=" + this.maxVolume + ", volumeControl=" + this.volumeControl + ")";
    }
}
