package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserIF;
import com.sap.sdt.server.core.controls.SDTComponent;

/**
 * This class holds all relevant attributes and methods for a step browser
 * control for the server component of SAPinst.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstStepBrowser.java#2 $
 */
public class SAPinstStepBrowser
      extends SDTComponent
      implements SAPinstConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstStepBrowser.java#2 $";
  
  /** Get the type of the control (one of the constants defined in SAPinstConstants) */
  public int getType()
  {
    // Returns 32, which selects the step browser type of the remote control.
    return SAPINST_STEPBROWSER;
  }
  
  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createSAPinstStepBrowser();
  }
  
  protected void deleteDelegate()
  {
  }
  
  /**
   * Nothing is read back from the client for this control.
   */
  public void updateControl()
  {
  }

  /**
   * Casts the inherited delegate field to the step browser interface.
   */
  private final SAPinstStepBrowserIF delegate()
  {
    return (SAPinstStepBrowserIF)delegate;
  }
}
