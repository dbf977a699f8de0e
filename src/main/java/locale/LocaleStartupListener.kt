package locale

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzaph
import com.google.android.gms.internal.wear_companion.zzatx
import com.google.android.gms.internal.wear_companion.zzauc
import com.google.android.gms.internal.wear_companion.zzcqt

/**
 * Initializes locale updates.
 */
public class LocaleStartupListener(
  private val listenerDispatcher: zzaph,
  private val localeConnectionListener: LocaleConnectionListener
) : zzcqt {
  companion object {
    private val TAG: String = zzatx.zza("LocaleStartupListener")

    init {
      zzauc.zza(TAG)
    }
  }

  override fun zza() {
    // Log in chunks so that long messages are not cut off
    if (Log.isLoggable(TAG, if (zzatx.zzb()) Log.DEBUG else Log.INFO)) {
      // Subtracting the tag length keeps tag plus chunk within 4064 characters per log call.
      for (chunk in "Initializing locale updates".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    // After this registration, capability changes trigger locale updates through the connection
    // listener.
    listenerDispatcher.zzb(localeConnectionListener)
  }
}
