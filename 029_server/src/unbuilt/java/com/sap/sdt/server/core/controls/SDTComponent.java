package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTComponentIF;

/**
 * Abstract base class for all elements that might appear in
 * a GUI container.
 *
 */
public abstract class SDTComponent extends SDTControl {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTComponent.java#1 $";
    
	/**
	  * Constructor. Called by subclasses only.
	  * 
	  * @param type The component's type.
	  */
	protected SDTComponent(int type){
		super(type);
	}

	public void setEnabled(boolean isEnabled) {
		if (this.isEnabled==isEnabled) {return;}
		// The delegate is enabled only when the control is enabled and not locked. Here the
		// parameter is combined with the stored lock: enabled true while locked gives false. The
		// field changes only afterwards, in super.
		delegate().setEnabled(isEnabled&&!isLocked);
		super.setEnabled(isEnabled);
	}

	public void setLocked(boolean isLocked) { 
		if (this.isLocked==isLocked) {return;}
		// Here the stored enabled flag meets the new lock value.
		delegate().setEnabled(isEnabled&&!isLocked);
		super.setLocked(isLocked);
	}

	/**
	 * Refreshes the component by forwarding the request to its GUI delegate.
	 */
	public final void refresh(){
		delegate().refresh();
	}

	public final void setHighlighted(boolean highlight) {
		if (this.highlight==highlight) {return;}
		this.highlight=highlight;
		delegate().setHighlighted(highlight);
	}

	public boolean validate(){
		boolean isValid = true;
		// A disabled component counts as valid, so its highlight is cleared.
		if (isEnabled()) {
			isValid = delegate().validate();
		}
		setHighlighted(!isValid);
		return isValid;
	}

	/**
	 * Check if initial focus is set for component.
	 *
	 * @return  <code>true</code> if initial focus is set, <code>false</code> otherwise.
	 */
	public boolean isInitialFocus(){
	    return isInitialFocus;
	}

	/**
	 * Mark the component to be the component that gets the focus when screen is displayed.
	 *
	 * @param isInitialFocus <code>true</code> if initial focus is set, <code>false</code> otherwise.
	 */
	public void setInitialFocus(boolean isInitialFocus){
		this.isInitialFocus = isInitialFocus;
		// Passing false only clears the flag; the delegate is not told.
		if (isInitialFocus) {
			delegate().setInitialFocus();
		}
	}
	
	/* Updates the enabled state and initial focus of the delegate, then the
	   inherited values. */
	protected void updateDelegate(ClientID cid) {
		// Same combination as in setEnabled, for a newly served client.
		delegate(cid).setEnabled(isEnabled&&!isLocked);
		if (isInitialFocus) {
			delegate(cid).setInitialFocus();				
		}
		super.updateDelegate(cid);
	}

    /* Just cast method. */
    private final SDTComponentIF delegate(){
        return (SDTComponentIF)getDelegate();
    }

    /* Just cast method. */
    private final SDTComponentIF delegate(ClientID cid){
        DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTComponentIF)cntr.get(cid);
    }

    /* Error highlighting. */
    private boolean highlight=false;
    /* Initial focus flag. */
    private boolean isInitialFocus = false;
}
