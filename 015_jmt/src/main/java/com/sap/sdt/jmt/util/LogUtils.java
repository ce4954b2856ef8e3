package com.sap.sdt.jmt.util;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * This interface provides service operations for logging.
 */
public interface LogUtils {
	/**
	 * Interface constants are inherited by implementing classes; LogUtilsImpl declares its own
	 * RCSINFO, which hides this one.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/util/LogUtils.java#1 $"; //$NON-NLS-1$

	/**
	 * Log stack trace of given exception.
	 */
	public void logExceptionTrace(Category cat, Location loc, Exception ex);
}
