/*
 * Declares a log browser component that reports actions to a listener, keeps a severity and
 * current file, and collects text as line lists or strings until cleared.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTComponentIF;

import java.util.List;

public interface SAPinstLogBrowserIF extends SDTComponentIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SAPinstLogBrowserIF.java#2 $";

  void setListener(SDTActionListenerIF iListener);

  String getSeverity();
  
  void setInitialSeverity(String iSeverity);
  void setCurrentFile(String iFile);
  
  void addLines(List iLines);
  void addText(String iText);

  void clear();
}
