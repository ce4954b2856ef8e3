/*
 * Contract for a captioned review panel that shows groups of inputs with revise and next buttons.
 * It reports the inputs the user selected as an array of strings.
 */
package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.review.ReviewInputGroup;

public interface SDTReviewIF extends SDTCaptionComponentIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTReviewIF.java#1 $";
	
	public void setInputGroups(ReviewInputGroup[] inputGroups);

	public void setReviseButton(SDTButtonIF reviseButton);

	public void setNextButton(SDTButtonIF nextButton);

    public String[] getSelectedInputs();
}
