package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.controls.SDTInternalListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Instances of this class resolve help IDs and set the respective text
 * to the help sub system object responsible for rendering.
 */
class SAPinstHelpResolver extends SDTInternalListener {

  // ********** Class members **********

  /** Adapter to which this listener belongs. **/
  private SAPinstAdapter adapter = null;

  private String guiHelpClassName = "com.sap.sdt.gui.core.swing.help.GuiHelp";
  private String getInstanceName = "getInstance";
  private String setTextName = "setText";
  private Object guiHelpInstance = null;
  private Method setTextMethod = null;

  // ********** Constructor **********

  /**
   * Constructor.
   *
   * @param adapter  Adapter to which this listener belongs.
   */
  SAPinstHelpResolver(SAPinstAdapter adapter) {
    super();

    this.adapter = adapter;
    try {
      // The help class is looked up reflectively.
      Class cls = Class.forName(guiHelpClassName);
      Method getInstanceMethod = cls.getMethod(getInstanceName);
      setTextMethod = cls.getMethod(setTextName, String.class);
      // A null receiver requires getInstance to be static. setText must take a single String.
      guiHelpInstance = getInstanceMethod.invoke(null);
    } catch(Exception e) {
      // On any lookup failure the trace is printed and both fields stay null.
      e.printStackTrace();
      setTextMethod = null;
    }
  }

  // ********** Event listeners **********

  /**
   * Executes whenever an internal event occurs.
   *
   * @param event  Internal event to process.
   */
  @Override
  public void eventPerformed(SDTInternalEvent event) {
    // Set text to the help subsystem
    String id = (String)event.getParameter();
    // The event parameter must be a help text ID given as a String; it is resolved through the
    // adapter's resource pool.
    String text = adapter.getResourcePool().resolveTextID(id);

    try {
      if (setTextMethod != null) {
        setTextMethod.invoke(guiHelpInstance, text);
      }
    } catch(IllegalArgumentException e) {
      e.printStackTrace();
    } catch(IllegalAccessException e) {
      e.printStackTrace();
    } catch(InvocationTargetException e) {
      e.printStackTrace();
    }
  }
}
