/*
 * Carries a single int result, id 1, which startServiceOnSource yields, through a Parcel or the
 * JSON field model. The int constructor and setIntegerInternal both store the value and record id
 * 1 in setFields. writeToParcel writes the result only when id 1 is recorded, so an object built
 * with the no-arg constructor parcels as an empty object.
 */
package com.google.android.gms.smartdevice.postsetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.internal.smartdevice.zzbb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@ShowFirstParty
@SafeParcelable.Class(creator = "StartServiceResponseCreator")
public final class StartServiceResponse extends zzbb {
   public static final Parcelable.Creator<StartServiceResponse> CREATOR = new StartServiceResponseCreator();
   private static final HashMap FIELD_MAPPINGS;
   // Ids of the fields that hold a value.
   @SafeParcelable.Indicator
   final Set setFields;
   @SafeParcelable.Field(
      getter = "getResult",
      id = 1
   )
   private int result;

   public StartServiceResponse() {
      this.setFields = new HashSet();
   }

   @SafeParcelable.Constructor
   StartServiceResponse(@SafeParcelable.Indicator Set setFields, @SafeParcelable.Param(id = 1) int result) {
      this.setFields = setFields;
      this.result = result;
   }

   /**
    * Records id 1, so even a result of 0 is parcelled.
    */
   public StartServiceResponse(int result) {
      this();
      this.result = result;
      this.setFields.add(1);
   }

   @Override
   public HashMap<String, FastJsonResponse.Field<?, ?>> getFieldMappings() {
      return FIELD_MAPPINGS;
   }

   @Override
   protected Object getFieldValue(FastJsonResponse.Field field) {
      // Id 1 is the only known field, and the int is boxed on return.
      if (field.getSafeParcelableFieldId() == 1) {
         return this.result;
      } else {
         throw new IllegalStateException("Unknown SafeParcelable id=" + field.getSafeParcelableFieldId());
      }
   }

   public int getResult() {
      return this.result;
   }

   @Override
   protected boolean isFieldSet(FastJsonResponse.Field field) {
      Integer fieldId = field.getSafeParcelableFieldId();
      return this.setFields.contains(fieldId);
   }

   @Override
   protected void setIntegerInternal(FastJsonResponse.Field<?, ?> field, String name, int value) {
      int fieldId = field.getSafeParcelableFieldId();
      // Any other id throws before setFields changes.
      if (fieldId != 1) {
         throw new IllegalArgumentException("Field with id=" + fieldId + " is not known to be an int.");
      } else {
         this.result = value;
         this.setFields.add(fieldId);
      }
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // The int has no null form, so when id 1 is absent the parcel holds only the header.
      if (this.setFields.contains(1)) {
         SafeParcelWriter.writeInt(parcel, 1, this.getResult());
      }

      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   static {
      FIELD_MAPPINGS = new HashMap();
      // The sole entry. Its id 1 must match the checks in the getter and setter.
      FIELD_MAPPINGS.put("result", FastJsonResponse.Field.forInteger("result", 1));
   }
}
