/*
 * Concrete CrashReporter that only passes its platform id to the base class.
 */
package crashreport;

public class ReporterImpl extends CrashReporter {

	protected ReporterImpl(int platformId) {
		super(platformId);
	}
}
