/*
 * Holder for one application's migration result, with all three values set in the constructor and
 * only read afterwards; the status is plain text rather than a MigrationStatus.
 */
package com.sap.sdt.j2ee.tools.deployinfo;

public class MigrationObject {
	private String appname;
	private String status;
	private String description;
	
	public MigrationObject(String appname, String status, String description) {
		super();
		this.appname = appname;
		this.status = status;
		this.description = description;
	}

	public String getAppName() {
		return appname;
	}

	public String getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Example: "app", "FAILED", "x" gives "Migration of app has status FAILED. Description: x"; a
	 * null field prints as "null".
	 */
	public String toString() {
		return "Migration of " + this.appname + " has status " + this.status + ". Description: " + this.description; 
	}

}
