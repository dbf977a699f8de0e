package com.google.android.gms.internal.wear_companion;

/**
 * One callback per item type, EmailDataItem through StructuredNameDataItem, each taking a single item.
 */
public interface zzbyb {
    void zza(EmailDataItem item);

    void zzb(EventDataItem item);

    void zzc(NicknameDataItem item);

    void zzd(NoteDataItem item);

    void zze(OrganizationDataItem item);

    void zzf(PhoneDataItem item);

    void zzg(PhotoDataItem item);

    void zzh(GenericDataItem item);

    void zzi(StructuredPostalDataItem item);

    void zzj(StructuredNameDataItem item);
}
