/*
 * Server-side step browser control whose node tree comes back from the clients. The constructor
 * seeds a "Control Flow" root of type 0. updateDelegate sends that root, and the listener's
 * delegate for that client, to one client. updateControl reads the root and the exit steps back
 * from the shared delegate and replaces the local ones. setListener stores the listener and passes
 * its delegate on at once.
 */
package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTSAPinstStepBrowserIF;
import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.server.core.controls.DelegateContainerIF;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTComponent;

public class SDTSAPinstStepBrowser extends SDTComponent implements SAPinstConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/controls/SDTSAPinstStepBrowser.java#1 $";
	
	public SDTSAPinstStepBrowser() {
		super(SAPINST_STEPBROWSER);
		rootNode = new StepBrowserNode();
		rootNode.setName("Control Flow");
		rootNode.setType(0);
	}
	
	public StepBrowserNode getRootNode() {
		return rootNode;
	}
	
	public StepBrowserNode[] getExitSteps() {
		return exitSteps;
	}
	
	public void updateControl() {
		// Pulls state from the delegate instead of pushing it, so whatever the delegate reports
		// overwrites the seeded root.
		rootNode = delegate().getRootNode();
		exitSteps = delegate().getExitSteps();
	}

	public void setListener( SDTActionListener listener ) {
		this.listener = listener;
		delegate().setListener( (SDTActionListenerIF)listener.getDelegate() );
	}

	protected Class getInterface() {
		return SDTSAPinstStepBrowserIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createSAPinstStepBrowser();
	}

	protected void updateDelegate(ClientID cid) {
		delegate(cid).setRootNode(rootNode);
		// This dereferences listener, so setListener has to have run before any client delegate is
		// updated.
		delegate(cid).setListener( (SDTActionListenerIF)listener.getDelegate(cid) );
		super.updateDelegate(cid);
	}
	
	private final SDTSAPinstStepBrowserIF delegate() {
		return (SDTSAPinstStepBrowserIF) getDelegate();
	}
	
	private final SDTSAPinstStepBrowserIF delegate(ClientID cid) {
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
		return (SDTSAPinstStepBrowserIF) cntr.get(cid);
	}
	
	private StepBrowserNode rootNode;
	/**
	 * Stays empty until the first updateControl, so getExitSteps returns an empty array rather
	 * than null.
	 */
	private StepBrowserNode[] exitSteps = new StepBrowserNode[0];
	
	private SDTActionListener listener;
	
}
