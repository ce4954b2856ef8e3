/*
 * Supplies the 630 implementation of the cluster controller factory interface, handing each
 * request to a new J2EEClusterController630 built from the given properties.
 */
package com.sap.sdt.j630.startupfrmw;

import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerException;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerFactoryIF;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerIF;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerProperties;

public class J2EEClusterControllerFactory implements J2EEClusterControllerFactoryIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/startupfrmw/J2EEClusterControllerFactory.java#1 $";
  
  public J2EEClusterControllerIF createJ2eeClusterController(J2EEClusterControllerProperties properties) throws J2EEClusterControllerException {
    // The constructor connects to the message server at once, so a failed connection surfaces here
    // as J2EEClusterControllerException.
    return new J2EEClusterController630(properties);

  }
}
