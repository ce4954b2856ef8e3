package com.sap.sdt.trace;

/**
 * Admin class for Tracer.
 */

// $Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/TracerAdmin.java#2 $

public class TracerAdmin {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/TracerAdmin.java#2 $";
	
	public static TracerIF getTracer() {
		// When logging is not configured a NullTracer is returned, so callers never receive null.
		if (Tracer.isConfigured())
			return new Tracer();
		else return new NullTracer();
	}

	/**
	 * Puts the trace file into the given archive.
	 */
	public static void archive(com.sap.sdt.trace.zip.FileZipperIF zipper) throws com.sap.sdt.trace.zip.ZipFileException {
		zipper.zipFiles(new java.io.File[] { SapLoggingAdmin.getTraceFile() });
	}
}
