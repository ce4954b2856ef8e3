package com.sap.sdt.util.misc;

/**
 * Platform - gives information about the platform the JVM is running on.
 */
public class Platform{
  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/Platform.java#2 $";


	/** Returns true if we are running on a Windows system. */
	public static boolean runningOnWindows() {
			// Case-insensitive prefix test on os.name, e.g. "Windows 10" matches.
			if ( osType.substring(0,3).equalsIgnoreCase("WIN") ) {
				return true;
			} else {
				return false;
			}
	}

  /** Name of the operation system type family on which the JVM is running */
	private static String osType = System.getProperty("os.name");

  /** Windows extension for executable files */
  public static final String WINEXT_EXECUTABLE = ".EXE";
}
