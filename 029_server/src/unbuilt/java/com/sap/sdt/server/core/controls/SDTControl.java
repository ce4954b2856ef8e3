package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;

/**
 * Superclass for all controls of the GUI toolkit.
 *
 */
public abstract class SDTControl extends SDTBase implements SDTHelpCapableIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTControl.java#1 $";
    
	/**
	 * Creates a new instance of SDTControl.
	 * 
	 * @param type The control's type. 
	 */
	protected SDTControl(int type){
		// The type is fixed at construction and has no setter.
		this.type=type;
	}
	
	/**
	 * Returns the GUI toolkit type of the control.
	 * 
	 * @return The control's type.
	 */
	public final int getType(){
		return type;
	}

	/**
	 * Sets the parent container.
	 * 
	 * @param parent The parent container.
	 */
	public void setParent(SDTContainer parent){
		this.parent=parent;
	}
	
	/**
	 * Returns the parent container.
	 * 
	 * @return The parent container.
	 */
	public final SDTContainer getParent(){
		return parent;
	}

	/**
	 * Sets the enabled state of the control.
	 * 
	 * @param isEnabled <code>true</code>, if the control is to be enabled,
	 * <code>false</code> otherwise.
	 */
	public void setEnabled(boolean isEnabled){
		// Only stores the flag; subclasses forward it to the delegate.
		this.isEnabled=isEnabled;
	}
	
	/**
	 * Returns the enabled state of the control.
	 * 
	 * @return <code>true</code> if the control is currently enabled, 
	 * <code>false</code> otherwise.
	 */
	public final boolean isEnabled(){
		return isEnabled;
	}
	
	/**
	 * Sets the lock state of the control.
	 * 
	 * @param isLocked <code>true</code>, if the control is to be locked, 
	 * <code>false</code> otherwise.
	 */
	public void setLocked(boolean isLocked){
		// Only stores the flag; SDTComponent and SDTContainer override this to forward it.
		this.isLocked=isLocked;	
	}

	/**
	 * Returns the current lock state of the control.
	 * 
	 * @return <code>true</code> if the control is currently locked, 
	 * <code>false</code> otherwise.
	 */
	public final boolean isLocked(){
		return isLocked;
	}

	/**
	 * Initialize the control to have it prepared to the user.
	 */
	public final void initialize(){
	    delegate().initialize();
	}

	/**
	 * Sets the "stretch height" flag. This is used when laying out the screen 
	 * elements.  
	 *
	 * @param stretchable <code>true</code> if the height is supposed to expand 
	 * to use all the space available, <code>false</code> otherwise.
	 */
	public final void setStretchableHeight(boolean stretchable){
		// Only stored. It reaches a delegate only through updateDelegate, so clients already set
		// up do not see a change.
		stretchableHeight=stretchable;
	}
	
	/**
	 * Returns if the control takes advantage of additional vertical space 
	 * in the container.
	 *
	 * @return <code>true</code> if the control expands to use all the space 
	 * available, <code>false</code> otherwise.
	 */
	public final boolean isStretchableHeight(){
		return stretchableHeight;
	}

	/**
	 * Validates the component's state and provides visual feedback
	 * for possible error situations. 
	 * <p>
	 * This method can be invoked by the application, for example
	 * to check the validity of all input fields on a given screen.
	 *
	 * @return <code>true</code> if the component is in a valid state, i.e. its contents
	 *         complies to all specified constraints. <code>false</code>
	 *         otherwise.
	*/
	public abstract boolean validate();
		
	/**
	 * Performs all actions necessary to bring the control's state
	 * to a consistent state.
	 */
	public abstract void refresh(); 
	
	/**
	 * Copies the state of the GUI delegate into this control.
	 */
	public abstract void updateControl();

	/**
	 * Changes the highlight state of the component, i.e. 
	 * draws attention to it. This functionality is typically used to
	 * indicate an error condition.
	 *
	 * @param highlight <code>true</code> if the component is to be highlighted. <code>false</code>
	 *                                   otherwise.
	 */
	public abstract void setHighlighted(boolean highlight);
		
	/**
	 * Sets the control's help key.
	 *
	 * @param help The help key.
	 */
	public void setHelp(String help){
		this.help = help;
		// The null check lets help be set before a delegate exists; the value is replayed in
		// updateDelegate.
		if(delegate() != null){
			delegate().setHelp(help);
		}
	}
	
	/**
	 * Returns the control's help key.
	 *
	 * @return  The control's help key.
	 */
	public String getHelp(){
		return help;
	}
		
	/**
	 * Sets the control's help item ID.
	 *   
	 * @param helpItemId help item ID. 
	 */
	public void setHelpItemID(String helpItemId){
		helpItemID = helpItemId;
		if(delegate() != null){
			delegate().setHelpItemID(helpItemId);
		}
	}
	
	/**
	 * Returns the control's help item ID.
	 *   
	 * @return  The control's help item ID.
	 */
	public String getHelpItemID(){
		return helpItemID;
	}

	/**
     * Returns additional help text.
     *
     * @return Additional help text.
	 */
	public String getAdditionalHelpText() {
		String help = "";
		
		// The text comes from the delegate, not from the help field, and a delegate must exist.
		help =  delegate().getAdditionalHelpText();
		
		return help;
	}
	
	/**
     * Sets additional help text.
     * <i> This does nothing at the server since help is retrieved from the Client.</i>.
     *
	 * @param text The help text.
	 */
	public void setAdditionalHelpText(String text){ 
		// Nothing to be done at the server.
	}

	/** 
	 * Registers the resolver as a listener at this control and passes its
	 * delegate to the GUI delegate of this control.
	 *
	 * @param resolver the resolver to be registered
	 */
	public void setResolver(SDTInternalListener resolver)
	{
		// Kept so that updateDelegate and deleteDelegate can handle the resolver for each client.
		// A null resolver fails on the next line.
		this.resolver = resolver;
		resolver.addTarget(this);
		delegate().setResolver((SDTInternalListenerIF)resolver.getDelegate());
	}
	
	/* Update delegate include listener.*/
	protected void updateDelegate(ClientID cid) {
		// Replays layout and help settings to a client's delegate, and the resolver only if one
		// was set.
		delegate(cid).setStretchableHeight(stretchableHeight);
		delegate(cid).setHelpItemID(helpItemID);
		delegate(cid).setHelp(help);

		if(resolver != null)
		{
			delegate(cid).setResolver((SDTInternalListenerIF)resolver.getDelegate(cid));
		}
	}
	
	/* Deregisters listeners. */
	protected void deleteDelegate(ClientID cid) {
		if(resolver != null) {
			// The resolver is taken off this control's client delegate before its own client
			// delegate is destroyed.
			delegate(cid).removeResolver();
			resolver.destroyDelegate(cid);
		}
	}
	
	/**
	 * Returns a reference to the enclosing <code>SDTRootContainer</code> to which this control
	 * has been added or <code>null</code> if there is no root container assigned to this control.
	 * @return a reference to the enclosing UI root container or <code>null</code> if there is no
	 * root container assigned to this control
	 */
	protected SDTRootContainer getRootContainer()
	{
	    SDTContainer parent;

		// A root container is its own root.
		if(this instanceof SDTRootContainer){
			return (SDTRootContainer)this;	
		}
		
		parent = getParent();
		// Walks up the parent chain. Returns null when the chain ends without a root container,
		// for example for a control not yet added.
		while(parent != null){
			if(parent instanceof SDTRootContainer) {
				return (SDTRootContainer)parent;	
			}
			parent = parent.getParent();
		}
		return null;
	}

	/* Just cast method. */
	private final SDTControlIF delegate(){
		return (SDTControlIF) getDelegate();
	}

	/* Just cast method. */
	private final SDTControlIF delegate(ClientID cid){
		// Assumes getDelegate returns a DelegateContainerIF holding one delegate per client;
		// otherwise the cast throws ClassCastException.
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
		return (SDTControlIF) cntr.get(cid);
	}


	/** The control's enabled state. */
	protected boolean isEnabled=true;
	
	/** The lock state of the control. */
	protected boolean isLocked = false;
	
	/** Listener for help, value help, etc. */
	protected SDTInternalListener resolver = null;
	
	/** The help key. */
	protected String help = null;
	
	/** The help item ID. */
	protected String helpItemID = null;
	
	/** The parent container. */
	protected  SDTContainer parent = null;
	
	/** "Stretch height" flag. */
	protected  boolean stretchableHeight=false;
	
	/** The control's type. */
	private int type=-1;
		
}
