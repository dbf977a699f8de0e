/*
 * ReportRecord subtype tagged with module name "d" and enabled.
 */
package crashreport;

@ModuleTag(name = "d", enabled = true)
public class DeviceReport extends ReportRecord {
	public DeviceReport() {
	}

}
