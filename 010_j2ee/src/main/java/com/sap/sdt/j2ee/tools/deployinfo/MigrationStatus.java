/*
 * Two migration outcomes, each storing its own name as status.
 */
package com.sap.sdt.j2ee.tools.deployinfo;

public enum MigrationStatus {

	FAILED("FAILED"),
	PASSED("PASSED");
		
	String status = "PASSED";

	MigrationStatus(String sts) {
		this.status = sts;
	}
}
