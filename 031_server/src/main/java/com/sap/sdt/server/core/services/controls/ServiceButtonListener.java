/*
 * Forwards each button click unchanged to the owning ServicePerspective's handleButtonEvent, so
 * event handling stays in the perspective.
 */
package com.sap.sdt.server.core.services.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;

class ServiceButtonListener
  extends SDTActionListener
{
  ServiceButtonListener(ServicePerspective sP)
  {
    this.sP = sP;
  }
  
  public void actionPerformed(SDTActionEvent e)
  {
    sP.handleButtonEvent(e);
  }

  private ServicePerspective sP = null;
}
