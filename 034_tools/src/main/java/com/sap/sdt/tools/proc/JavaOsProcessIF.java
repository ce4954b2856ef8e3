package com.sap.sdt.tools.proc;

/**
 * Extends OsProcessIF with what a Java launch needs: a main class, plus a class path whose entries
 * are joined with the platform's path separator.
 */
public interface JavaOsProcessIF extends OsProcessIF
{
	// Gets the RCS info about this file.
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/JavaOsProcessIF.java#1 $";

	/**
	 * Sets the main class name.
	 * 
	 * @param mainClassName The name of the main class to launch.
	 */
	void setMainClassName(String mainClassName);
	
	/**
	 * Gets the main class name.
	 * 
	 * @return String The name of the main class to run.
	 */
	String getMainClassName();
	
	/**
	 * Sets the class path.
	 * 
	 * @param classPath The class path to set.
	 */
	void setClassPath(String classPath);
	
	/**
	 * Adds a class path entry.
	 * 
	 * @param classPathEntry A class path entry to add.
	 */
	void addClassPath(String classPathEntry);
	
	/**
	 * Gets the class path.
	 * 
	 * @return The class path as string with system dependend separator between
	 * 		   adjacent path entries.
	 */
	String getClassPath();
}
