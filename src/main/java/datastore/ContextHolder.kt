package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.torsazo.companion.aw.common.datastore.Preferences
import preferences.PreferencesSerializer

/** The module that provides the app's preferences DataStore, kept in the app's files. */
object ContextHolder {
  fun providePreferences(context: Context): DataStore<Preferences> =
    DataStoreFactory.create(
      serializer = PreferencesSerializer,
      produceFile = { context.dataStoreFile("preferences.pb") },
    )
}
