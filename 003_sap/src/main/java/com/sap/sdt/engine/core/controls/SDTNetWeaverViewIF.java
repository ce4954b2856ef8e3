/*
 * Contract for a dialog-style view with a title, a description, a road map of steps backed by a
 * RoadMapModel, and a bar of buttons that report to an action listener.
 */
package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;

public interface SDTNetWeaverViewIF extends SDTViewIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTNetWeaverViewIF.java#1 $";

	/**
	 * Upper bound on the buttons intended for the button bar.
	 */
	public static final int MAX_NUMBER_BUTTONS = 5;

	public void setRoadMapVisible(int slVisibility);

	public void setRoadMapEnabled(boolean enabled);

	public void setRoadMapModel(RoadMapModel model);

	/**
	 * A road-map step is picked by its title string, not by an index.
	 */
	public void setSelectedRoadMapStep(String stepTitle);

	public void setDialogTitle(String title);

	public void setDescription(String description);

	public void setActionListener(SDTActionListenerIF actionListener);

	public void setButtonBar(SDTButtonIF[] buttons);

	public void addButton(SDTButtonIF button);

	public void removeButton(SDTButtonIF button);

	public void showSplash();
}
