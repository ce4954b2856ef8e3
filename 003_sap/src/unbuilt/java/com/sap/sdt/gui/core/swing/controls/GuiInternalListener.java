/*
 * Delivers SDTInternalEvents either locally or, when the listener is not local, as a
 * CmdActionEvent handed to the consumer of this listener's service. getCls, getName and getArgs
 * report the target as SDTInternalListener.eventPerformed taking one SDTInternalEvent.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.CmdActionEvent;
import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.communication.ServiceID;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTEvent;
import com.sap.sdt.engine.core.event.SDTInternalEvent;

/** Listens for events fired from SDTInternalEvent
 */
class GuiInternalListener
extends GuiListener
implements SDTInternalListenerIF {

  public void eventPerformed(SDTInternalEvent event) {
    // isLocal is inherited from GuiListener.
    if (isLocal)
      localEvent(event);
    else
      remoteEvent(event);
  }

  protected void remoteEvent(SDTEvent event) {
    ServiceID  invoker = null;
    try
    {
      // If the service for this listener cannot be found, the stack trace is printed and the
      // process exits with status 1.
      invoker = ServiceManager.getService(this).getID();
    }
    catch ( ServiceException sE )
    {
      sE.printStackTrace();
      System.exit(1);
    }

    CmdConsumerIF consumer = ServiceManager.getConsumer(invoker);

    CmdIF cmd = new CmdActionEvent(invoker, (SDTInternalEvent)event);
    consumer.consumeAndContinue(cmd);
  }

  //----------------------------

  protected final String getCls() {
    return "SDTInternalListener";
  }

  protected final String getName() {
    return "eventPerformed";
  }

  protected final Class[] getArgs() {
    return ARGS;
  }

  //----------------------------

  static Class sdtInternalEventClass;
  /**
   * The parameter type is resolved once, when the class is initialised. A missing class becomes a
   * NoClassDefFoundError that carries the ClassNotFoundException as its cause.
   */
  private static final Class[] ARGS = { sdtInternalEventClass == null ? sdtInternalEventClass = classForName("com.sap.sdt.engine.core.event.SDTInternalEvent") : sdtInternalEventClass };
  
   static Class classForName(String className) {
     try {
         return Class.forName(className);
     } catch (ClassNotFoundException  e) {
       throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
     }
  }

  
  /** RCS version string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiInternalListener.java#2 $";

}
