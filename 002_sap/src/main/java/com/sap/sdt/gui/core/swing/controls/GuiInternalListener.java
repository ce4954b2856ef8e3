/*
 * Delivers SDTInternalEvents either to a local target or, when no target is set, to the remote
 * side as a command. On the remote path it looks up this listener's proxy ID, fetches the command
 * consumer for that ID and hands it a CmdInternalEvent that carries the event. The final getters
 * give the GuiListener base the local interface, the remote class name, the method name and the
 * argument types of this counterpart.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.CmdInternalEvent;
import com.sap.sdt.engine.core.communication.ProxyException;
import com.sap.sdt.engine.core.communication.ProxyID;
import com.sap.sdt.engine.core.communication.ProxyManager;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTEvent;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.util.diag.DiagRuntimeException;

/**
 * GUI Counterpart for <code>SDTInternalListenerIF</code>
 */
class GuiInternalListener
  extends GuiListener
  implements SDTInternalListenerIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiInternalListener.java#1 $";
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTInternalListenerIF#eventPerformed(com.sap.sdt.engine.core.event.SDTInternalEvent)
   */
  public void eventPerformed(SDTInternalEvent event)
  {
    // target is inherited from GuiListener. When it is set, the event is handled locally and no
    // command is sent.
    if(target != null)
      localEvent(event);
    else
      remoteEvent(event);    
  }
  
  /* 
   * @see com.sap.sdt.gui.core.swing.controls.GuiListener#remoteEvent(com.sap.sdt.engine.core.event.SDTEvent)
   */  
  protected void remoteEvent(SDTEvent event)
  {
    ProxyID invoker = null;
    
    try
    {
      // A ProxyException during the proxy lookup is rethrown unchecked as DiagRuntimeException,
      // keeping only its message.
      invoker = ProxyManager.getProxy(this).getID();
    }
    catch(ProxyException pE)
    {
      throw new DiagRuntimeException(pE.getMessage());
    }
    
    CmdConsumerIF consumer = ProxyManager.getConsumer(invoker);
    
    // The command pairs this listener's proxy ID with the event, which is cast back to
    // SDTInternalEvent, and is handed to the consumer registered for that ID.
    CmdIF cmd = new CmdInternalEvent(invoker, (SDTInternalEvent)event);
    
    consumer.consume(cmd);
  }
  
  /* 
   * @see com.sap.sdt.gui.core.swing.controls.GuiListener#getLocalClass()
   */
  protected final Class getLocalClass()
  {
    return SDTInternalListenerIF.class;
  }
  
  /* 
   * @see com.sap.sdt.gui.core.swing.controls.GuiListener#getRemoteClass()
   */
  protected final String getRemoteClass()
  {
    return "SDTInternalListener";
  }
  
  /* 
   * @see com.sap.sdt.gui.core.swing.controls.GuiListener#getName()
   */
  protected final String getName()
  {
    return "eventPerformed";
  }
  
  /* 
   * @see com.sap.sdt.gui.core.swing.controls.GuiListener#getArgs()
   */
  protected final Class[] getArgs()
  {
    return ARGS;
  }
  
  /**
   * Class signature implemented by the GUI counterpart.
   */
  private static final Class[] ARGS = {SDTInternalEvent.class};
}
