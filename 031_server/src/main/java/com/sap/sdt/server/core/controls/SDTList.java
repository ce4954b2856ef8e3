package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTListIF;

import java.util.Vector;

/**
 * Server side implementation of a list.
 */
public final class SDTList extends SDTComponent {

	// --- constructor ---

	/**
	 * Constructor.
	 */
	public SDTList() {
		super(26);
	}

	// --- implemented abstract methods ---

	@Override
	public void updateControl() {
		// The selection is read back from the current delegate, so getSelectedIndices reflects
		// changes made on the client side and not only the last setSelectedIndices.
		selected = delegate().getSelectedIndices();
	}

	// --- public methods to change data of the control ---

	/**
	 * Set the list data of the list.
	 * 
	 * @param data the list data
	 */
	public void setListData(final Vector<String> data) {
		// The caller's vector is kept by reference rather than copied, so later changes to it show
		// up in getSize and in updateDelegate.
		this.data = data;

		// forward method call to delegate
		delegate().setListData(data);
	}

	/**
	 * Set the single selection mode of the list.
	 * 
	 * @param isSingle <code>true</code> if the list is in single selection mode
	 */
	public void setSingleSelection(final boolean isSingle) {
		this.isSingle = isSingle;

		// forward method call to delegate
		delegate().setSingleSelection(isSingle);
	}

	/**
	 * Set the indices of the selected entries.
	 * 
	 * @param selected the indices
	 */
	public void setSelectedIndices(final int[] selected) {
		this.selected = selected;

		// forward method call to delegate
		delegate().setSelectedIndices(selected);
	}

	/**
	 * Return the indices to selected entries.
	 * 
	 * @return the selected indices
	 */
	public int[] getSelectedIndices() {
		// This is null until a selection is set or read back. The array is returned as it is.
		return selected;
	}

	/**
	 * Return the size of the list.
	 * 
	 * @return the size of the list
	 */
	public int getSize() {
		// This throws NullPointerException if setListData was never called, because data starts as
		// null.
		return data.size();
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected Class<?> getInterface() {
		return SDTListIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		return getFactory(cid).createList();
	}

	@Override
	protected void updateDelegate(final ClientID cid) {
		// propagate state to delegate of this interface
		delegate(cid).setListData(data);
		// Fields that were never set are forwarded as they stand: null data, false for single
		// selection, and a null selection.
		delegate(cid).setSingleSelection(isSingle);
		delegate(cid).setSelectedIndices(selected);

		super.updateDelegate(cid);
	}

	// --- private methods ---

	private SDTListIF delegate() {
		return (SDTListIF) getDelegate();
	}

	private SDTListIF delegate(final ClientID cid) {
		return (SDTListIF) getDelegate(cid);
	}

	// --- private members ---

	// the list data
	private Vector<String> data = null;
	// tells if list is in single selection mode
	private boolean isSingle = false;
	// tells which items are selected
	private int[] selected = null;
}
