/*
 * ReportRecord subtype tagged with module name "b" and enabled.
 */
package crashreport;

@ModuleTag(name = "b", enabled = true)
public class ErrorReport extends ReportRecord {
	public ErrorReport() {
	}

}
