package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/**
 * Reads an AKA token from a content provider, keyed by the session slot.
 */
public class AkaTokenProvider {

  private static final String AKA_TOKEN_PATH = "aka_token";
  private static final String AUTHORITY = "com.samsung.ims.entitlement.provider";
  private static final String SLOT_PARAM = "slot";
  private static final Uri BASE_URI =
      Uri.parse("content://com.samsung.ims.entitlement.provider");
  private final Context mContext;
  private Cursor mCursor;

  public AkaTokenProvider(final Context context) {
    mContext = context;
  }

  public String getAkaToken() {

    // Builds BASE_URI/aka_token?slot=N, where N is the current session slot.
    final Uri.Builder ub = Uri.withAppendedPath(BASE_URI, AKA_TOKEN_PATH).buildUpon();
    ub.appendQueryParameter(SLOT_PARAM, String.valueOf(SessionManager.getSessionState().getSlotId()));
    Uri uri = ub.build();
    mCursor = mContext.getContentResolver().query(uri, null, null, null, null);

    // A null cursor yields the literal "NotSupported", not null. Otherwise the aka_token column of
    // the first row is returned, or null if there is no such row or column.
    if (mCursor != null) {
      try {
        int index_AKA_Token = mCursor.getColumnIndex(AKA_TOKEN_PATH);
        if (index_AKA_Token < 0 || !mCursor.moveToNext()) {
          return null;
        }
        return mCursor.getString(index_AKA_Token);
      } finally {
        mCursor.close();
      }
    } else {
      OdsaLog.d("IMS do not have eapAka module");
    }
    return "NotSupported";
  }

}
