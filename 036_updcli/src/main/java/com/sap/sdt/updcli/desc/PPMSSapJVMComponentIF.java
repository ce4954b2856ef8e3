package com.sap.sdt.updcli.desc;

/**
 * Describes a version of a SAPJVM component. The version is identified by a
 * PPMS number.
 * 
 */
public interface PPMSSapJVMComponentIF extends PPMSComponentIF,
		SapJVMComponentIF {
}
