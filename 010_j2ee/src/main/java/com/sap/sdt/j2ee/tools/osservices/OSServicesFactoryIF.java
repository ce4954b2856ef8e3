package com.sap.sdt.j2ee.tools.osservices;

/**
 * Abstract Factory for providing some implementation of the OSServicesManagerIF interface
 * 
 */

public interface OSServicesFactoryIF {
	  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/OSServicesFactoryIF.java#1 $";

	  /**
	   * Factory method pattern
	   * 
	   * @param props OS services properties
		 * @return Implementation of OSServicesManagerIF interface
	   */
	  public OSServicesManagerIF createOSServicesManager(OSServicesProperties props);
}
