/*
 * Wraps a Swing JList as an SDT list control, handing list data, selection mode, selected indices
 * and enabled state straight to the JList created in the constructor.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTListIF;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class GuiList extends GuiComponent implements SDTListIF {

	/**
	 * Constructor.
	 */
	public GuiList() {
		super(new JList());
	}

	/*
	 * @see com.sap.sdt.engine.core.controls.SDTListIF#setListData(java.util.Vector)
	 */
	public void setListData(Vector data) {
		peer().setListData(data);
	}

	/*
	 * @see com.sap.sdt.engine.core.controls.SDTListIF#setSingleSelection(boolean)
	 */
	public void setSingleSelection(boolean isSingle) {
		// true maps to single selection; false maps to multiple-interval selection, where several
		// separate ranges of rows can be selected at once.
		peer().setSelectionMode(isSingle ? ListSelectionModel.SINGLE_SELECTION : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/*
	 * @see com.sap.sdt.engine.core.controls.SDTListIF#setSelectedIndices(int[])
	 */
	public void setSelectedIndices(int[] selected) {
		peer().setSelectedIndices(selected);
	}

	/*
	 * @see com.sap.sdt.engine.core.controls.SDTListIF#getSelectedIndices()
	 */
	public int[] getSelectedIndices() {
		// JList returns the selected indices in increasing order, or an empty array when nothing
		// is selected.
		return peer().getSelectedIndices();
	}

	/*
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setEnabled(boolean)
	 */
	public void setEnabled(boolean isEnabled) {
		peer().setEnabled(isEnabled);
	}

	/*
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#validate()
	 */
	public boolean validate() {
		// default
		return true;
	}

	/**
	 * Returns the JList peer.
	 * @return JList
	 */
	private final JList peer() {
		// The constructor passes a JList to the superclass, which is what lets this cast hold for
		// every call.
		return (JList) peer;
	}

	/*
	 * constants
	 */
	private static final int SINGLE = ListSelectionModel.SINGLE_SELECTION;
	private static final int MULTI = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
}
