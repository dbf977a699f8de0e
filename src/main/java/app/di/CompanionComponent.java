/*
 * Joins CoreComponent and seven other component interfaces into one type, so a single
 * implementation must provide every method that each of them declares.
 */
package app.di;

import app.core.CoreComponent;

import com.google.android.gms.internal.wear_companion.zzazn;
import com.google.android.gms.internal.wear_companion.zzcpm;
import com.google.android.gms.internal.wear_companion.zzcqr;
import com.google.android.gms.internal.wear_companion.zzcqv;
import com.google.android.gms.internal.wear_companion.zzdrk;
import com.google.android.gms.internal.wear_companion.zzdxd;
import com.google.android.gms.internal.wear_companion.zzfip;

public interface CompanionComponent extends CoreComponent, zzcqv, zzcqr, zzazn, zzcpm, zzfip, zzdxd, zzdrk {
}
