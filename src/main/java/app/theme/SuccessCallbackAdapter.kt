/*
 * Adapts a Kotlin lambda into an OnSuccessListener that forwards each result.
 */
package app.theme

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter<T>(private val callback: (T) -> Unit) : OnSuccessListener<T> {

  override fun onSuccess(result: T) {
    callback(result)
  }
}
