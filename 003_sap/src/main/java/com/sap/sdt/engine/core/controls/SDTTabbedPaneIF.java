package com.sap.sdt.engine.core.controls;

/**
 * Tabs are added and removed by control, but titled, enabled and selected by index.
 */
public interface SDTTabbedPaneIF extends SDTViewIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTTabbedPaneIF.java#2 $";

    void add(SDTControlIF control, String label);

    void setTitleAt(int index, String title);

    void setToolTipAt(int index, String toolTip);

    void setEnabledAt(int index, boolean enabled);

    void setSelectedIndex(int index);

    void remove(SDTControlIF component);

    void removeAll();

	/**
	 * Adds a tab with title and tool tip.
	 */
	void add(SDTControlIF control, String title, String toolTip);

	/**
	 * Inserts a tab with title and tool tip at the given index.
	 */
	void insert(SDTControlIF control, String title, String toolTip, int index);

	/**
	 * Returns the index of the selected tab.
	 */
	int getSelectedIndex();

	/**
	 * Adds a listener for changes of the selected tab.
	 */
	void addChangeListener(SDTChangeListenerIF listener);

	/**
	 * Removes a listener for changes of the selected tab.
	 */
	void removeChangeListener(SDTChangeListenerIF listener);
}
