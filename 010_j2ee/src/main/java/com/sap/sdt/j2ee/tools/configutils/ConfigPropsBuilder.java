/*
 * Builds the fixed set of connection properties for the system's database and secure store from
 * the system ID and file locations.
 */
package com.sap.sdt.j2ee.tools.configutils;

import java.util.Properties;

public class ConfigPropsBuilder {

	public static Properties buildConfigProperties(String sapSid, String secStoreProps, 
			String secStoreKey, String secStoreLib,
			String dbDriverClasspath) {
		Properties configProps = new Properties();
		
		// For example, sapSid "ABC" gives "jdbc/pool/ABC". Properties.setProperty rejects null
		// values, so each argument must be non-null or a NullPointerException is thrown.
		configProps.setProperty("rdbms.connection", "jdbc/pool/" + sapSid);

		configProps.setProperty("secstorefs.secfile", secStoreProps);
		configProps.setProperty("secstorefs.keyfile", secStoreKey);
		configProps.setProperty("secstorefs.lib", secStoreLib);
		configProps.setProperty("rdbms.driverLocation", dbDriverClasspath );
		configProps.setProperty( "system.name", sapSid );
		// The pool starts with 1 connection and may grow to 5, and both counts are stored as
		// strings.
		configProps.setProperty( "rdbms.initial_connections","1" );
		configProps.setProperty( "rdbms.maximum_connections","5" );
		
		return configProps;
	}

}
