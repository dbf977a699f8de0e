/*
 * Checks a Throwable's stack trace against the package lists of loaded report profiles. For the
 * first match, it builds a report text, encrypts it and stores it in an on-disk cache keyed by the
 * encoded trace, then adds a record to a ReportStore. Control runs from reportCrash through
 * sendException to sendReport, which calls writeCache and then recordResult. Profile loading and
 * the cache write both synchronize on the main Looper, so concurrent reporters run those steps one
 * at a time.
 */
package crashreport;

import android.content.Context;
import android.os.Looper;

import com.amap.api.mapcore2d.co_2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CrashReporter {
	private ReportProfile profile;
	/**
	 * Created lazily by getSink and reused afterwards, so it keeps the ReportStore passed on the
	 * first call.
	 */
	private LogSink sink;
	private int platformId;
	static final List<Object> pendingReports = Collections
			.synchronizedList(new ArrayList<Object>());

	protected CrashReporter(int platformId) {
		this.platformId = platformId;
	}

	protected String getCacheName() {
		return ReportPaths.cacheName(platformId);
	}

	/**
	 * Returns true only when a new entry was written. It returns false when the directory cannot
	 * be made, when an entry for encodedName already exists, or when any step throws. Because
	 * encodedName comes from the stack trace, an identical trace is stored only once.
	 */
	private boolean writeCache(Context context, String encodedName,
			String cacheName, String encryptContent, ReportStore writer) {
		DiskLruCache diskLruCache = null;
		OutputStream os = null;
		DiskLruCache.Snapshot snapshot = null;
		try {
			String systemCacheDir = ReportPaths.cacheDir(context, cacheName);
			File cacheDir = new File(systemCacheDir);
			if (!cacheDir.exists()) {
				boolean mkdirs = cacheDir.mkdirs();
				if (!mkdirs) {
					return false;
				}
			}
			diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 20480);
			diskLruCache.setLogSink(getSink(writer));
			snapshot = diskLruCache.get(encodedName);
			if (snapshot != null) {
				return false;
			}
			byte[] bytes = IoUtils.toBytes(encryptContent);
			DiskLruCache.Editor editor = diskLruCache.edit(encodedName);
			os = editor.newOutputStream(0);
			os.write(bytes);
			editor.commit();
			diskLruCache.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (snapshot != null) {
				try {
					snapshot.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (diskLruCache != null && !diskLruCache.isClosed()) {
				try {
					diskLruCache.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	protected String encodeName(String name) {
		return StringEncoder.encode(name);
	}

	private String describeException(Throwable throwable) {
		return throwable.toString();
	}

	/**
	 * The trimmed line must look like a frame: it starts with "at ", contains a package followed
	 * by a dot, and ends with ")". For example, "at com.foo.Bar.run(Bar.java:10)" matches package
	 * "com.foo", but a "com.foobar" frame does not. Null arguments give false.
	 */
	public static boolean isStackLineFromPackage(String[] packages,
			String lineOfStack) {
		try {
			if (packages != null && lineOfStack != null) {
				for (String packageName : packages) {
					lineOfStack = lineOfStack.trim();
					if (lineOfStack.startsWith("at ")
							&& lineOfStack.contains(packageName + ".")
							&& lineOfStack.endsWith(")")) {
						return true;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Splits the trace on newlines and returns true at the first frame from any listed package;
	 * null or failing input gives false.
	 */
	public static boolean isFromPackages(String[] packages,
			final String stackTrace) {
		try {
			if (packages != null && stackTrace != null) {
				String[] stackTraceLines = stackTrace.split("\n");
				for (String stackTraceLine : stackTraceLines) {
					if (isStackLineFromPackage(packages, stackTraceLine.trim())) {
						return true;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String stackTraceOf(Throwable e) {
		return IoUtils.stackTraceText(e);
	}

	/**
	 * Returns null if the text cannot be produced, and reportCrash treats that as nothing to
	 * report.
	 */
	protected String getStackTraceText(Throwable e) {
		String stackTrace = null;
		try {
			stackTrace = stackTraceOf(e);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return stackTrace;
	}

	protected LogSink getSink(ReportStore writer) {
		try {
			if (sink == null) {
				sink = new ReportWriter(writer);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return sink;
	}

	class ReportWriter implements LogSink {

		private ReportStore writer;

		ReportWriter(ReportStore writer) {
			this.writer = writer;
		}

		/**
		 * Errors are printed and swallowed, so a logging failure cannot break the cache work.
		 */
		@Override
		public void write(String line) {
			try {
				String upperCaseName = ReportPaths
						.platformName(getPlatformId());
				writer.save(line, upperCaseName);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Profiles are checked in list order, and only the first whose packages appear in the trace is
	 * reported, with newlines turned into <br/>. If none matches, a trace containing
	 * "com.amap.api.col" is sent under IoUtils.amapProfile() with its newlines kept; otherwise
	 * nothing is sent.
	 */
	void reportCrash(Context context, Throwable exception, String className,
			String methodName) {
		List<ReportProfile> profiles = loadProfiles(context);
		if (profiles == null || profiles.size() == 0) {
			return;
		}
		String stackTrace = getStackTraceText(exception);
		if (stackTrace == null || "".equals(stackTrace)) {
			return;
		}
		for (ReportProfile profile : profiles) {
			if (isFromPackages(profile.getPackages(), stackTrace)) {
				String encodedStackTrace = stackTrace.replaceAll("\n", "<br/>");
				sendException(profile, context, exception, encodedStackTrace,
						className, methodName);
				return;
			}
		}

		if (!stackTrace.contains("com.amap.api.col")) {
			return;
		}

		try {
			sendException(IoUtils.amapProfile(), context, exception, stackTrace,
					className, methodName);
		} catch (co_2 e) {
			e.printStackTrace();
		}
	}

	void sendException(ReportProfile profile, Context context,
			Throwable exception, String stackTrace, String className,
			String methodName) {
		sendReport(profile, context, describeException(exception), stackTrace,
				className, methodName);
	}

	protected int getPlatformId() {
		return platformId;
	}

	/**
	 * Returns null when loading throws; the main Looper lock keeps loading from overlapping the
	 * cache writes in sendReport.
	 */
	private List<ReportProfile> loadProfiles(Context context) {
		List<ReportProfile> profiles = null;
		try {
			synchronized (Looper.getMainLooper()) {
				profiles = new ReportProfileLoader(context, false).load();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return profiles;
	}

	/**
	 * Details read "class:C method:M$<br/>" followed by the trace, and each prefix is added only
	 * when non-null; class A and method b give "class:A method:b$<br/>" plus the trace. An empty
	 * exception name or empty built content ends the call without writing.
	 */
	void sendReport(ReportProfile profile, Context context,
			String exceptionName, String stackTrace, String className,
			String methodName) {
		setProfile(profile);
		String id = ReportBuilder.createId();
		String header = buildHeader(context, profile);
		String key = AppIdentity.load(context);
		if (exceptionName == null || "".equals(exceptionName)) {
			return;
		}
		int platformId = getPlatformId();
		StringBuilder details = new StringBuilder();
		if (className != null) {
			details.append("class:").append(className);
		}
		if (methodName != null) {
			details.append(" method:").append(methodName).append("$")
					.append("<br/>");
		}
		details.append(stackTrace);
		// The cache key comes from the trace, not the exception name, so identical traces share
		// one cache entry.
		String name = encodeName(stackTrace);
		String operationContent = ReportBuilder.build(key, header, id,
				platformId, exceptionName, details.toString());
		if (operationContent == null || "".equals(operationContent)) {
			return;
		}
		operationContent = encryptFile(context, operationContent);
		String cacheName = getCacheName();
		// Store creation, cache write and record insert share one lock, so another report cannot
		// interleave with them.
		synchronized (Looper.getMainLooper()) {
			ReportStore writer = new ReportStore(context);
			boolean cacheWritten = writeCache(context, name, cacheName,
					operationContent, writer);
			recordResult(writer, profile.getId(), name, platformId, cacheWritten);
		}
	}

	public static String buildHeader(Context context, ReportProfile profile) {
		return ReportBuilder.buildHeader(context, profile);
	}

	protected void setProfile(ReportProfile profile) {
		this.profile = profile;
	}

	private String encryptFile(Context context, String operationContent) {
		String content = null;
		try {
			content = CipherUtil.encrypt(context,
					IoUtils.toBytes(operationContent));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * The record gets status 0, the profile id, and the encoded cache key as its name; ReportPaths
	 * chooses its class from the platform id.
	 */
	private void recordResult(ReportStore writer, String profileId,
			String exceptionName, int platformId, boolean cacheWritten) {
		ReportRecord report = ReportPaths.newRecord(platformId);
		report.setStatus(0);
		report.setProfileId(profileId);
		report.setName(exceptionName);
		writer.add(report);
	}
}
