/*
 * Declares a component whose whole step tree is set and read back through a single StepBrowserNode
 * root.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;

public interface SAPinstStepBrowserIF extends SDTComponentIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SAPinstStepBrowserIF.java#2 $";

  void setData(StepBrowserNode iRootNode);
  StepBrowserNode getData(); 
}
