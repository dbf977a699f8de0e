/*
 * Singleton that picks the SDK initializer for the current process: createInitializer returns a
 * new PersistentProcessInitializer when PersistentProcessMarker reports the persistent process,
 * and a new ApplicationProcessInitializer otherwise. It logs the choice at INFO only when that
 * level is loggable for the tag, and splits the message into chunks with the factory prefix in
 * front of each.
 */
package app.di;

import android.util.Log;

import com.google.android.gms.internal.wear_companion.TagValidator;
import com.google.android.gms.internal.wear_companion.CompanionSdkTag;
import com.google.android.gms.internal.wear_companion.PersistentProcessMarker;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class SdkInitializerFactory {
   private static final String[] logTags;
   public static final SdkInitializerFactory INSTANCE;

   static {
      INSTANCE = new SdkInitializerFactory();
      // logTags[0] is used as the Android log tag, and logTags[1] is written in front of each
      // message chunk.
      logTags = TagValidator.makeTagPair(CompanionSdkTag.getTag(), "[SdkInitializerFactory]");
   }

   public final SdkInitializer createInitializer() {
      SdkInitializer initializer;
      if (PersistentProcessMarker.zza.isPersistentProcess()) {
         String[] tags = logTags;
         if (Log.isLoggable(tags[0], Log.INFO)) {
            // Splits the message so each logged line stays within the log entry size limit.
            Iterator chunks = StringsKt.chunked("Using persistent process SDK initializer", 4064 - logTags[1].length() - 1 - logTags[0].length()).iterator();

            // chunked needs a positive size, so the tag and the prefix together must stay under
            // 4063 characters; a short message gives a single chunk.
            while(chunks.hasNext()) {
               String chunk = (String)chunks.next();
               // For example, with a 10-character tag and a 20-character prefix, chunks hold at
               // most 4064-20-1-10=4033 characters, so each line is at most 20+1+4033=4054, which
               // is 4064 minus the tag length.
               String line = logTags[1] + ' ' + chunk;
               Log.i(logTags[0], line);
            }
         }

         initializer = new PersistentProcessInitializer();
      } else {
         String[] tags = logTags;
         if (Log.isLoggable(tags[0], Log.INFO)) {
            Iterator chunks = StringsKt.chunked("Using application process SDK initializer", 4064 - logTags[1].length() - 1 - logTags[0].length()).iterator();

            while(chunks.hasNext()) {
               String chunk = (String)chunks.next();
               String line = logTags[1] + ' ' + chunk;
               Log.i(logTags[0], line);
            }
         }

         initializer = new ApplicationProcessInitializer();
      }

      return initializer;
   }

   private SdkInitializerFactory() {
   }
}
