/*
 * GUI service that shows an external tool's view in each client's perspective and talks to that
 * tool through the ToolAdapterIF in adapter. That field must be set before addGui or getToolView
 * is called. addGui connects the tool, points the adapter's output at the client's connection when
 * running server-side, and starts the adapter thread. setPerspective gets the GUI admin, installs
 * the client's perspective there and adds the tool view to it. The GUI admin is the local client
 * admin when isClientSide is true, otherwise the server admin's entry for that client.
 * showErrorMessage turns the tool view into a connection error page.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.communication.ClientConnection;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.core.services.GuiServiceException;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.services.AbstractGuiService;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.server.core.services.tool.views.SDTNetWeaverView;

public abstract class AbstractToolService extends AbstractGuiService
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/AbstractToolService.java#2 $";
  
  public AbstractToolService(String name)
  {
  	super(name);
  }
  
  public void addGui(final ClientID gui) throws GuiServiceException
  {
    super.addGui(gui);
    
    try
    {
      // On failure the error is rethrown as ToolConnectFailedException, and the adapter gets no
      // consumer and is not started.
      adapter.connectTool();
    }
    catch(AdapterException aE)
    {
      throw new ToolConnectFailedException(getName(), aE);
    }

    // The consumer is set before the adapter thread starts.
    setConsumer(gui);
    adapter.start();
  }
  
  public SDTView getToolView()
  {
    return adapter.getToolView();
  }

  protected void generateKey(String name)
  {
    // With configuration type 0 the key carries no server ID; otherwise the base key uses the
    // server admin's ID. This runs from the base constructor, so isClientSide and the other fields
    // still hold their defaults.
    if(Configuration.getType() == 0)
    {
      key = new ServiceKey(null, name, getInterface());
    }
    else
    {
  	  super.generateKey(name);
    }
  }
  
  protected void setPerspective(ClientID gui)
  {
    SDTGuiAdminIF gA = null;
    
    if(isClientSide)
    {
      // Client side uses the local client admin; server side asks the server admin for this
      // client's admin.
      gA = (SDTGuiAdminIF)Configuration.getClientAdmin();
    }
    else
    {
      ServerAdminIF sA = (ServerAdminIF)Configuration.getServerAdmin();
      gA = (SDTGuiAdminIF)sA.getClientAdmin(gui);
    }
    gA.setPerspective(getPerspective(gui));
    ((SDTPerspective)clients.get(gui)).addView(getToolView());
  }
  
  protected void setConsumer(ClientID gui)
  {
    // On the client side the adapter gets no consumer here.
    if(!isClientSide)
    {
      ServerAdminIF sA = (ServerAdminIF)Configuration.getServerAdmin();
      ClientConnection connection = sA.getClientConnection(gui);
      adapter.setConsumer(connection);
    }
  }
  
  protected void showErrorMessage(AdapterException aE)
  {
    SDTButton button = new SDTButton();
    button.setCaption("Exit", 'E');
    button.setDefault(true);
    // Clicking Exit ends the process with status 0.
    button.addActionListener(new SDTActionListener()
    {
      public void actionPerformed(SDTActionEvent e)
      {
        System.exit(0);
      }
    });

    // Builds HTML such as "No connection to X could be established<br>Internal error message: ..."
    // from getName and the exception message.
    String message = "<html>";
    message += "No connection to " + getName() + " could be established" + "<br>";
    message += "Internal error message: " + aE.getMessage() + "</html>";

    // The cast requires the tool view to be an SDTNetWeaverView; any other view throws
    // ClassCastException.
    SDTNetWeaverView dlg = (SDTNetWeaverView)adapter.getToolView();
    dlg.setTitle("Connection Error");
    dlg.setDescription(message);
    dlg.setStatus("Connection failed");
    dlg.addButton(button);
  }
  
  protected abstract String getName(); 
    
  
  protected ToolAdapterInfo adapterInfo = null;
  protected ToolInfo toolInfo = null;
  protected ToolAdapterIF adapter = null;  
  protected SDTPerspective perspective = null;
  /**
   * Chooses the admin lookup in setPerspective and whether setConsumer wires the adapter to a
   * client connection.
   */
  protected boolean isClientSide = false;
  protected boolean isWaitingForExit = false;  
}
