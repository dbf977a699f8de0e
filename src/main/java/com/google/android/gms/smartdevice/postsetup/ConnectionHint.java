/*
 * Carries a set of optional connection values: a hint, a shared secret, Wi-Fi Direct and Bluetooth
 * addresses, a restore package name and version, and a user verification status. Each value is
 * keyed by a numeric field id from 2 to 8, and id 1 is reserved. The setter hooks store a value
 * and record its id in setFields. writeToParcel writes only the ids recorded there, so an unset
 * field is left out of the parcel rather than written as null or zero. getFieldValue and
 * FIELD_MAPPINGS expose the same ids by name to the JSON field model.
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

@SafeParcelable.Class(creator = "ConnectionHintCreator")
@SafeParcelable.Reserved({1})
public class ConnectionHint extends zzbb {
   public static final Parcelable.Creator<ConnectionHint> CREATOR = new ConnectionHintCreator();
   // Shared by every instance. It maps each JSON name to a descriptor holding the type and numeric
   // id that the getter and setter switches dispatch on, and is filled once in the static block.
   private static final HashMap FIELD_MAPPINGS;
   // Ids of the fields that hold a value.
   @SafeParcelable.Indicator
   final Set setFields;
   @SafeParcelable.Field(
      getter = "getHint",
      id = 2
   )
   private String hint;
   @SafeParcelable.Field(
      getter = "getSharedSecret",
      id = 3
   )
   private byte[] sharedSecret;
   @SafeParcelable.Field(
      getter = "getWifiDirectMacAddress",
      id = 4
   )
   private String wifiDirectMacAddress;
   @SafeParcelable.Field(
      getter = "getOemRestorePkg",
      id = 5
   )
   private String oemRestorePkg;
   @SafeParcelable.Field(
      getter = "getOemRestorePkgVersion",
      id = 6
   )
   private String oemRestorePkgVersion;
   @SafeParcelable.Field(
      getter = "getTargetBtMacAddress",
      id = 7
   )
   private byte[] targetBtMacAddress;
   @SafeParcelable.Field(
      getter = "getUserVerificationStatus",
      id = 8
   )
   @ConnectionHint.UserVerificationStatus
   private int userVerificationStatus;

   // Starts with no fields set. Values then arrive only through the setter hooks, and each one
   // registers its id.
   public ConnectionHint() {
      this.setFields = new HashSet();
   }

   // Assigns every field as given, but only ids in setFields count as present for isFieldSet and
   // writeToParcel. A field whose id is absent keeps the passed value yet is never parcelled.
   @SafeParcelable.Constructor
   ConnectionHint(@SafeParcelable.Indicator Set setFields, @SafeParcelable.Param(id = 2) String hint, @SafeParcelable.Param(id = 3) byte[] sharedSecret, @SafeParcelable.Param(id = 4) String wifiDirectMacAddress, @SafeParcelable.Param(id = 5) String oemRestorePkg, @SafeParcelable.Param(id = 6) String oemRestorePkgVersion, @SafeParcelable.Param(id = 7) byte[] targetBtMacAddress, @UserVerificationStatus @SafeParcelable.Param(id = 8) int userVerificationStatus) {
      this.setFields = setFields;
      this.hint = hint;
      this.sharedSecret = sharedSecret;
      this.wifiDirectMacAddress = wifiDirectMacAddress;
      this.oemRestorePkg = oemRestorePkg;
      this.oemRestorePkgVersion = oemRestorePkgVersion;
      this.targetBtMacAddress = targetBtMacAddress;
      this.userVerificationStatus = userVerificationStatus;
   }

   @Override
   public final Map getFieldMappings() {
      return FIELD_MAPPINGS;
   }

   @Override
   protected final Object getFieldValue(FastJsonResponse.Field field) {
      // Dispatches on the numeric id, not the JSON name, and the int status is boxed on return. An
      // id outside 2 to 8 means the descriptor did not come from FIELD_MAPPINGS, so it fails with
      // IllegalStateException.
      switch(field.getSafeParcelableFieldId()) {
      case 2:
         return this.hint;
      case 3:
         return this.sharedSecret;
      case 4:
         return this.wifiDirectMacAddress;
      case 5:
         return this.oemRestorePkg;
      case 6:
         return this.oemRestorePkgVersion;
      case 7:
         return this.targetBtMacAddress;
      case 8:
         return this.userVerificationStatus;
      default:
         throw new IllegalStateException("Unknown SafeParcelable id=" + field.getSafeParcelableFieldId());
      }
   }

   public String getHint() {
      return this.hint;
   }

   public String getOemRestorePkg() {
      return this.oemRestorePkg;
   }

   public String getOemRestorePkgVersion() {
      return this.oemRestorePkgVersion;
   }

   // Returns the stored array itself, so changes made by the caller show up in this object and in
   // later parcels.
   public byte[] getSharedSecret() {
      return this.sharedSecret;
   }

   @ConnectionHint.UserVerificationStatus
   public int getUserVerificationStatus() {
      return this.userVerificationStatus;
   }

   public String getWifiDirectMacAddress() {
      return this.wifiDirectMacAddress;
   }

   @Override
   protected final boolean isFieldSet(FastJsonResponse.Field field) {
      // The id is boxed so contains compares it with the boxed ids that the setters added.
      Integer fieldId = field.getSafeParcelableFieldId();
      return this.setFields.contains(fieldId);
   }

   @Override
   protected final void setDecodedBytesInternal(FastJsonResponse.Field<?, ?> field, String name, byte[] value) {
      // Only ids 3 and 7 are declared forBase64 in FIELD_MAPPINGS, so they are the only byte-array
      // targets. For example, id 7 stores the bytes and adds 7 to setFields, while id 2 throws
      // without changing setFields.
      int fieldId = field.getSafeParcelableFieldId();
      if (fieldId != 3) {
         if (fieldId != 7) {
            throw new IllegalArgumentException("Field with id=" + fieldId + " is not known to be a byte array.");
         } else {
            this.targetBtMacAddress = value;
            this.setFields.add(fieldId);
         }
      } else {
         this.sharedSecret = value;
         this.setFields.add(fieldId);
      }
   }

   @Override
   protected final void setIntegerInternal(FastJsonResponse.Field<?, ?> field, String name, int value) {
      int fieldId = field.getSafeParcelableFieldId();
      // Id 8 is the sole integer field. The value is stored without checking that it is one of the
      // UserVerificationStatus constants.
      if (fieldId != 8) {
         throw new IllegalArgumentException("Field with id=" + fieldId + " is not known to be an int.");
      } else {
         this.userVerificationStatus = value;
         this.setFields.add(fieldId);
      }
   }

   @Override
   protected final void setStringInternal(FastJsonResponse.Field<?, ?> field, String name, String value) {
      int fieldId = field.getSafeParcelableFieldId();
      // Ids 2, 4, 5 and 6 are the string fields. Any other id throws before reaching the shared
      // add below, so a bad id never enters setFields.
      if (fieldId != 2) {
         if (fieldId != 4) {
            if (fieldId != 5) {
               if (fieldId != 6) {
                  throw new IllegalArgumentException("Field with id=" + fieldId + " is not known to be a String.");
               }

               this.oemRestorePkgVersion = value;
            } else {
               this.oemRestorePkg = value;
            }
         } else {
            this.wifiDirectMacAddress = value;
         }
      } else {
         this.hint = value;
      }

      // Reached only by the four known string ids, since the unknown case has already thrown.
      this.setFields.add(fieldId);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObjectHeader returns the position that finishObjectHeader needs to fill in the
      // object's length, so these two calls must bracket every field write.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      Set fields = this.setFields;
      // A field is written only when its id is in setFields. A set field holding null is still
      // written as an explicit null because of the true argument.
      if (fields.contains(2)) {
         SafeParcelWriter.writeString(parcel, 2, this.getHint(), true);
      }

      if (fields.contains(3)) {
         SafeParcelWriter.writeByteArray(parcel, 3, this.getSharedSecret(), true);
      }

      if (fields.contains(4)) {
         SafeParcelWriter.writeString(parcel, 4, this.getWifiDirectMacAddress(), true);
      }

      if (fields.contains(5)) {
         SafeParcelWriter.writeString(parcel, 5, this.getOemRestorePkg(), true);
      }

      if (fields.contains(6)) {
         SafeParcelWriter.writeString(parcel, 6, this.getOemRestorePkgVersion(), true);
      }

      if (fields.contains(7)) {
         SafeParcelWriter.writeByteArray(parcel, 7, this.targetBtMacAddress, true);
      }

      if (fields.contains(8)) {
         // Ints have no null form, so this write takes no null flag; a recorded status of 0 is
         // still written.
         SafeParcelWriter.writeInt(parcel, 8, this.getUserVerificationStatus());
      }

      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   static {
      // Each key matches the name given to its descriptor, and each id matches the cases in the
      // getter and setters. Changing one without the others breaks the lookups.
      FIELD_MAPPINGS = new HashMap();
      FIELD_MAPPINGS.put("hint", FastJsonResponse.Field.forString("hint", 2));
      FIELD_MAPPINGS.put("sharedSecret", FastJsonResponse.Field.forBase64("sharedSecret", 3));
      FIELD_MAPPINGS.put("wifiDirectMacAddress", FastJsonResponse.Field.forString("wifiDirectMacAddress", 4));
      FIELD_MAPPINGS.put("oemRestorePkg", FastJsonResponse.Field.forString("oemRestorePkg", 5));
      FIELD_MAPPINGS.put("oemRestorePkgVersion", FastJsonResponse.Field.forString("oemRestorePkgVersion", 6));
      FIELD_MAPPINGS.put("targetBtMacAddress", FastJsonResponse.Field.forBase64("targetBtMacAddress", 7));
      FIELD_MAPPINGS.put("userVerificationStatus", FastJsonResponse.Field.forInteger("userVerificationStatus", 8));
   }

   // Values for userVerificationStatus. UNKNOWN, 0, is also what the no-arg constructor leaves in
   // the field.
   public @interface UserVerificationStatus {
      int SOURCE_LOCK_SCREEN_NOT_VERIFIED = 3;
      int SOURCE_LOCK_SCREEN_UNAVAILABLE = 1;
      int SOURCE_LOCK_SCREEN_VERIFIED = 2;
      int UNKNOWN = 0;
   }
}
