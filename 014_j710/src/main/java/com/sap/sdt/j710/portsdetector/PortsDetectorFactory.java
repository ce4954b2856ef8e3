package com.sap.sdt.j710.portsdetector;

import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorProperties;

public class PortsDetectorFactory implements PortsDetectorFactoryIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/portsdetector/PortsDetectorFactory.java#1 $";
  
  /**
 * This method instantiates and returns a PortsDetectorIF specific object.
 * @param props a <code>PortsDetectorProperties</code> object.
 * @return a <code>PortsDetectorIF</code> object.
 */
  public PortsDetectorIF gerPortsDetector(PortsDetectorProperties props) {
     // Each call returns a new detector with its own empty port cache, so the profile is read
     // again.
     return new PortsDetector710(props);
  }
}
