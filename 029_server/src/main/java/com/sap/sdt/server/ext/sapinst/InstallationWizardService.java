/*
 * Wizard-style SAPinst service: it builds a wizard view on the shared roadmap model, creates its
 * own perspective for a client, and shows the admin's dialog view on connection events. In the
 * refused case the base class first fills the view with the error text, and only then is the view
 * shown.
 */
package com.sap.sdt.server.ext.sapinst;

import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.ext.sapinst.controls.InstallationWizardPerspective;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;

/**
 * Toplevel service class for the Installation Wizard.
 */
public class InstallationWizardService
 extends SAPinstAbstractService
{
  
  //
  // Constants
  //
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/InstallationWizardService.java#1 $";
  

  //
  // Methods
  //
  /**
   * Constructor.
   * 
   * @param name The service name.
   */
  public InstallationWizardService(String name)
  {
    super(name);
  }

  /** 
   * Create the perspective
   */
  @Override
  public final SDTPerspective createPerspective(ClientInfo clientInfo)
  {
    return new InstallationWizardPerspective(this, clientInfo);
  }

  /** 
   * Create the view
   */
  @Override
  public final void createView()
  {
   
    // Only the wizard style is set here. roadMapModel must already be built, which init does
    // before it calls createView.
    view = new SDTNetWeaverView(SDTNetWeaverView.Style.WIZARD);
    view.setRoadMapModel(roadMapModel);
    view.setDialogTitle(pA.get("WELCOME_VIEW_TITLE"));
    view.setDescription(pA.get("WELCOME_VIEW_DESC"));
   
  }

    
  /** 
   * Connection refused -> show dialog
   */
  @Override
  protected final void handleConnectionRefused(ToolConnectorException tcE)
  {
    super.handleConnectionRefused(tcE);

    // The base class first writes the refusal title, description and text into the view, so the
    // dialog view shows them.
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
  private InstallationWizardPerspective getAdminPerspective()
  {
    return (InstallationWizardPerspective)roleManager.getAdmin().getPerspective();
  }

}
