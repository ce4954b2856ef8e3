package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;

/**
 * Field <code>RCSINFO</code> holds revision control information.
 */

/***********************************************************************
 * 
 * Description:  Command for handling events of internal controls
 *               (i.e. difference to other Commands is that after 
 *               execution, they must not be answered by a response)
 *
 **********************************************************************/
public class CmdInternalEvent extends CmdEvent
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/communication/CmdInternalEvent.java#1 $";

/**
 * Delivered unchanged to eventPerformed; a provider that is not an SDTInternalListenerIF fails the
 * cast, which CmdEvent.execute only logs.
 */
private SDTInternalEvent event = null;

/**
 * Constructor <code>CmdInternalEvent</code> constructs a CmdInternalEvent
 * 
 * @param proxy a <code>ProxyID</code> value that identifies the object for which an event shall occur.
 * @param event an <code>SDTInternalEvent</code> value that is the actual
 *            event to occur when this command gets executed.
 */
public CmdInternalEvent( ProxyID proxy, SDTInternalEvent event)
{
  // No response is ever sent for this command.
  super( proxy);
  
  this.event = event;
}

/**
 * Method <code>actOnEvent</code> defines an interface to act on an event.
 * 
 * @param target
 *            a <code>Object</code> value of the provider for which an event
 *            shall be done during execution.
 */
protected void actOnEvent( Object target)
{
  ((SDTInternalListenerIF)target).eventPerformed( event);
}
}
