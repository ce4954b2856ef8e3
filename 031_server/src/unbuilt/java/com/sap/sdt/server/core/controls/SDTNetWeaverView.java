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
 * The guided procedure view is a full featured view for server-side components of the SAP Development Toolkit for Java.
 * Provides access to all feature of a wizard or a guided procedure view.
 * The guided procedure view can have a Roadmap panel, buttons, description, title, progress panel, status messages etc.
 *
 */
public class SDTNetWeaverView extends SDTView {
	
	/**
	 * Styles for the overall view
	 */

	public enum Style {
		/**
		 * Guided procedure view style
		 */
		GUIDED_PROCEDURE,
		/**
		 * Wizard view style
		 */
		WIZARD
	};

	/**
	 * Creates a SDTNetWeaverView in the default style.
	 * @see Style for a list of possible styles.
	 */
	public SDTNetWeaverView() {
		// The button list is created here, so every other constructor must chain to this one
		// before buttons are used.
		super();

		// init
		buttons = new ArrayList<SDTButton>();
	}
	/**
	 * Creates a SDTNetWeaverView in the given style.
	 * @see Style for a list of possible styles.
	 */
	public SDTNetWeaverView(Style style) {
		// Chaining first makes sure the button list exists before the style is stored.
		this();

		// The style is read only by createDelegate, so it applies to delegates created afterwards.
		this.style = style;
	}
	/**
	 * Sets the style of a Guided Procedure view.<br>
	 * The style must be set before Display.init()
	 * @see Style
	 */
	public final void setStyle(final Style style) {
		// Changing the style after a delegate exists does not replace that delegate;
		// createDelegate alone reads it.
		this.style = style;
	}
	/**
	 * Returns the current view's style
	 * @see Style
	 */
	public final Style getStyle() {
		return style;
	}
	/**
	 * Requests the progress panel in the guided procedure view.
	 * @return SDTProgressPanel - null if no active progress panel is visible
	 */
	public SDTProgressPanel getProgressPanel() {
		// Only direct controls are searched; a progress panel nested inside a container is not
		// found. The first match wins.
		Iterator iterator = controls.iterator();
		while (iterator.hasNext()) {
			final SDTControl control = (SDTControl) iterator.next();
			if (control instanceof SDTProgressPanel) {
				return (SDTProgressPanel)control;
			}
		}

		return null;
	}
	/**
	 * Indicates, whether a progress panel is shown in the view.
	 * @return true, if a progress panel is currently shown
	 */
	public boolean isProgressPanelShowing() {
		return (getProgressPanel() != null);
	}
	/**
	 * Overrides SDTView.
	 *
	 * Shows the wait cursor on the form, when it is locked
	 * and disables or enables all buttons.
	 */
	@Override
	public void setLocked(final boolean locked) {
		// Buttons are held in their own list, not among the controls, so they are locked here in
		// addition to whatever the base view locks.
		setButtonsLocked (locked);
		setWaitCursor (locked);
		super.setLocked (locked);
	}

	/**
	 * Overrides SDTView.
	 *
	 * Adds a control to the view<p>
	 * This is done normally just by linking a SDTControl to a formular and does not always require an
	 * explicit call.
	 * @see SDTControl#setParent
	 *
	 * @param control The control to be added
	 */
	@Override
	public void add(final SDTControl control) {
		// Adding any control ends the splash state, so updateDelegate will not show the splash
		// again.
		isSplashShowing = false;
		super.add(control);
	}
	/**
	 * Overrides SDTView.
	 *
	 * Removes all controls and buttons from the view.<p>
	 *
	 * Unlinks all controls and buttons from the view, which means setParent(null) is called for every
	 * control and for every button. The containing controls or buttons are not destroyed,
	 * unless the Garbage Collector destroys them - but they are removed from the view.
	 */
	@Override
	public void removeAll() {
		isSplashShowing = false;
		// Buttons are outside the control list, so the base removeAll would not detach them.
		removeButtons();
		super.removeAll();
	}
	/**
	 * Sets a new Roadmap by assigning a RoadMapModel object.
	 * @param roadMapModel the roadmap model
	 * @see RoadMapModel
	 */
	public void setRoadMapModel(final RoadMapModel roadMapModel) {
		// Each setter stores its value before passing it to the current delegate, so
		// updateDelegate can replay it for delegates created later.
		this.roadMapModel = roadMapModel;
	    delegate().setRoadMapModel (this.roadMapModel);
	}
	/**
	 * Gets the current roadmap selection.
	 * @return The key of the selected roadmap node
	 */
	public String getSelectedRoadMapStep() {
		return selectedRoadMapStep;
	}
	/**
	 *  Changes the visual state of the roadmap selection.<p>
	 *
	 *  @param roadMapStep The key of the node to be selected.
	 */
	public void setSelectedRoadMapStep(final String roadMapStep) {
		selectedRoadMapStep = roadMapStep;
	    delegate().setSelectedRoadMapStep (selectedRoadMapStep);
	}
	/**
	 * Change visibility and position of the roadmap according to the given constants.
	 * @see RoadMapModel
	 * @param roadMapVisibleMode the visibility mode of the roadmap
	 */
	public void setRoadMapVisible (final int roadMapVisibleMode) {
		this.roadMapVisibleMode = roadMapVisibleMode;
		delegate().setRoadMapVisible (roadMapVisibleMode);
	}
	/**
	 * Sets the guided procedure view's Roadmap enabled or disabled.<br>
	 * If a roadmap is disabled, no selections can be made on it.
	 */
	public void setRoadMapEnabled(final boolean roadMapEnabled) {
		this.roadMapEnabled = roadMapEnabled;
	    delegate().setRoadMapEnabled (this.roadMapEnabled);
	}
	/**
	 * Sets the guided procedure view's title.
	 * @param dialogTitle The title to be displayed
	 */
	public void setDialogTitle(final String dialogTitle) {
		this.dialogTitle = dialogTitle;
	    delegate().setDialogTitle (dialogTitle);
	}
	/**
	 * Display or hide the guided procedure view's title.
	 */
	public void setDialogTitleVisible(final boolean dialogTitleVisible) {
		this.dialogTitleVisible = dialogTitleVisible;
	    delegate().setDialogTitleVisible (dialogTitleVisible);
	}
	/**
	 * Sets the guided procedure view's description.
	 * @param description The description to be displayed
	 */
	public void setDescription(final String description) {
		this.description = description;
	    delegate().setDescription (description);
	}
	/**
	 * Display or hide the guided procedure view's description.
	 * @param descriptionVisible Visibility
	 */
	public void setDescriptionVisible(final boolean descriptionVisible) {
		this.descriptionVisible = descriptionVisible;
	    delegate().setDescriptionVisible (descriptionVisible);
	}
	/**
	 * Changes the visibility of the GP view's header if using a real guided procedure view.
	 * The header contains layout components like title, description and status line.
	 * @param headerVisible Visibility
	 */
	public void setHeaderVisible(final boolean headerVisible) {
		this.headerVisible = headerVisible;
	    delegate().setHeaderVisible (headerVisible);
	}
	/**
	 * Sets the action listener for the view.
	 * This listener is called by the framework, when a user tries to do an action, which enforces
	 * the listener to react. Example: clicks on PREVIOUS or NEXT buttons to list wizard screens.<br>
	 * The action listener is only supported in certain views (e.g. NetWeaverWizard).
	 */
	public void setActionListener(final SDTActionListener actionListener) {
		this.actionListener = actionListener;
	    // The listener must not be null here, since its delegate is read at once; updateDelegate
	    // skips a null listener.
	    delegate().setActionListener ((SDTActionListenerIF)this.actionListener.getDelegate ());
	}
	/**
	 * Replaces the buttons of the view's buttonbar with the given buttons.<p>
	 * Each button is linked to this view and gets the current visibility of the buttonbar.
	 */
	public void setButtonBar(final ArrayList<SDTButton> buttonBar) {
		// The array is sized from the given list and filled in its order, so the delegate's bar
		// keeps the list order.
		final SDTButtonIF[] buttonBarDelegates = new SDTButtonIF[buttonBar.size ()];

		buttons.clear ();
		int i = 0;

		for (final Iterator<SDTButton> iter = buttonBar.iterator (); iter.hasNext ();) {
			final SDTButton button = iter.next ();

		    button.setParent (this);
		    // New buttons take the bar-wide visibility last set by setButtonsVisible.
		    button.setVisible (areButtonsVisible);
		    buttons.add (button);
			buttonBarDelegates[i++] = (SDTButtonIF)button.getDelegate ();
		}
		delegate().setButtonBar (buttonBarDelegates);
	}
	/**
	 * Adds a button to the view's buttonbar.
	 * @see setButtonBar
	 * @param button
	 */
	public void addButton(final SDTButton button) {
	    button.setParent (this);
	    button.setVisible (areButtonsVisible);
	    buttons.add (button);

	    delegate().addButton ((SDTButtonIF)button.getDelegate ());
	}
	/**
	 * Removes a button from the buttonbar.
	 * @see setButtonBar
	 * @param button
	 */
	public void removeButton(final SDTButton button) {
		// The button is removed from the delegate while still linked; its parent is cleared last.
		buttons.remove (button);
	    delegate().removeButton ((SDTButtonIF)button.getDelegate ());
	    button.setParent (null);
	}
	/**
	 * Sets the visibility of all buttons in a buttonbar.
	 * Do not use setVisible(boolean) for separate control of all buttons.
	 *
	 * @param visible Visibility
	 */
	public void setButtonsVisible(final boolean visible) {
		// Stored so buttons added later get the same visibility.
		areButtonsVisible = visible;
		for (int i=0; i<buttons.size (); i++) {
			( buttons.get (i)).setVisible (visible);
		}
	}
	/**
	 * Removes all buttons.
	 */
	public void removeButtons() {
		// Each button is removed from the delegate and unlinked under the list's monitor; the list
		// is cleared only after all are unlinked.
		synchronized (buttons)	{
		    for (int i=0; i<buttons.size (); i++) {
		    	final SDTButton b = buttons.get (i);
			    delegate().removeButton ((SDTButtonIF)b.getDelegate ());
			    b.setParent (null);
		    }
		    buttons.clear();
		}
	}
	/**
	 * @hide
	 * Clears the guided procedure view, that means clearHeader, clearStatus
	 * and removeAll are called<p>
	 * @see #clearHeader
	 * @see #clearStatus
	 * @see #removeAll
	 */
	public void clear() {
		// removeAll runs last and also removes the buttons.
		clearHeader ();
		clearStatus ();
		removeAll ();
	}
	/**
	 * @hide
	 * Clears the view's title and description
	 */
	public void clearHeader () {
	    // A null title or description is not replayed by updateDelegate, so later delegates keep
	    // their own defaults.
	    setDialogTitle (null);
	    setDescription (null);
	}
	/**
	 * @hide
	 * Clears the view's status text
	 */
	public void clearStatus() {
	    setStatus (null);
	}
	/**
	 * Removes all controls from the view but keeps the header and buttons untouched.<p>
	 * Unlinks all controls from the view, which means setParent(null) is called for every
	 * contained control.<p>
	 * The containing controls are not destroyed, unless the Garbage Collector destroys them - but they
	 * are removed from the view.
	 *
	 * @see SDTView#clear
	 */
	public void clearForm() {
		isSplashShowing = false;
		// Calls the base removeAll directly, so the buttons stay, unlike this class's removeAll.
		super.removeAll ();
	}
	/**
	 * @hide
	 * Using this method will force the guided procedure view to show a non-modal splash screen over the
	 * view including all controls.<p>
	 */
	public void showSplash()
	{
		// Remembered so updateDelegate shows the splash on delegates created later; add, removeAll
		// and clearForm reset it.
		isSplashShowing = true;
	    delegate().showSplash ();
	}
	/**
	 * Marks the component that gets the initial focus: the first enabled focusable
	 * component, otherwise the default button, otherwise the first enabled button.
	 */
	public void findInitialFocusComponent() {
		// search for an initial focus component (1st enabled component)
		SDTComponent initialFocusComp = findInitialFocusComponent (this);

		// search for a button to get focus initially
		if (initialFocusComp == null) {
			// Fallback order: the first enabled candidate control anywhere in the tree, then the
			// default button (enabled or not), then the first enabled button. If none is found,
			// nothing gets initial focus.
			final SDTButton defaultButton = getDefaultButton ();

			// No default button? -> search for the 1st enabled
			if (defaultButton == null)
			{
				for (final Iterator<SDTButton> iter = buttons.iterator (); iter.hasNext ();) {
					final SDTButton button = iter.next ();

					if (button.isEnabled ()) {
						initialFocusComp = button;
						break;
					}
				}
			}
			else {
				initialFocusComp = defaultButton;
			}
		}
		if (initialFocusComp != null) {
			initialFocusComp.setInitialFocus (true);
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Class<?> getInterface() {
		return SDTNetWeaverViewIF.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		SDTBaseIF delegate = null;

		// Covers every Style value; a null style would throw NullPointerException at this switch.
		switch (style) {
			case GUIDED_PROCEDURE:
				delegate = getFactory(cid).createNetWeaverGuidedProcedureView();
				break;

			case WIZARD:
				delegate = getFactory(cid).createNetWeaverWizardView();
				break;
		}

		return delegate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void updateDelegate(final ClientID cid) {
		// Base state goes first, then this view's settings. Null roadmap model, step, title,
		// description and listener are skipped.
		super.updateDelegate(cid);

		delegate(cid).setRoadMapVisible (roadMapVisibleMode);
		delegate(cid).setRoadMapEnabled (roadMapEnabled);
		if (roadMapModel != null) {
			delegate(cid).setRoadMapModel (roadMapModel);
		}
		if (selectedRoadMapStep != null) {
			delegate(cid).setSelectedRoadMapStep (selectedRoadMapStep);
		}
		if (dialogTitle != null) {
			delegate(cid).setDialogTitle (dialogTitle);
		}
		delegate(cid).setDialogTitleVisible (dialogTitleVisible);
		if (description != null) {
			delegate(cid).setDescription (description);
		}
		delegate(cid).setDescriptionVisible (descriptionVisible);
		delegate(cid).setHeaderVisible (headerVisible);

		if (actionListener != null) {
			delegate(cid).setActionListener ((SDTActionListenerIF)actionListener.getDelegate(cid));
		}

		// The button bar is sent only when buttons exist. Each button contributes its delegate for
		// this client, in list order.
		if (buttons.size() > 0)
		{
			final SDTButtonIF[] buttonBarDelegates = new SDTButtonIF[buttons.size ()];
			int i = 0;

			for (final Iterator<SDTButton> iter = buttons.iterator (); iter.hasNext ();)
			{
				final SDTButton button = (SDTButton)iter.next ();

				buttonBarDelegates[i++] = (SDTButtonIF)button.getDelegate(cid);
			}

			delegate(cid).setButtonBar(buttonBarDelegates);
		}
		// The splash is sent after all other state has been replayed.
		if (isSplashShowing) {
			delegate(cid).showSplash();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void deleteDelegate(final ClientID cid) {
		// Button delegates for this client are removed and destroyed before the base deletes the
		// view's own delegate.
		for (Iterator<SDTButton> it = buttons.iterator (); it.hasNext ();) {
			final SDTButton button = it.next ();
			delegate(cid).removeButton((SDTButtonIF)button.getDelegate(cid));
			button.destroyDelegate(cid);
		}
		super.deleteDelegate(cid);
	}

	/*==========================================================
	 * private methods
	 *==========================================================*/

	/**
	 * Finds the first enabled component on all layers
	 * and returns the component that should be focused first.
	 */
	private SDTComponent findInitialFocusComponent (final SDTContainer container) {
		// Depth first in control order: a hit inside a nested container wins over later siblings.
		final Vector<SDTControl> controls = container.getControls();
		synchronized (controls) {
			for (final Iterator<SDTControl> iter = controls.iterator(); iter.hasNext();) {
				final SDTControl control = iter.next();
				if (control instanceof SDTContainer) {
					final SDTComponent focusComp = findInitialFocusComponent((SDTContainer)control);
					if (focusComp != null) {
						return (SDTComponent)focusComp;
					}
				}
				else if (control instanceof SDTComponent) {
			        // Only the listed type codes are candidates; other components are skipped even
			        // when enabled.
			        switch (control.getType ()) {
			        	// only these control types are checked
		        		case 4:
		        		case 5:
		        		case 6:
		        		case 8:
		        		case 9:
		        		case 12:
		        		case 13:
		        		case 17:
		        		case 25:
		        		case 26:
		        		case 27:
		        		case 29:
		        		case 32:
							if (control.isEnabled()) { // 1st one always
								return (SDTComponent)control;
							}
			        		break;
			        }
				}
			}

			return null;
		}
	}

	/**
	 * Disables or enables all buttons
	 */
	private void setButtonsLocked(final boolean locked) {
		for (int i=0; i<buttons.size (); i++) {
			( buttons.get (i)).setLocked (locked);
		}
	}

	/*==========================================================
	 * private getters/setters
	 *==========================================================*/
	private SDTNetWeaverViewIF delegate() {
		return (SDTNetWeaverViewIF)getDelegate();
	}
	private SDTNetWeaverViewIF delegate(final ClientID cid) {
		return (SDTNetWeaverViewIF)getDelegate(cid);
	}

	/*==========================================================
	 * member variables
	 *==========================================================*/

	// RoadMap
	private int roadMapVisibleMode = 1;
	private boolean roadMapEnabled = true;

	private RoadMapModel roadMapModel;
	private String selectedRoadMapStep;

	// Title and description
	private String dialogTitle;
	private boolean dialogTitleVisible = true;
	private String description;
	private boolean descriptionVisible = true;
	private boolean headerVisible = true;

	// Buttonbar
	private ArrayList<SDTButton> buttons;
	private boolean areButtonsVisible = true; // all are visible by default

	// Splash
	private boolean isSplashShowing = false;

	/**
	 * Used when no style is passed to the constructor.
	 */
	private Style style = Style.GUIDED_PROCEDURE;

	// current action listener to send action events of this view to
	private SDTActionListener actionListener;

}
