package app.call;

import com.google.android.gms.internal.wear_companion.zzcqu;

/** Controller returned by {@link CallServiceProvider}. */
public interface CallController extends zzcqu {}
