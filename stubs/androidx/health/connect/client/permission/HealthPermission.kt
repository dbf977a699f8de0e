// Stand-in for the Health Connect client (not served by any registry): the platform's name of
// the permission to read a record type, e.g. android.permission.health.READ_STEPS.
package androidx.health.connect.client.permission

import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        fun getReadPermission(recordType: KClass<*>): String =
            "android.permission.health.READ_" +
                recordType.java.simpleName.removeSuffix("Record").replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").uppercase()
    }
}
