/*
 * Forwards each menu action to the owning ServicePerspective's handleMenuEvent; actionPerformed is
 * final, so subclasses cannot change this routing.
 */
package com.sap.sdt.server.core.services.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;

class ServiceMenuListener
  extends SDTActionListener
{
  ServiceMenuListener(ServicePerspective sP)
  {
    this.sP = sP;
  }
  
  public final void actionPerformed(SDTActionEvent e)
  {
    sP.handleMenuEvent(e);
  }

  private ServicePerspective sP = null;
}
