/*
 * Creates the CCMS controller for an instance. Each call builds a new CCmsrController around the
 * given instance properties, and that controller sets up its stop, status and start process
 * details from the same properties.
 */
package com.sap.sdt.j700.ccmsr;

import com.sap.sdt.j2ee.tools.ccmsr.CCMSRControllerFactoryIF;
import com.sap.sdt.j2ee.tools.ccmsr.CcmsrControllerIF;
import com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF;

/**
 * Factory class for CCmsrController creation.
 */
public class CCMSRControllerFactory implements CCMSRControllerFactoryIF {

  /** RCS info: */
  static public final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/ccmsr/CCMSRControllerFactory.java#1 $";

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.ccmsr.CCMSRControllerFactoryIF#createCCMSRController(com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF)
   */
  @Override
public CcmsrControllerIF createCCMSRController(CcmsrInstancePropertiesIF props) {
    return new CCmsrController(props);
  }

}
