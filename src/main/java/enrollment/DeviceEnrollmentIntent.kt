/*
 * Builds a JSON provisioning payload for device-owner enrollment in a single JSONObject.
 * addAdminExtra writes key/value pairs into a nested admin-extras object, which getAdminExtras
 * finds or creates on first use. The account constructor seeds that object with the account name
 * and type. toString adds the admin component name and provision mode just before serializing with
 * two-space indentation. JSON errors are logged rather than thrown.
 */
package enrollment

import android.accounts.Account
import android.content.ComponentName
import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import org.json.JSONException
import org.json.JSONObject

internal class DeviceEnrollmentIntent(
    private val intent: JSONObject = JSONObject()
) {

    /**
     * The account values go into the nested admin-extras object, not the top level.
     */
    constructor(account: Account) : this() {
        addAdminExtra("com.google.android.apps.work.clouddpc.EXTRA_ACCOUNT_NAME", account.name)
        addAdminExtra("com.google.android.apps.work.clouddpc.EXTRA_ACCOUNT_TYPE", account.type)
    }

    // Always writes the device admin component name key, whatever key is passed in.
    private fun putComponentName(key: String, componentName: String): Unit {
        try {
            intent.put("android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME", componentName)
        } catch (ex: JSONException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                // The message is split into chunks that fit within LOGCAT_SAFE_LENGTH minus the
                // tag length; short messages like this one give a single chunk.
                val tokenized = "Failed to add extra".chunked(LOGCAT_SAFE_LENGTH - TAG.length)
                    for (chunk in tokenized) {
                        Log.w(TAG, chunk, ex)
                    }
            }
        }
    }

    /**
     * Returns this through apply so that calls can be chained. If put throws, the error is logged
     * and the extra is left unset.
     */
    fun addAdminExtra(key: String, value: String): DeviceEnrollmentIntent = apply {
        val admin = getAdminExtras()
        try {
            admin.put(key, value)
        } catch (ex: JSONException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                val tokenized = "Failed to add admin extra".chunked(LOGCAT_SAFE_LENGTH - TAG.length)
                for (chunk in tokenized) {
                    Log.w(TAG, chunk, ex)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceEnrollmentIntent) return false
        if (intent != other.intent) return false
        return true
    }

    override fun hashCode(): Int {
        return intent.hashCode()
    }

    override fun toString(): String {
        // Serializing writes these keys into the payload itself, so they appear in every string
        // output. Because put overwrites existing values, repeated calls store the same values
        // again.
        putComponentName(
            "android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME",
            ComponentName(
                "com.google.android.apps.work.clouddpc",
                "com.google.android.apps.work.clouddpc.receivers.CloudDeviceAdminReceiver"
            ).flattenToString()
        )
        addAdminExtra("com.google.android.apps.work.clouddpc.EXTRA_PROVISION_MODE","device_owner")
        // If formatting throws, the error is logged and an empty string is returned instead of the
        // exception.
        return try {
            intent.toString(JSON_INDENT_SPACES)
        } catch (ex: JSONException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                val tokenized = "Failed to format".chunked(LOGCAT_SAFE_LENGTH - TAG.length)
                for (chunk in tokenized) {
                    Log.e(TAG, chunk, ex)
                }
            }
            ""
        }
    }

    /**
     * Returns the bundle stored in the payload, so callers modify the payload directly. If there
     * is no bundle, or reading it fails, a new empty bundle is attached under the same key,
     * replacing any earlier entry.
     */
    private fun getAdminExtras(): JSONObject {
        try {
            if (intent.has("android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE")) {
                return intent.getJSONObject("android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE")
            }
        } catch (ex: JSONException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                val tokenized = "Failed to get admin extras".chunked(LOGCAT_SAFE_LENGTH - TAG.length)
                for (chunk in tokenized) {
                    Log.w(TAG, chunk, ex)
                }
            }
        }
        val result = JSONObject()
        try {
            intent.put("android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE", result)
        } catch (ex: JSONException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                val tokenized = "Failed to put admin extras".chunked(LOGCAT_SAFE_LENGTH - TAG.length)
                for (chunk in tokenized) {
                    Log.w(TAG, chunk, ex)
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Maximum length of each logged chunk, including the tag.
         */
        private const val LOGCAT_SAFE_LENGTH = 4064
        private const val JSON_INDENT_SPACES = 2
        /**
         * The tag is truncated through LogFlags and checked by TagValidator once, when the class
         * initializes.
         */
        private val TAG: String = LogFlags.truncateTag("EnrollmentIntent").also { TagValidator.validateTag(it) }
    }
}
