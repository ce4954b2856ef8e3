/*
 * Event for one component's undeployment phase; the source is a StringPair holding name (left) and
 * vendor (right), and getStatusMessage turns the phase into a message text naming the component.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.StringPair;

import java.util.EventObject;

public class UndeploymentEvent extends EventObject implements EventIF, MsgIdConstants {
  
  private static final long serialVersionUID = 1L;
  private UndeploymentAction undeployAction = null;

  public UndeploymentEvent(StringPair source, UndeploymentAction undeployAction) {
    super(source);
    this.undeployAction = undeployAction;
  }

  public UndeploymentAction getUndeployAction() {
    return this.undeployAction;
  }
  
  public void setUndeployAction(UndeploymentAction undeployAction) {
    this.undeployAction = undeployAction;
  }
  
  public String getName() {
    return this.getComponent().getLeft();
  }

  public String getVendor() {
    return this.getComponent().getRight();
  }

  private StringPair getComponent() {
    // The cast holds because the only constructor takes a StringPair as source.
    return (StringPair)source;
  }
  
  public String getStatusMessage() {
    // Only the name fills the message parameter; a null action, possible through
    // setUndeployAction, yields an empty string.
    if (this.undeployAction == UndeploymentAction.STARTED) {
      return MessageProvider.getMessage(MsgIdConstants.MSG_DEPLOYMENT_UNDEPLOYMENT_STARTED, new String[]{ getName() });
    }
    else if (this.undeployAction == UndeploymentAction.FINISHED) {
      return MessageProvider.getMessage(MsgIdConstants.MSG_DEPLOYMENT_UNDEPLOYMENT_FINISHED, new String[]{ getName() });    
    }
    else {
      return "";
    }
  }

}
//EOF
