package com.sap.sdt.j700.ccmsr;

import com.sap.sdt.j2ee.tools.ccmsr.AbstractCcmsrController;
import com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF;

/**
 * Represents a CCMSR controller that can run the sapccmsr process in order to connect with CCMS
 */
public class CCmsrController extends AbstractCcmsrController {

  public CCmsrController(CcmsrInstancePropertiesIF props) {
    super(props);
    // Keys must match the action names that CCMSRProcessDetails.getArguments maps to switches.
    addProcessDetails("stop", new CCMSRProcessDetails(props));
    addProcessDetails("status", new CCMSRProcessDetails(props));
    addProcessDetails("start", new CCMSRProcessDetails(props));
  }

}
