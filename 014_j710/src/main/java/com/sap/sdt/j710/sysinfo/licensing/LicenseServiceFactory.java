/*
 * Creates LicenseService instances by passing the logger, host, P4 port, user and password
 * straight to its package-private constructor. Every call returns a new instance with its own
 * connection properties.
 */
package com.sap.sdt.j710.sysinfo.licensing;

import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.trace.LoggerIF;

public class LicenseServiceFactory implements LicenseServiceFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/licensing/LicenseServiceFactory.java#1 $";

    public LicenseServiceIF createLicenseService(LoggerIF logger,
						 String host,
						 String p4Port,
						 String j2eeUser,
						 String j2eePassword) {
	return new LicenseService(logger, host, p4Port, j2eeUser, j2eePassword);
    }

}
