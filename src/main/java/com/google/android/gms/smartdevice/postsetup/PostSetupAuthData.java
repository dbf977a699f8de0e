/*
 * Pairs a key byte array, id 2, with a nested HandshakeData, id 3, and carries both through a
 * Parcel or JSON; id 1 is reserved. Values come in through two hooks, setDecodedBytesInternal for
 * the base64 key and addConcreteTypeInternal for the nested object, and each records its id in
 * setFields. writeToParcel writes only the recorded ids, and writes the nested HandshakeData as
 * its own parcelable object with the same flags.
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
import java.util.Map;
import java.util.Set;

@SafeParcelable.Class(creator = "PostSetupAuthDataCreator")
@SafeParcelable.Reserved({1})
public class PostSetupAuthData extends zzbb {
   public static final Parcelable.Creator<PostSetupAuthData> CREATOR = new PostSetupAuthDataCreator();
   // The JSON name for id 3 is handshake, not handshakeData, and this map is what ties that name
   // to the field.
   private static final HashMap FIELD_MAPPINGS;
   // Ids of the fields that hold a value.
   @SafeParcelable.Indicator
   final Set setFields;
   @SafeParcelable.Field(
      getter = "getKey",
      id = 2
   )
   private byte[] key;
   @SafeParcelable.Field(
      getter = "getHandshakeData",
      id = 3
   )
   private HandshakeData handshakeData;

   public PostSetupAuthData() {
      this.setFields = new HashSet();
   }

   @SafeParcelable.Constructor
   PostSetupAuthData(@SafeParcelable.Indicator Set setFields, @SafeParcelable.Param(id = 2) byte[] key, @SafeParcelable.Param(id = 3) HandshakeData handshakeData) {
      this.setFields = setFields;
      this.key = key;
      this.handshakeData = handshakeData;
   }

   @Override
   public final <T extends FastJsonResponse> void addConcreteTypeInternal(FastJsonResponse.Field field, String name, T response) {
      // Only id 3 is a nested type. The response is cast to HandshakeData, so a response of
      // another class for id 3 throws ClassCastException before the id is recorded. Any other id
      // throws IllegalArgumentException naming the class found.
      int fieldId = field.getSafeParcelableFieldId();
      if (fieldId != 3) {
         throw new IllegalArgumentException(String.format("Field with id=%d is not a known custom type. Found %s", fieldId, response.getClass().getCanonicalName()));
      } else {
         this.handshakeData = (HandshakeData)response;
         this.setFields.add(fieldId);
      }
   }

   @Override
   public final Map getFieldMappings() {
      return FIELD_MAPPINGS;
   }

   @Override
   protected final Object getFieldValue(FastJsonResponse.Field field) {
      int fieldId = field.getSafeParcelableFieldId();
      if (fieldId != 2) {
         if (fieldId != 3) {
            throw new IllegalStateException("Unknown SafeParcelable id=" + field.getSafeParcelableFieldId());
         } else {
            return this.handshakeData;
         }
      } else {
         return this.key;
      }
   }

   public HandshakeData getHandshakeData() {
      return this.handshakeData;
   }

   public byte[] getKey() {
      return this.key;
   }

   @Override
   protected final boolean isFieldSet(FastJsonResponse.Field field) {
      Integer fieldId = field.getSafeParcelableFieldId();
      return this.setFields.contains(fieldId);
   }

   @Override
   protected final void setDecodedBytesInternal(FastJsonResponse.Field<?, ?> field, String name, byte[] value) {
      int fieldId = field.getSafeParcelableFieldId();
      // The key is the only byte-array field, so the nested handshake never arrives here.
      if (fieldId != 2) {
         throw new IllegalArgumentException("Field with id=" + fieldId + " is not known to be a byte array.");
      } else {
         this.key = value;
         this.setFields.add(fieldId);
      }
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      Set fields = this.setFields;
      if (fields.contains(2)) {
         SafeParcelWriter.writeByteArray(parcel, 2, this.getKey(), true);
      }

      if (fields.contains(3)) {
         // flags is passed on so the nested object's writeToParcel receives the same flags. The
         // true argument writes an explicit null when the field is set but holds null.
         SafeParcelWriter.writeParcelable(parcel, 3, this.getHandshakeData(), flags, true);
      }

      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   static {
      FIELD_MAPPINGS = new HashMap();
      FIELD_MAPPINGS.put("key", FastJsonResponse.Field.forBase64("key", 2));
      // forConcreteType ties id 3 to HandshakeData.class, which is why addConcreteTypeInternal can
      // cast the response to that type.
      FIELD_MAPPINGS.put("handshake", FastJsonResponse.Field.forConcreteType("handshake", 3, HandshakeData.class));
   }
}
