package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;

/**
 * Roadmap model, step selection and navigation buttons are applied synchronously. Dialog title,
 * description and progress are asynchronous, so the display may update after these calls have
 * returned. The setExecuteProgress arguments go straight to the display.
 */
public interface SDTExecutePerspectiveIF extends SDTPerspectiveIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTExecutePerspectiveIF.java#1 $";

    /**
     * synchronously passes roadmap information for visualization
     * @param model     RoadMapModel which contains the required information
     */
    public void setRoadMapModel(RoadMapModel model);

    /**
     * synchronized stets the current step of the roadmap.
     * @param stepName      name of the roadmap step
     */
    public void setSelectedRoadMapStep(String stepName);

    /**
     * asynchronously displays the provided dialog title in the dialog area.
     * @param dialogTitle       title of the displayed step        
     */
    public void setDialogTitle(String dialogTitle);

    /**
     * asynchronously displays the provided dialog description in the dialog area.
     * @param description       description of the currently executed step
     */
    public void setDescription(String description);

    /**
     * synchronously sets the navigation buttons of this perspective.
     * @param previousButton    button for previous step
     * @param nextButton        button for next step
     */
    public void setNavigationButtons(SDTButtonIF previousButton, SDTButtonIF nextButton);

    /**
     * asynchronously sets information about current activity
     */
    public void setExecuteProgress(String taskName, int parts, int part, String itemName, String information);
}
