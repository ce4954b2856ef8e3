/*
 * Fixed string tokens naming the deployment filter categories, grouped as shared constants.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

public interface FilterConstants {
  
	public static final String FILTER_JDDSCHEMA = "JDDSCHEMA";
	public static final String FILTER_DBSC = "DBSC";
	public static final String FILTER_SL_SDA = "SL-SDA";
	public static final String FILTER_ESR_SDA = "ESRTPZ";
}
