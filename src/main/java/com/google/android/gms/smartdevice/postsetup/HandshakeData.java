/*
 * Carries a handshake message and an optional HMAC as two byte arrays, with ids 2 and 3, through a
 * Parcel or base64 JSON fields. The public constructors mark message, or both message and hmac, as
 * set, while setDecodedBytesInternal marks each id as it fills it. writeToParcel emits only the
 * ids recorded in setFields, so an object built from a message alone carries no hmac entry.
 */
package com.google.android.gms.smartdevice.postsetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.internal.smartdevice.zzbb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SafeParcelable.Class(creator = "HandshakeDataCreator")
public class HandshakeData extends zzbb {
   public static final Parcelable.Creator<HandshakeData> CREATOR = new HandshakeDataCreator();
   /**
    * Both entries are base64 descriptors, so JSON values reach setDecodedBytesInternal as byte
    * arrays.
    */
   private static final HashMap FIELD_MAPPINGS;
   // Ids of the fields that hold a value.
   @SafeParcelable.Indicator
   final Set setFields;
   @SafeParcelable.Field(
      getter = "getMessage",
      id = 2
   )
   private byte[] message;
   @SafeParcelable.Field(
      getter = "getHmac",
      id = 3
   )
   private byte[] hmac;

   public HandshakeData() {
      this.setFields = new HashSet();
   }

   @SafeParcelable.Constructor
   HandshakeData(@SafeParcelable.Indicator Set setFields, @SafeParcelable.Param(id = 2) byte[] message, @SafeParcelable.Param(id = 3) byte[] hmac) {
      this.setFields = setFields;
      this.message = message;
      this.hmac = hmac;
   }

   /**
    * Marks only id 2, so hmac stays null and is left out when parcelled.
    */
   public HandshakeData(byte[] message) {
      this();
      this.message = message;
      this.setFields.add(2);
   }

   /**
    * Marks both ids even when either array is null. A null array is then written as an explicit
    * null entry.
    */
   public HandshakeData(byte[] message, byte[] hmac) {
      this();
      this.hmac = hmac;
      this.message = message;
      this.setFields.add(2);
      this.setFields.add(3);
   }

   @Override
   public HashMap<String, FastJsonResponse.Field<?, ?>> getFieldMappings() {
      return FIELD_MAPPINGS;
   }

   @Override
   protected Object getFieldValue(FastJsonResponse.Field field) {
      int fieldId = field.getSafeParcelableFieldId();
      // Id 2 returns message and id 3 returns hmac. Any other id means the descriptor did not come
      // from FIELD_MAPPINGS.
      if (fieldId != 2) {
         if (fieldId != 3) {
            throw new IllegalStateException("Unknown SafeParcelable id=" + field.getSafeParcelableFieldId());
         } else {
            return this.hmac;
         }
      } else {
         return this.message;
      }
   }

   @Override
   protected boolean isFieldSet(FastJsonResponse.Field field) {
      Integer fieldId = field.getSafeParcelableFieldId();
      return this.setFields.contains(fieldId);
   }

   @Override
   protected void setDecodedBytesInternal(FastJsonResponse.Field<?, ?> field, String name, byte[] value) {
      int fieldId = field.getSafeParcelableFieldId();
      // Both fields are byte arrays, so any id other than 2 or 3 throws without touching
      // setFields.
      if (fieldId != 2) {
         if (fieldId != 3) {
            throw new IllegalArgumentException("Field with id=" + fieldId + " is not known to be a byte array.");
         } else {
            this.hmac = value;
            this.setFields.add(fieldId);
         }
      } else {
         this.message = value;
         this.setFields.add(fieldId);
      }
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // finishObjectHeader needs the position returned here to fill in the total size, so every
      // field write must sit between the two calls.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      Set fields = this.setFields;
      if (fields.contains(2)) {
         SafeParcelWriter.writeByteArray(parcel, 2, this.message, true);
      }

      if (fields.contains(3)) {
         SafeParcelWriter.writeByteArray(parcel, 3, this.hmac, true);
      }

      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   static {
      FIELD_MAPPINGS = new HashMap();
      FIELD_MAPPINGS.put("message", FastJsonResponse.Field.forBase64("message", 2));
      FIELD_MAPPINGS.put("hmac", FastJsonResponse.Field.forBase64("hmac", 3));
   }
}
