/*
 * Declares a component that shows a tree of StepBrowserNode objects built from a settable root. It
 * passes actions in that tree to a registered listener and reports the nodes it treats as exit
 * steps.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTComponentIF;

public interface SDTSAPinstStepBrowserIF extends SDTComponentIF 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SDTSAPinstStepBrowserIF.java#1 $";
	
	// to be called if action happened in steptree
	public void setListener(SDTActionListenerIF listenerIf);
	
	public void setRootNode(StepBrowserNode node);
	public StepBrowserNode getRootNode();
	
	public StepBrowserNode[] getExitSteps();
	
}
