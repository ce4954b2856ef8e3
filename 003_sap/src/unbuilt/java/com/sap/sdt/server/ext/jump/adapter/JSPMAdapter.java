package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.core.services.tool.ToolServiceIF;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTRoadMap;
import com.sap.sdt.server.core.controls.SDTTabbedPane;

public class JSPMAdapter extends AbstractJumpAdapter {

  /**
   * Creates a new JSPMAdapter instance; inits all the JSPM window components and adds them to the main dialog.
   * @param service the ToolService.
   * @param info the tool info.
   */
  public JSPMAdapter(ToolServiceIF service, ToolInfo info) {

    // dialogPanel already exists after super returns. getTitle and getDescription are called
    // during super, and here they return literals without touching fields.
    super(service, info);
    
    // Create panel to contain the roadmap + the panel containing subdialogs.
    SDTPanel deploymentPanel = new SDTPanel();
    
    // Create, populate and display the roadmap.
    SDTRoadMap roadMap = new SDTRoadMap();
    roadMap.addStep("Select Support Package Type");
    roadMap.addStep("Specify the Queue");
    roadMap.addStep("Check the Queue");
    roadMap.addStep("Deploy the Queue");
    roadMap.addStep("Finished");
    deploymentPanel.add(roadMap);
    
    // The shared dialog panel sits below the roadmap, so every PASSPORT dialog and the progress
    // panel render there.
    deploymentPanel.add(dialogPanel);

    // Create the first tab panel, containing the previously created panel containing the roadmap + dialogs.
    tabbedPane = new SDTTabbedPane();
    tabbedPane.add(deploymentPanel, "New Deployment");

    // Create the other tab panels; at the moment they are just empty placeholders.
    tabbedPane.add(new SDTPanel(), "Deployed Components");
    tabbedPane.add(new SDTPanel(), "View Logs");
    

    // Finally, add the main tab panel containing the three panels to the dialog.
    getDialog().add(tabbedPane);
    // The tabbed pane is both added to the view and registered as its main panel.
    getDialog().setMainPanel(tabbedPane);
  }
  
	/** @see com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter#getTitle() */
	protected String getTitle() {
		return "Java Support Package Manager";
	}
	
	/** @see com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter#getDescription() */
	protected String getDescription() {
		return "Welcome to the Java Support Package Manager";
	}

  /** TabbedPane containing the JSPM windows. */
  private SDTTabbedPane tabbedPane = null;

}
