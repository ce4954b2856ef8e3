/*
 * Base for tool services whose adapter is an AbstractJumpAdapter. It supplies a JumpMIDAdapter and
 * turns connector events into admin error popups or a server shutdown. A refused or failed
 * connection builds a popup text from the tool name and the exception message. A closed connection
 * shuts the server down normally, while a link error logs and shuts down with exit code 2.
 */
package com.sap.sdt.server.ext.jump;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.corext.tool.AbstractToolService;
import com.sap.sdt.server.corext.tool.mid.MIDAdapterIF;
import com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter;
import com.sap.sdt.server.ext.jump.adapter.JumpViewManagerIF;
import com.sap.sdt.server.ext.jump.mid.JumpMIDAdapter;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.util.net.CommLinkException;

/**
 * Abstract base class for all JuMP tools.
 * 
 */
public abstract class AbstractJumpService extends AbstractToolService
  implements JumpViewManagerIF{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/AbstractJumpService.java#1 $";  
  
  /**
   * Create an {@link AbstractJumpService}
   * @param name	The name of this service.
   */
  protected AbstractJumpService(String name){
	super(name);
  }
  
  public SDTNetWeaverView getDialogView(){
	return getJumpAdapter().getDialogView();
  }
  
  /************************************************************************
   * implementation of AbstractToolService 								  *
   ************************************************************************/
  protected MIDAdapterIF createMIDAdapter(){
	return new JumpMIDAdapter(logger, tracer);
  }

  protected final void handleConnectionRefused(ToolConnectorException tcE){
	String[] params={getToolCfg().getToolName(), tcE.getMessage()};
	// params fill the resource placeholders in order: the configured tool name first, then the
	// connector's message.
	String text=pA.get("CONN_REFUSED_TEXT",params);
	
	showErrorPopup(roleManager.getAdmin(), text); 
  }

  protected void handleConnectionFailed(ToolConnectorException tcE){
	String[] params={getToolCfg().getToolName(), tcE.getMessage()};
	String text=pA.get("CONN_FAILED_TEXT",params);
	
	showErrorPopup(roleManager.getAdmin(), text); 	
  }

  protected void handleConnectionClosed(){
	// An orderly close ends the whole server through the admin singleton, with no error code.
	SDTServerAdmin.getInstance().shutdown(this); 
  }

  protected void handleConnectionError(CommLinkException clE){
	logger.error(getClass(), clE);
	// Logged as fatal before shutdown(this, 2), so the reason for the nonzero exit stays in the
	// log.
	logger.fatal(getClass(), "Shutting down server.");
	// shut down with error code 2
	SDTServerAdmin.getInstance().shutdown(this, 2);
  }

  /************************************************************************
   * Private methods 														  *
   ************************************************************************/
  private AbstractJumpAdapter getJumpAdapter(){
	// The inherited toolAdapter must be an AbstractJumpAdapter; otherwise getDialogView fails with
	// ClassCastException.
	return (AbstractJumpAdapter)toolAdapter;  
  }
}
