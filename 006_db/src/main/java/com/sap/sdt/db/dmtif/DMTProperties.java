/*
 * Mutable set of launch settings for a DMT process, read by DMTProcessDetails to build the command
 * line and the JVM setup. Platform, user name, password and log file count as present only when
 * they are non-null, and the has and knows checks decide which options are passed. The full
 * constructor sets every field except the log file. The short one leaves platform, user name,
 * password and log file unset and uses no JVM parameters.
 */
package com.sap.sdt.db.dmtif;

import java.io.File;

/**
 * Property class to set up DMT processes
 * 
 * 
 */
public class DMTProperties {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTProperties.java#1 $";
	private File logFile;
	/**
	 * Directory prefix for the log file name passed to DMT; it is only used when a log file is
	 * set.
	 */
	private String logFilePath;
	/**
	 * Default main class of the DMT program; setMainClassName can replace it.
	 */
	private String mainClassName = "com.sap.sdt.dmt.main.DMT";
	private File rootDir;
	private File libDir;
	private String descriptor;
	private File[] classPath;
	private String[] jvmParams;
	/**
	 * Platform, user name and password stay null unless they are given; null means the matching
	 * command line option is left out.
	 */
	private String platform;
	private String username;
	private String password;
	
	public DMTProperties(
		File rootDir,
		File libDir,
		String platform,
		String descriptor,
		String username,
		String password,
		File[] classPath,
		String[] jvmParams) {
		super();
		this.setRootDir(rootDir);
		this.setLibDir(libDir);
		this.setPlatform(platform);
		this.setDescriptor(descriptor);
		this.setClassPath(classPath);
		this.setJvmParams(jvmParams);
		this.setUsername(username);
		this.setPassword(password);
	}

	public DMTProperties(File rootDir, File libDir, String descriptor, File[] classPath) {
		super();
		this.setRootDir(rootDir);
		this.setLibDir(libDir);
		this.setDescriptor(descriptor);
		this.setClassPath(classPath);
		// An empty array, not null, so reading the JVM parameters gives no arguments.
		this.setJvmParams(new String[0]);
	}

	public String getMainClassName() {
		return mainClassName;
	}

	public void setMainClassName(String string) {
		mainClassName = string;
	}

	public File getRootDir() {
		return rootDir;
	}

	public void setRootDir(File file) {
		rootDir = file;
	}

	public File getLibDir() {
		return libDir;
	}

	public void setLibDir(File file) {
		libDir = file;
	}

	public String getPlatform() {
		return platform;
	}
	
	public boolean knowsPlatform() {
		return platform != null;
	}

	public void setPlatform(String string) {
		platform = string;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String string) {
		descriptor = string;
	}

	public File[] getClassPath() {
		return classPath;
	}

	public void setClassPath(File[] strings) {
		classPath = strings;
	}

	/**
	 * @return Returns the logFile.
	 */
	public File getLogFile() {
		return logFile;
	}

	public boolean hasLogFile() {
		return this.logFile != null;
	}

	/**
	 * @param logFile The logFile to set.
	 */
	public void setLogFile(File logFile) {
		this.logFile = logFile;
	}

	public String getLogFileName() {
		// Returns null when there is no log file. Otherwise it returns the file's bare name,
		// prefixed by logFilePath and the platform separator when a path is set. For example, path
		// logs and file dmt.log give logs/dmt.log on a Unix-like system; the log file's own
		// directory is never used.
		String logName = null;
		if (this.hasLogFile()) {
			if ( logFilePath != null) {
				logName = logFilePath + File.separator + this.logFile.getName();
			} else {
				logName = this.logFile.getName();
			}
		}
		
		return logName;
	}

	/**
	 * @return Returns the logFilePath.
	 */
	public String getLogFilePath() {
		return logFilePath;
	}

	/**
	 * @param logFilePath The logFilePath to set.
	 */
	public void setLogFilePath(String logFilePath) {
		this.logFilePath = logFilePath;
	}

	public String[] getJvmParams() {
		return jvmParams;
	}

	public void setJvmParams(String[] strings) {
		jvmParams = strings;
	}

	public String getPassword() {
		return password;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	public boolean hasPassword() {
		// An empty password still counts as present; only null leaves out the password argument,
		// and the same holds for the user name.
		return password != null;
	}
	/**
	 * @return Returns the username.
	 */
	public String getUsername() {
		return username;
	}
	
	public boolean hasUsername() {
		return username != null;
	}
	/**
	 * @param username The username to set.
	 */
	public void setUsername(String username) {
		this.username = username;
	}
}
