package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;

import java.util.Iterator;
import java.util.Vector;

/**
 * A <code>SDTContainer</code> manages a number of <code>SDTComponent</code>s 
 * grouped together by panels, lists and similar container implementations.
 */
public abstract class SDTContainer extends SDTControl {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTContainer.java#1 $";
    
	/**
	 * Standard constructor. Called by subclasses only.
	 * 
	 * @param type The container type of the container.
	 */
	protected SDTContainer(int type){
		super(type);
		controls=new Vector();
		// setEnabled does nothing here, so a container stays enabled.
		isEnabled=true;
	}
		
    /**
     * {@inheritDoc}<br><br>
     * <b>Note:</b> This method does not do anything for a container.
     */
    public final void setEnabled(boolean isEnabled){ 
	}
		
	public void setLocked(boolean isLocked) { 
		// Children are locked before the container's own state changes.
		synchronized (controls) {
		    SDTControl control;
			for (Iterator it=controls.iterator();it.hasNext();) {
				control=(SDTControl)it.next();
				control.setLocked(isLocked);
				}
			}
		super.setLocked(isLocked);
	}

	/**
	 * Refreshes the controls within the container and the container itself.
	 */
	public final void refresh(){
		// Children refresh before the container's own delegate.
		synchronized (controls) {
		    SDTControl control;
			for (Iterator it=controls.iterator();it.hasNext();) {
				control=(SDTControl)it.next();
				control.refresh();
				}
			}
		delegate().refresh();
	}

	/**
	 * Adds a component to the <code>SDtContainer</code>.
	 *
	 * @param control the component to be added
	 */
	public void add(SDTControl control){
		trc.entering(this.getClass(),"add",new Object[] {control});

		synchronized (controls) {
		    // The same control can be added twice, and the vector keeps both entries.
		    controls.add(control);
		    control.setParent(this);
		    delegate().add((SDTControlIF) control.getDelegate());
		}

		trc.exiting(this.getClass());
	}

	/**
	 * Removes a component from the <code>SDtContainer</code>.
	 *
	 * @param control the component to be removed
	 */
	public void remove(SDTControl control){
		trc.entering(this.getClass(),"remove",new Object[] {control});

		synchronized (controls) {
		    // If the control is not contained, its parent is still cleared and the delegate is
		    // still asked to remove it.
		    controls.remove(control);
		    control.setParent(null);
		    delegate().remove((SDTControlIF) control.getDelegate());
		 
		    // A removed progress panel stops its slide show
		    if (control instanceof SDTProgressPanel){
		    	((SDTProgressPanel)control).stopSlideShow();
		    }
		}

		trc.exiting(this.getClass());
	}
		
	/**
	 * Removes all components from the <code>SDtContainer</code>.
	 */
	public void removeAll(){
		synchronized (controls) {
		    SDTControl control;
		    for (Iterator it=controls.iterator();it.hasNext();) { 
		        control = (SDTControl)it.next();
		        control.setParent(null);
		        delegate().remove((SDTControlIF) control.getDelegate());
		    
		        // A removed progress panel stops its slide show
		        if (control instanceof SDTProgressPanel){
		        	((SDTProgressPanel)control).stopSlideShow();
		        }
		    }
		    // Elements are dropped only after the loop, since removing them from the vector while
		    // iterating would make the iterator throw ConcurrentModificationException.
		    controls.removeAllElements();	
		}
	}

	/**
	 * Returns all components that are within the <code>SDtContainer</code>.
	 *
	 * @return all components in this container
	 */
	public Vector getControls(){
		// The live vector is returned. Callers that iterate it should hold its lock, as every
		// method here does.
		return controls;	
	}

	public boolean validate(){
		boolean isValid = true;
		synchronized (controls) {
		    SDTControl control;
		    for (Iterator it = controls.iterator();it.hasNext();) { 
		        control = (SDTControl) it.next();
		        // &= does not short-circuit, so every child is validated and highlighted even
		        // after one has failed.
		        isValid &= control.validate();
	    	}
		}
		return isValid;
	}

	public void updateControl() {
		synchronized (controls) {
		    SDTControl control;
			for (Iterator it=controls.iterator();it.hasNext();) {
				control=(SDTControl)it.next();
				control.updateControl();
				}
			}
	}

	/**
	 * Only children are highlighted; the container has no highlight of its own.
	 */
	public final void setHighlighted(boolean highlight) { 
		synchronized (controls) {
		    SDTControl control;
			for (Iterator it=controls.iterator();it.hasNext();) {
				control=(SDTControl)it.next();
				control.setHighlighted(highlight);
				}
			}
	}
	
	/* Updates the delegate and adds the delegates of all contained
	   controls to it. */
	protected void updateDelegate(ClientID cid) {
		// The container's own delegate is set up first, then each child's delegate for the same
		// client is added. Each child must already have a delegate for this client.
		super.updateDelegate(cid);
		synchronized (controls) {
		    SDTControl control;
			for (Iterator it=controls.iterator();it.hasNext();) {
				control=(SDTControl)it.next();
				delegate(cid).add((SDTControlIF)control.getDelegate(cid));
			}
		}
	}

	/* Removes and destroys the delegates of all contained controls. */
	protected void deleteDelegate(ClientID cid) {
		// Children are detached and destroyed before the inherited cleanup.
		synchronized (controls) {			
		    SDTControl control;
		    for (Iterator it=controls.iterator();it.hasNext();) { 
		        control=(SDTControl)it.next(); 		
		        delegate(cid).remove((SDTControlIF)control.getDelegate(cid));
		        control.destroyDelegate(cid);
	    	}
		}
		super.deleteDelegate(cid);		
	}

	
	private final SDTContainerIF delegate() {
		return (SDTContainerIF) getDelegate();
	}

	private final SDTContainerIF delegate(ClientID cid) {
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
		return (SDTContainerIF) cntr.get(cid);
	}

	/**
	 * The contained controls. Must be safeguarded by explicit 
	 * synchronization on all methods.
	 */
	protected Vector controls=null;
	
}
