package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;

/**
 * This class integrates the perspective interface
 * in the server.
 * 
 */
public class SDTPerspective extends SDTRootContainer 
{
	/**
	 * revision information
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTPerspective.java#1 $";
	
	/**
	 * These must equal the action commands of the internal events that the listener below compares
	 * against.
	 */
	private static final String VIEW_ACTIVATED = "VIEW_ACTIVATED";
	private static final String VIEW_DEACTIVATED = "VIEW_DEACTIVATED";
	
	public SDTPerspective()
	{
		super(11);
	}
	
	/**
  * Adds a view to the perspective.
  * It is not allowed to add other controls to a Perspective.
  * 
  * @param control View to add.
  * 
	 * @throws IllegalArgumentException If control is no SDTView instance.
	 */
	public void add(SDTControl control)
	{
    // A null control fails with NullPointerException from getClass(), not with
    // IllegalArgumentException.
    if (!(control instanceof SDTView))
      throw new IllegalArgumentException("control must be view, but is " + control.getClass());
		super.add(control);
	}
	
  /**
   * Removes a view from the perspective.
   * It is not allowed to remove other controls from a Perspective.
   * 
   * @param control View to remove.
   * 
   * @throws IllegalArgumentException If control is no SDTView instance.
   */
	public void remove(SDTControl control)
	{
    if (!(control instanceof SDTView))
      throw new IllegalArgumentException("control must be view, but is " + control.getClass());
    super.remove(control);
	}
	
	/**
	 * Activates the given view.
	 * @param view The new active view.
	 */
	public synchronized void activate(SDTView view)
	{
    // Compared by identity; activating the already active view sends nothing to the delegate.
    if (activeView == view) return;     // already active, nothing to do
    activeView = view;
    
    delegate().activate((SDTViewIF)view.getDelegate());
	}
	
	/**
	 * Deactivates the given view if it is the active one.
	 * @param view The view which shall be deactivated.
	 */
	public synchronized void deactivate(SDTView view)
	{
    // Deactivating a view that is not the active one is ignored.
    if (activeView != view) return;        // not active, nothing to do
    activeView = null;
    
    delegate().deactivate((SDTViewIF)view.getDelegate());
	}
	
	@Override
	protected Class getInterface()
	{
		return SDTPerspectiveIF.class;
	}
	
	@Override
  protected SDTBaseIF createDelegate(ClientID cid)
	{
	  return getFactory(cid).createPerspective();
	}
	
	@Override
  protected void updateDelegate(ClientID cid)
	{
	  super.updateDelegate(cid);

    // The listener keeps activeView in step with activation changes reported by the client.
    delegate(cid).setActivationListener((SDTInternalListenerIF)aL.getDelegate(cid));

    // Replays the active view so a newly updated client shows the same view.
    if (activeView != null)
      delegate(cid).activate((SDTViewIF)activeView.getDelegate(cid));
	}
	
	private class ActivationListener extends SDTInternalListener
	{
    public void eventPerformed(SDTInternalEvent event)
    {
      // Events from other perspectives are ignored.
      if (SDTPerspective.this != event.getSource())
        return;
      if (event.getActionCommand().equals(VIEW_ACTIVATED))
        activeView = (SDTView)event.getParameter();
      if (event.getActionCommand().equals(VIEW_DEACTIVATED))
        activeView = null;
    }
	}
	
	protected SDTView activeView;
	
	private ActivationListener aL = new ActivationListener();
	
	private SDTPerspectiveIF delegate()
	{
		return (SDTPerspectiveIF)getDelegate();
	}
	
	private SDTPerspectiveIF delegate(ClientID cid)
	{
   	DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
   	return (SDTPerspectiveIF)cntr.get(cid);
	}
	
}
