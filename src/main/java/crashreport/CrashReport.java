/*
 * Marks crash records as a ReportRecord subtype tagged with module name "c" and enabled.
 */
package crashreport;

@ModuleTag(name = "c", enabled = true)
public class CrashReport extends ReportRecord {
	public CrashReport() {
	}
}
