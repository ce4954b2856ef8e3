package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;

/**
 * Server-side representation of a checkbox. This component is of
 * type {@link SDTCaptionComponent}.
 *
 */
public final class SDTCheckBox extends SDTCaptionComponent {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTCheckBox.java#1 $";
    
	/** Constructor. */
	public SDTCheckBox(){
		super(8);
		
	}
	
	/**
	 * Returns the checkbox's selection state.
	 * 
	 * @return <code>true</code> if the checkbox is selected.
	 */
	public boolean isSelected(){
		return isSelected;
	}

	/**
	 * Sets the component's selection state.
	 *
	 * @param isSelected <code>true</code>, if the checkbox is to be
	 *                   selected, <code>false</code>if not selected.
	 */
	public void setSelected(boolean isSelected){
		// The field keeps the state for clients whose delegates are created later.
		this.isSelected=isSelected;
		delegate().setSelected(isSelected);
	}
	
	/**
	 * Registers an {@link SDTItemListener} for the checkbox.
	 * Only the most recently added listener is remembered.
	 *  
	 * @param listener The listener to be registered.
	 */
	public void addItemListener(SDTItemListener listener) {
		// The remembered listener is the one replayed to clients set up later and removed when a
		// client's delegate is deleted.
		this.listener=listener;
		addListener(listener);	
	}
	
	/**
	 * Removes a listener from this component.
	 * 
	 * @param listener The listener to be removed.
	 */
	public void removeItemListener(SDTItemListener listener) {
		removeListener(listener);
		// With the field cleared, clients set up afterwards get no item listener.
		this.listener=null;
	}

	/* Copies the selection state of the GUI delegate into this
	 * control. */
	public void updateControl() {
		isSelected = delegate().isSelected();
	}
		
	/* Retrieves the interface definition. */
	protected Class getInterface() {
		return SDTCheckBoxIF.class;		
	}
		
	/* Creates a GUI delegate object. */
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createCheckBox();	
	}
	
	/* Updates the specified GUI delegate object.  */
	protected void updateDelegate(ClientID cid) {
		// Replays the cached selection and the remembered listener to a newly served client before
		// the inherited state.
		delegate(cid).setSelected(isSelected);

		if (listener!=null) {
			addListener(listener,cid);
		}
		super.updateDelegate(cid);
	}
	
	/*Deletes the associated GUI delegate object */
	protected void deleteDelegate(ClientID cid) {
		// The listener's per-client delegate is detached and destroyed before the inherited
		// cleanup runs.
		if (listener!=null) {
			removeListener(listener,cid);	
			listener.destroyDelegate(cid);		
		}
		super.deleteDelegate(cid);	
	}

	
	/**
	 * Makes this checkbox a target of the listener, then hands the listener's delegate to the GUI
	 * delegate. removeListener undoes both in reverse order.
	 */
	private void addListener(SDTItemListener listener) {
		listener.addTarget(SDTCheckBox.this);	
		SDTItemListenerIF l = (SDTItemListenerIF) listener.getDelegate();
		delegate().addItemListener(l);
	}

	private void addListener(SDTItemListener listener, ClientID cid) {
		SDTItemListenerIF l = (SDTItemListenerIF) listener.getDelegate(cid);
		delegate(cid).addItemListener(l);
	}

	private void removeListener(SDTItemListener listener) {
		SDTItemListenerIF l = (SDTItemListenerIF) listener.getDelegate();
		delegate().removeItemListener(l);
		listener.removeTarget(	SDTCheckBox.this);
	}

	private void removeListener(SDTItemListener listener, ClientID cid) {
		SDTItemListenerIF l = (SDTItemListenerIF) listener.getDelegate(cid);
		delegate(cid).removeItemListener(l);
	}

	
	private final SDTCheckBoxIF delegate() {
		return (SDTCheckBoxIF) getDelegate();
	}

	private final SDTCheckBoxIF delegate(ClientID cid) {
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
		return (SDTCheckBoxIF) cntr.get(cid);
	}

	
	private boolean isSelected=false;
	private SDTItemListener listener=null;
	
}
