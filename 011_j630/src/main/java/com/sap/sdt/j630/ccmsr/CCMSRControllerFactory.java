/*
 * Creates the controller for the sapccmsr process: each call to createCCMSRController builds a new
 * CCmsrController around the given instance properties, and that controller registers the stop,
 * status and start process details.
 */
package com.sap.sdt.j630.ccmsr;

import com.sap.sdt.j2ee.tools.ccmsr.CCMSRControllerFactoryIF;
import com.sap.sdt.j2ee.tools.ccmsr.CcmsrControllerIF;
import com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF;

/**
 * Factory for CCMSR controllers.
 * 
 */

public class CCMSRControllerFactory implements CCMSRControllerFactoryIF {
      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/ccmsr/CCMSRControllerFactory.java#1 $";

      /**
       * Constructor for objects of class CCMSRControllerFactory.
       */
      public CCMSRControllerFactory () {
      }

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.ccmsr.CCMSRControllerFactoryIF#createCCMSRController(CcmsrInstancePropertiesIF)
	 */
	public CcmsrControllerIF createCCMSRController(CcmsrInstancePropertiesIF props) {
		// Nothing is cached, so two calls with the same properties yield two independent
		// controllers.
		return new CCmsrController(props);
	}

}
