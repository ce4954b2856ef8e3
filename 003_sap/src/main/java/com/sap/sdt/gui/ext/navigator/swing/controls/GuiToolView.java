package com.sap.sdt.gui.ext.navigator.swing.controls;

import com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF;
import com.sap.sdt.gui.core.swing.controls.GuiView;

/**
 * This class implements the tool view for the navigator tool.
 */

public class GuiToolView extends GuiView implements SDTToolViewIF {

  /**
   * Implementing SDTToolViewIF makes addView place this view in the right-hand tool area.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/GuiToolView.java#2 $";

}
