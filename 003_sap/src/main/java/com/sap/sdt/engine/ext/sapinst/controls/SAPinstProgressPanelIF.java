/*
 * Declares a progress panel given an array of step labels, then an index into it as work advances,
 * then done.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;

public interface SAPinstProgressPanelIF extends SDTComponentIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SAPinstProgressPanelIF.java#2 $";

  void setProgressList(String[] iProgressList);
  
  void setProgressListIndex(int iIndex);

  void done();
}
