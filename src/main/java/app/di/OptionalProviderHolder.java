package app.di;

import com.google.android.gms.internal.wear_companion.zzhkx;
import com.google.android.gms.internal.wear_companion.zzhlc;
import com.google.common.base.Optional;

/** Provides an optional provider that is always absent. */
public final class OptionalProviderHolder {

  /** Provides an absent Optional object. */
  static final zzhlc absentProvider =
      zzhkx.zza(Optional.absent());
}
