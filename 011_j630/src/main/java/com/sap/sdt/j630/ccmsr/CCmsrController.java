/*
 * Controller for the sapccmsr process that binds each of the actions stop, status and start to its
 * own CCMSRProcessDetails, all built from the same instance properties.
 */
package com.sap.sdt.j630.ccmsr;

import com.sap.sdt.j2ee.tools.ccmsr.AbstractCcmsrController;
import com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF;

/**
 * Controller for the sapccmsr process.
 * 
 */

public class CCmsrController extends AbstractCcmsrController {

  /**
   * Constructor for objects of class <code>CCmsrController</code>.
   */
  public CCmsrController (CcmsrInstancePropertiesIF props) {
    super(props);
    // These keys must equal the strings CCMSRProcessDetails.getArguments compares, because any
    // other action leaves its second argument null.
    addProcessDetails("stop",new CCMSRProcessDetails(props));
    addProcessDetails("status",new CCMSRProcessDetails(props));
    addProcessDetails("start",new CCMSRProcessDetails(props));           
  }

}
