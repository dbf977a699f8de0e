/*
 * One interface that joins zzcqv and zzcqs and declares no members of its own.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzcqs;
import com.google.android.gms.internal.wear_companion.zzcqv;

public interface ComponentContract extends zzcqv, zzcqs {
}
