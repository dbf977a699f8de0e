package app.di;

import com.google.android.gms.internal.wear_companion.zzhkx;
import com.google.android.gms.internal.wear_companion.zzhlc;
import com.google.common.base.Optional;

public final class OptionalProviders {
    /**
     * Wraps a single Optional.absent() value, created once when the class loads.
     */
    static final zzhlc absentOptionalProvider =
            zzhkx.zza(Optional.absent());
}
