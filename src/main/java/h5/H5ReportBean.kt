/*
 * Holds one H5 report: the page's current path, an event name and an optional parameter map, with
 * a toString listing all three.
 */
package h5

import com.torsazo.android.common.json.JsonBean

data class H5ReportBean(
    val currentPath: String,
    val event: String,
    val params: HashMap<String, Any>?
) : JsonBean {

    override fun toString(): String {
        return "H5ReportBean(currentPath=$currentPath, " +
                "event=$event, " +
                "params=$params)"
    }

}
