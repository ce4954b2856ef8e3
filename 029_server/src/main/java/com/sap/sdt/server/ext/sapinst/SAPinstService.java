/*
 * Main SAPinst screen service: it builds a full view with the roadmap shown and enabled, and
 * creates its own perspective for each client. It shows the admin dialog view when the connection
 * opens or is refused. In the refused case the base class first fills the view with the error
 * text.
 */
package com.sap.sdt.server.ext.sapinst;

import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstPerspective;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;

/**
 * Toplevel service class for the main SAPinst screen.
 */
public class SAPinstService
 extends SAPinstAbstractService
{
  
  //
  // Constants
  //
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/SAPinstService.java#1 $";
  

  //
  // Methods
  //
  /**
   * Constructor.
   * 
   * @param name The service name.
   */
  public SAPinstService(String name)
  {
    super(name);
  }

  /** 
   * Create the view
   */
  @Override
  public final void createView()
  {
   
    view = new SDTNetWeaverView();
    // roadMapModel is filled by init before createView runs, so the steps already exist when the
    // model is attached.
    view.setRoadMapVisible(2);
    view.setRoadMapEnabled(true);
    view.setRoadMapModel(roadMapModel);
    view.setTitle(pA.get("WELCOME_TITLE"));
    view.setDialogTitle(pA.get("WELCOME_VIEW_TITLE"));
    view.setDescription(pA.get("WELCOME_VIEW_DESC"));
   
  }

  /** 
   * Create the perspective
   */
  @Override
  public final SDTPerspective createPerspective(ClientInfo clientInfo)
  {
    return new SAPinstPerspective(this, clientInfo);
  }

    
  /** 
   * Connection refused -> show dialog
   */
  @Override
  protected final void handleConnectionRefused(ToolConnectorException tcE)
  {
    // Order matters: the error content is added to the view before the view is shown.
    super.handleConnectionRefused(tcE);

    getAdminPerspective().showDialogView();
  }

  /** 
   * Connection opened -> show dialog
   */
  @Override
  protected final void handleConnectionOpened()
  {
    getAdminPerspective().showDialogView();
  }

  //
  // Inline methods
  //
  private SAPinstPerspective getAdminPerspective()
  {
    return (SAPinstPerspective)roleManager.getAdmin().getPerspective();
  }

}
