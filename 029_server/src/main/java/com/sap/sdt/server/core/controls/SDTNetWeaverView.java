package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class representing the netweaver specific view. This view holds a roadmap
 * as well as a list of buttons styled in the common way of netweaver dialogs.
 * 
 * The view style can be chosen with the {@link SDTNetWeaverView.Style} enum
 * and defaults to {@link SDTNetWeaverView.Style#GUIDED_PROCEDURE}.
 * During construction this style can be passed as 
 * {@link #SDTNetWeaverView(Style)} parameter.
 * 
 * Using {@link #removeAll()} will remove all controls inside the view and the
 * buttons will lose their parent.
 * 
 * Special case SDTProgressPanel: The progress panel must be removed via
 * {@link SDTContainer#remove(SDTControl)} or
 * {@link #removeAll()}.
 */
public class SDTNetWeaverView extends SDTView {

	public enum Style
	{
		/** guided procedures have a top pane with title, description and a status icon */
		GUIDED_PROCEDURE,
		/** wizards have a roadmap at the top, a toolbar area, a button bar on the top and bottom and a content area */
		WIZARD,
	}
	
	/**
	 * revision information
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTNetWeaverView.java#2 $";

	/**
	 * Indicates whether the roadmap is visible or not.
	 */
	private int roadMapVisibleMode = 1;
	
	/**
	 * Status of enabled of roadmap
	 */
	private boolean roadMapEnabled = true;

	/**
	 * Each setter keeps a copy in a field and forwards it to the current delegate; updateDelegate
	 * replays these copies so a client delegate gets the same state.
	 */
	private RoadMapModel roadMapModel;
	
	private String selectedRoadMapStep;

	/**
	 * Indicates the title to dialog/applicationname used in the RoadmapArea.
	 */
	private String dialogTitle;
	

	/**
	 * Holds the description of the dialog
	 */
	private String description;

	/**
	 * The additional list of buttons show at the bottom of the dialog  
	 */
	private ArrayList<SDTButton> buttons;
	
	/**
	 * Buttons can be hidden with this.
	 */
	private boolean areButtonsVisible = true;
	
	/**
	 * Indicates whether the splash is showing; reset when controls are added or removed.
	 */
	private boolean isSplashShowing = false;
	
	/**
	 * The style of this view
	 */
	private Style style = Style.GUIDED_PROCEDURE;
	
	/**
	 * Action listener executed when clicking on a roadmap step
	 */
	private SDTActionListener actionListener;
	
	/**
	 * Constructs the netweaver specific view.
	 * @param style the style of the view
	 */
	public SDTNetWeaverView(Style style) {
		// this() runs first so the button list exists before the style is assigned.
		this();
		this.style = style;
	}

	/**
	 * Constructs the netweaver specific view with {@link Style#GUIDED_PROCEDURE}.
	 */
	public SDTNetWeaverView() {
		super();
		buttons = new ArrayList<SDTButton>();
	}
	
	/**
	 * returns the style of the view. A style of {@link Style#GUIDED_PROCEDURE}
	 * will render the old roadmap area while a style
	 * of {@link Style#WIZARD} will render a new toolbar and button
	 * bar area.
	 * @return the style of the view.
	 */
	public final Style getStyle() {
		return this.style;
	}
	
	/**
	 * Returns the progress panel or null
	 * @return the progress panel
	 */
	public SDTProgressPanel getProgressPanel() {
		
		// Returns the first progress panel among the direct controls only; nested containers are
		// not searched.
		for (Object control : controls) {
			if (control instanceof SDTProgressPanel) {
				return (SDTProgressPanel) control;
			}
		}
		return null;
	}
	
	/**
	 * Checks if the progress panel is showing in this view
	 * @return true if progress panel is showing in this view, false otherwise
	 */
	public boolean isProgressPanelShowing() {
		
		return getProgressPanel() != null;
	}

	/**
	 * Locks or unlocks the view and its buttons and sets the wait cursor accordingly.
	 */
	public void setLocked(boolean isLocked) {
		// Buttons live in their own list rather than among the controls, so they are locked
		// separately here.
		setButtonsLocked(isLocked);
		setWaitCursor(isLocked);    
		super.setLocked(isLocked);
	}


	public void add(SDTControl control)
	{
		// Adding content ends the splash, so updateDelegate will not show the splash again over
		// it.
		isSplashShowing = false;
		super.add(control);
	}


	public void removeAll() {
		isSplashShowing = false;
		// Unlike clearForm(), this also detaches and removes all buttons.
		removeButtons();
		super.removeAll();
	}


	/**
	 * Sets the roadmap model used to find the nodes to display in the
	 * roadmap area of this view.
	 * @param model roadmap model  
	 */
	public void setRoadMapModel(RoadMapModel model) {
		this.roadMapModel = model;
		delegate().setRoadMapModel(model);
	}
	

	/**
	 * Returns the selected step of the roadmap
	 * @return selected step of the roadmap.
	 */
	public String getSelectedRoadMapStep() {
		return selectedRoadMapStep;
	}
	
	
	/**
	 * Selects a node in the roadmap.
	 * @param id the id of the node to select 
	 */
	public void setSelectedRoadMapStep(String id) {
		this.selectedRoadMapStep = id;
		delegate().setSelectedRoadMapStep(id);
	}
	
	
	/**
	 * Sets whether the roadmap is visible or hidden.
	 * <p>Possible values:</p>
	 * <ul>
	 *   <li><code>VISIBLE</code> - always show the roadmap</li>
	 *   <li><code>INVISIBLE</code> - always hide the roadmap</li>
	 *   <li><code>DONT_OVERWRITE</code> - don't overwrite this setting</li>
	 * </ul>
	 * @param mode the visibility mode of the roadmap
	 */
	public void setRoadMapVisible(int mode) {
		this.roadMapVisibleMode = mode;
		delegate().setRoadMapVisible(mode);
	}


	/**
	 * Set status of enabled for roadmap panel
	 * @param enabled enable flag
	 */
	public void setRoadMapEnabled(boolean enabled) {
		this.roadMapEnabled = enabled;
		delegate().setRoadMapEnabled(roadMapEnabled);	    
	}
	

	
	/**
	 * Sets the title for the dialog/the application-name.
	 * @param dialogTitle title of the dialog
	 */
	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
		delegate().setDialogTitle(dialogTitle);
	}
	

	/**
	 * Sets a long dialog description.
	 * @param description description of the dialog
	 */
	public void setDescription(String description) {
		this.description = description;
		delegate().setDescription(description);
	}
	

	/**
	 * Sets the actionListener executed when clicking on a roadmap step.
	 * As a parameter the executed listener gets the name of the clicked step.  
	 * @param l actionListener for selecting a step
	 */
	public void setActionListener(SDTActionListener l) {
		this.actionListener = l;
		// l must not be null; its delegate is read right away.
		delegate().setActionListener((SDTActionListenerIF) actionListener.getDelegate());
	}


	/**
	 * Sets the buttons of this view's button bar.
	 * @param buttonBar	The buttons of the button bar
	 */
	public void setButtonBar(ArrayList<SDTButton> buttonBar) {
		// The array is filled in list order, so the delegate's button bar matches this.buttons.
		SDTButtonIF[] buttonBarDelegates = new SDTButtonIF[buttonBar.size()];
		this.buttons.clear();
		int i = 0;
		for (SDTButton button : buttonBar) {
			button.setParent(this);
			button.setVisible(areButtonsVisible);
			this.buttons.add(button);
			buttonBarDelegates[i++] = (SDTButtonIF) button.getDelegate();
		}
		delegate().setButtonBar(buttonBarDelegates);
	}
	
	/**
	 * Will add a button to the button bar.
	 * @param button the button to add
	 */
	public void addButton(SDTButton button) {
		button.setParent(this);
		// Takes the current visibility so buttons added after setButtonsVisible follow it.
		button.setVisible(areButtonsVisible);
		this.buttons.add(button);
		delegate().addButton((SDTButtonIF) button.getDelegate());
	}
	
	/**
	 * Will remove the button from the button bar.
	 * @param button the button to remove
	 */
	public void removeButton(SDTButton button) {
    this.buttons.remove(button);
    delegate().removeButton((SDTButtonIF) button.getDelegate());
    button.setParent(null);
  }
	

	/**
	 * Setting the visibility of all added buttons on the bottom. 
	 * @param visible set (reset) visibility of the buttons in the navigation area.
	 */
	public void setButtonsVisible(boolean visible) {
		// Stored so buttons added later get the same visibility.
		this.areButtonsVisible = visible;
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setVisible(visible);
		}
	}


	/**
	 * Removes all buttons
	 */
	public void removeButtons() {
		synchronized (buttons) {
			// Each button is removed from the delegate and detached before the list is emptied.
			for (int i = 0; i < buttons.size(); i++) {
				SDTButton b = buttons.get(i);
        delegate().removeButton((SDTButtonIF) b.getDelegate());
        b.setParent(null);
			}
			buttons.clear();
		}
	}

	/**
	 * Removes all {@link SDTControl}s and buttons from the view and clears the headers.
	 */
	public void clear()
	{
		clearHeader();
		clearStatus();
		removeAll();
	}

	
	/**
	 * Clears the header, which is always visible
	 */
	public void clearHeader()
	{
		// Null is forwarded to the delegate; updateDelegate skips null fields, so a cleared title
		// is not replayed.
		setDialogTitle(null);
		setDescription(null);
	}
	
	/**
   * Clears the status row at the bottom.
   */
	public void clearStatus()
	{
		setStatus(null);
	}

	/**
	 * Removes all {@link SDTControl}s from the view.
	 * 
	 * Buttons must be removed with removeButtons().
	 */
	public void clearForm() {
		isSplashShowing = false;
		
			
			// Buttons are kept, unlike removeAll().
			super.removeAll();
	
	}
	
	/**
	 * Show the splash
	 */
	public void showSplash() {
		this.isSplashShowing = true;
		delegate().showSplash();
	}
	
	/**
	 * Sets the initial focus to a specific component within the view and its subviews.
	 */
	public void findInitialFocusComponent() {
		// Search order: first enabled focusable control depth-first, then the default button, then
		// the first enabled button. Buttons are not in the control list, so the tree walk never
		// finds them.
		SDTComponent initialFocusComp = findInitialFocusComponent((SDTContainer) this);

		if (initialFocusComp == null) {
			SDTButton defaultButton = getDefaultButton();
			if (defaultButton == null) {
				// if default button was not found, use the first enabled button of this dialog
				for (SDTButton button : buttons) {
					if (button.isEnabled())
					{
						initialFocusComp = button;
						break;
					}
				}
			}
			else {
				initialFocusComp = defaultButton;
			}
		}
		
		if(initialFocusComp != null) {
			initialFocusComp.setInitialFocus(true);
		}	

	}

	/**
	 * Gets the focus component for the given container recursively.
	 * @param container The container for which the focus component should be set
	 * @return The found focus component, if there is one.
	 */
	private SDTComponent findInitialFocusComponent(SDTContainer container) {

		SDTControl control;
		SDTComponent focusComp;
		Iterator iter;

		// The vector is locked while iterating. A nested container that yields nothing does not
		// stop the walk; its siblings are checked next.
		Vector controls = container.getControls();
		if (controls != null) {

			synchronized (controls) {
				for (iter = controls.iterator(); iter.hasNext();) {
					control = (SDTControl) iter.next();

					if (control instanceof SDTContainer) { // container-> check control in container
						focusComp = findInitialFocusComponent((SDTContainer) control);

						if (focusComp != null) {
							return focusComp;
						}
					} else if (control instanceof SDTComponent) {
						// control types that can take the initial focus
						switch (control.getType()) {
							// Only these control types can take the initial focus; a disabled one
							// is skipped and the walk continues.
							case 4 :
							case 5 :
							case 6 :
							case 8 :
							case 9 :
							case 12 :
							case 13 :
							case 17 :
							case 25 :
							case 26 :
							case 27 :
							case 29 :
							case 32 :
								if(control.isEnabled())
									return (SDTComponent)control;
								break;
							default :
						}
					}
				}
			}
		}
		return null;
	}

	
	@Override
	protected Class getInterface()
	{
		return SDTNetWeaverViewIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(ClientID cid)
	{
		
		// Both Style values are handled; a new value without a case would leave the delegate null.
		SDTBaseIF delegate = null;
		switch(this.style)
		{
			case GUIDED_PROCEDURE:
				delegate = getFactory(cid).createNetWeaverGuidedProcedureView();
				break;
			case WIZARD:
				delegate = getFactory(cid).createNetWeaverWizardView();
				break;
		}
		
		return delegate;
	}
	
	@Override
	protected void updateDelegate(ClientID cid)
	{
		// Null fields are skipped, so the delegate keeps its own defaults for values never set.
		super.updateDelegate(cid);
		delegate(cid).setRoadMapVisible(roadMapVisibleMode);
		delegate(cid).setRoadMapEnabled(roadMapEnabled);
		
		if (roadMapModel != null)
      delegate(cid).setRoadMapModel(roadMapModel);
		if (selectedRoadMapStep != null)
      delegate(cid).setSelectedRoadMapStep(selectedRoadMapStep);
		if (dialogTitle != null)
      delegate(cid).setDialogTitle(dialogTitle);
		if (description != null)
      delegate(cid).setDescription(description);
		if (actionListener != null)
      delegate(cid).setActionListener((SDTActionListenerIF) actionListener.getDelegate(cid));
		
		// Each button contributes its delegate for this client; an empty list sends no button bar
		// at all.
		if (buttons.size() > 0) {
			SDTButtonIF[] buttonBarDelegates = new SDTButtonIF[buttons.size()];
			int i = 0;
			for (SDTButton button : buttons) {
				buttonBarDelegates[i++] = (SDTButtonIF) button.getDelegate(cid);
			}
			delegate(cid).setButtonBar(buttonBarDelegates);
		}
    
    // The splash is replayed last, after the content state.
    if (isSplashShowing)
      delegate(cid).showSplash();    
	}
	/**
	 * Buttons are not in the control list, so their client delegates are removed and destroyed
	 * here before the container itself is torn down.
	 */
	@Override
	protected void deleteDelegate(ClientID cid) {
		// remove the buttons from the delegate and destroy them
		Iterator it = buttons.iterator();

    while (it.hasNext()) {
      SDTButton button = (SDTButton) it.next();
      delegate(cid).removeButton((SDTButtonIF) button.getDelegate(cid));
      button.destroyDelegate(cid);
    }
		
		super.deleteDelegate(cid);
	}
	
	/**
	 * Locks or unlocks all buttons of this view.
	 * @param isLocked  <code>True</code> to disable, <code>false</code> to enable the buttons.
	 */
	private void setButtonsLocked(boolean isLocked) {
		for (int i = 0; i < buttons.size(); i++)
			buttons.get(i).setLocked(isLocked);
	}
	
	private final SDTNetWeaverViewIF delegate()
	{
		return (SDTNetWeaverViewIF) getDelegate();
	}
	
	/**
	 * Picks the delegate of one client out of the delegate container; delegate() is used by the
	 * setters.
	 */
	private final SDTNetWeaverViewIF delegate(ClientID cid)
	{
		DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
		return (SDTNetWeaverViewIF)cntr.get(cid);
	}

	
}
