package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTInterventionBoxIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Server side implementation of an intervention box.
 */
public final class SDTInterventionBox extends SDTComponent {

	// --- constructor ---

	/**
	 * Constructor.
	 */
	public SDTInterventionBox() {
		super(34);
		// The close button is created during construction, so every intervention box has exactly
		// one button from the start. This needs the default delegate to exist once the superclass
		// constructor returns, because addCloseButton adds to it.
		closeButton = addCloseButton();
	}

	// --- implemented abstract methods ---

	@Override
	public void updateControl() {
		// nothing to do
	}

	// --- methods to change the state locked of the delegate / component ---

	/**
	 * Set the locked flag for this component.
	 * 
	 * @param isLocked <code>true</code> if this component is locked
	 */
	@Override
	public void setLocked(final boolean isLocked) {
		// The close button's lock flag is always set to the same value as the box's own flag.
		closeButton.setLocked(isLocked);
		super.setLocked(isLocked);
	}

	// --- public methods to change data of the control ---

	/**
	 * Add a manual action to this intervention box.
	 * 
	 * @param text the text of the manual action
	 */
	public void addManualAction(final String text) {
		// The text is also kept locally so that updateDelegate can fill in delegates for clients
		// that connect later. Forwarding alone reaches only the current delegate.
		manualActionList.add(text);
		delegate().addManualAction(text);
	}

	/**
	 * Add multiple manual actions to this intervention box.
	 * 
	 * @param textList the texts of the manual actions
	 */
	public void addManualActions(final List<String> textList) {
		manualActionList.addAll(textList);
		delegate().addManualActions(textList);
	}

	/**
	 * Add an information to this intervention box.
	 * 
	 * @param text the text of the information
	 */
	public void addInformation(final String text) {
		informationList.add(text);
		delegate().addInformation(text);
	}

	/**
	 * Add multiple informations to this intervention box.
	 * 
	 * @param textList the texts of the informations
	 */
	public void addInformation(final List<String> textList) {
		informationList.addAll(textList);
		delegate().addInformation(textList);
	}

	/**
	 * Return the default button of this component.
	 * 
	 * @return the default button
	 */
	public SDTButton getDefaultButton() {
		// This and getCloseActionSource return the same object, which is the box's only button.
		return closeButton;
	}

	/**
	 * Return the action source for the close button.
	 * 
	 * @return the the action source for the close button
	 */
	public SDTActionSource getCloseActionSource() {
		return closeButton;
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected Class<?> getInterface() {
		return SDTInterventionBoxIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		return getFactory(cid).createInterventionBox();
	}

	@Override
	protected void updateDelegate(final ClientID cid) {
		// propagate state to delegate of this interface
		delegate(cid).addManualActions(manualActionList);
		delegate(cid).addInformation(informationList);
		// The close button's delegate for this same client is attached, as addCloseButton did for
		// the default delegate.
		delegate(cid).addButton((SDTButtonIF) closeButton.getDelegate(cid));

		super.updateDelegate(cid);
	}

	// --- special methods for the control ---

	@Override
	protected void deleteDelegate(final ClientID cid) {
		// The button delegate is detached before it is destroyed. The box's own delegate is
		// removed last, by the superclass.
		delegate(cid).removeButton((SDTButtonIF) closeButton.getDelegate(cid));
		closeButton.destroyDelegate(cid);

		super.deleteDelegate(cid);
	}

	// --- private methods ---

	private SDTButton addCloseButton() {
		// One string is used as the caption, as the action command, and, through its first
		// character 'C', as the second caption argument.
		final String action = "Close";
		final SDTButton button = new SDTButton();
		button.setCaption(action, action.charAt(0));
		button.setActionCommand(action);

		delegate().addButton((SDTButtonIF) button.getDelegate());

		return button;
	}

	private SDTInterventionBoxIF delegate() {
		return (SDTInterventionBoxIF) getDelegate();
	}

	private SDTInterventionBoxIF delegate(final ClientID cid) {
		return (SDTInterventionBoxIF) getDelegate(cid);
	}

	// contains the manual actions
	private final List<String> manualActionList = new ArrayList<String>();
	// contains the information
	private final List<String> informationList = new ArrayList<String>();

	// close button of the intervention box
	private final SDTButton closeButton;
}
