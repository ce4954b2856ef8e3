/*
 * Declares a view that shows a title and description with a row of buttons, can show or hide a log
 * browser or a file chooser, and can switch to a wait cursor.
 */
package com.sap.sdt.engine.core.services.tool.views;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF;

public interface SDTNetWeaverViewIF extends SDTViewIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/tool/views/SDTNetWeaverViewIF.java#2 $";

  void setTitle(String iTitle);
  void setDescription(String iDescription);

  void addButton(SDTButtonIF iButton);
  void removeButtons();
  
  void showLogBrowser(SAPinstLogBrowserIF iLogBrowser);
  void hideLogBrowser();
  
  void showFileChooser(SDTFileChooserIF iFileChooser);
  void hideFileChooser();
  
  void setWaitCursor(boolean iIsWaitCursor);
}
