/*
 * Holds one engine instance's name, number, host name, profile file and directory, set once in the
 * constructor and only read afterwards.
 */
package com.sap.sdt.lup.sysinfo;

import java.io.File;

/*
 *  This class holds all the relevant information about an engine instance.
 */
public class Instance {

	private String instanceName = null;
	private String instanceHostname = null;
	private String instanceNumber = null;
	private File instanceProfile = null;
	private File instanceDirectory = null;

	/**
	 * The host name comes last, after the instance directory, unlike the field order, so callers
	 * must pass arguments in this order.
	 */
	public Instance(String name, String number, File profile, File instanceDir, String hostname) {
		super();
		instanceName = name;
		instanceNumber = number;
		instanceProfile = profile;
		instanceHostname = hostname;
		instanceDirectory = instanceDir;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public String getInstanceHostname() {
		return instanceHostname;
	}

	public String getInstanceNumber() {
		return instanceNumber;
	}

	public File getInstanceProfile() {
		return instanceProfile;
	}

	public File getInstanceDirectory() {
		return instanceDirectory;
	}
}
