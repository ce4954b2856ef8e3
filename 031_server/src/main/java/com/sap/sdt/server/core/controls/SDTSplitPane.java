package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTSplitPaneIF;

/**
 * Server class for SDTSplitPane component.
 */
public class SDTSplitPane extends SDTComponent {

	/**
	 * Creates SDTSplitPane component.
	 */
	public SDTSplitPane() {
		super(38);
	}

	/**
	 * Updates the control.
	 */
	public void updateControl() {
	}
	
	/**
	 * Set the top component
	 * @param component the control representing the top component.
	 */
	public void setTopComponent(SDTControl component) {
		topComponent = component;
		// The component must not be null. The current delegate receives the component's default
		// delegate.
		delegate().setTopComponent((com.sap.sdt.engine.core.controls.SDTControlIF) component.getDelegate());
	}
	
	/**
	 * Set the bottom component
	 * @param component the control representing the bottom component.
	 */
	public void setBottomComponent(SDTControl component) {
		bottomComponent = component;
		delegate().setBottomComponent((com.sap.sdt.engine.core.controls.SDTControlIF) component.getDelegate());
	}
	
	/**
  	 * Sets the position of divider to top location
	 * @param isTopLocation <code>true</code> to set it to top location, false otherwise.
	 */
	public void setDividerTopLocation(boolean isTopLocation) {
		this.isTopLocation = isTopLocation;
		delegate().setDividerTopLocation(this.isTopLocation);
	}
	
	/**
  	 * Sets the position of divider to bottom location
	 * @param isBottomLocation <code>true</code> to set it to bottom location, false otherwise.
	 */
	public void setDividerBottomLocation(boolean isBottomLocation) {
		this.isBottomLocation = isBottomLocation;
		delegate().setDividerBottomLocation(this.isBottomLocation);
	}

	/**
  	 * Sets the description of divider.
	 * @param description the description
	 */
	public void setDividerDescription(String description) {
		this.description = description;
		delegate().setDividerDescription(description);
	}
	
	@Override
	protected Class<?> getInterface() {
		return SDTSplitPaneIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createSplitPane();
	}

	/**
	 * Update the delegate.
	 * @param cid the client ID.
	 */
	protected void updateDelegate(ClientID cid) {
		// The base class is updated before the child components are attached, unlike the other
		// delegate updates in this package.
		super.updateDelegate(cid);
		if (topComponent != null) {
			// Each child is attached through its delegate for the same client id, so pane and
			// children belong to one client.
			delegate(cid).setTopComponent((com.sap.sdt.engine.core.controls.SDTControlIF) topComponent.getDelegate(cid));
		}
		if (bottomComponent != null) {
			delegate(cid).setBottomComponent((com.sap.sdt.engine.core.controls.SDTControlIF) bottomComponent.getDelegate(cid));
		}
		// Both flags are stored independently and are always replayed as stored, including their
		// default of false.
		delegate(cid).setDividerTopLocation(this.isTopLocation);
		delegate(cid).setDividerBottomLocation(this.isBottomLocation);
		
		// A description is only replayed once it has been set, so null is never passed to a new
		// delegate.
		if (description != null)
			delegate(cid).setDividerDescription(description);
	}
	
	/**
	 * Destroys delegate with ID.
	 * @param cid ID of delegate.
	 */
	protected void deleteDelegate(ClientID cid){
		super.deleteDelegate(cid);
	}
	  
	private SDTSplitPaneIF delegate() {
		return (SDTSplitPaneIF) getDelegate();
	}

	private SDTSplitPaneIF delegate(ClientID cid) {
		return (SDTSplitPaneIF) getDelegate(cid);
	}

	private SDTControl topComponent;
	private SDTControl bottomComponent;
	private boolean isTopLocation;
	private boolean isBottomLocation;
	private String description = null;

}
