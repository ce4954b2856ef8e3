package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.server.ext.jump.log.JumpUnit;

import java.util.List;

/**
 * This interface declares all UI related operations that the SAPJupAdapter
 * can invoke outside of dialog screens.
 * 
 */

public interface SAPJupViewManagerIF 
		extends JumpViewManagerIF {
	
	/**
	 * Show the progress view.
	 */
	void showProgressView();
	
	/**
	 * Receives every parent unit parsed when a unit starts.
	 */
	void updateUnits(List<JumpUnit> units);
	
	/**
	 * Receives the current unit's phase names, filtered by the module list, in the order that
	 * phase indices refer to.
	 */
	void updatePhases(List<String> phases);


	/**
	 * Notify the manager that a new phase has been started.
	 * @param phaseIndex index of the started phase in the phase list
	 */
	void notifyStartOfPhase(int phaseIndex);

	/**
	 * Update the status message of the current phase.
	 * @param status the status message
	 */
	void updatePhaseStatus(String status);

	/**
	 * @param progress Progress within the current phase; percent.
	 */
	void updatePhaseProgress(int progress);

	/**
	 * @param text description of activity
	 */
	void updateProgressText(String text);

	/**
	 * Notify that phase has been finished. 
	*/
	void notifyEndOfPhase();
   
}
