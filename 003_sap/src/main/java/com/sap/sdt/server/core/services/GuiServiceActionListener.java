/*
 * Listener tied to one perspective. On each action it first calls updateControl on that
 * perspective and then passes the event to the subclass's doAction. doAction therefore always runs
 * after the update.
 */
package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTPerspective;

public abstract class GuiServiceActionListener extends SDTActionListener
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/GuiServiceActionListener.java#2 $";

  protected GuiServiceActionListener(SDTPerspective perspective)
  {
    this.perspective = perspective;  	
  }
  
  public void actionPerformed(SDTActionEvent e)
  {
    perspective.updateControl();
    doAction(e);
  }

  protected abstract void doAction(SDTActionEvent e);
  
  protected SDTPerspective perspective = null;
}
