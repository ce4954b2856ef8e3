package com.sap.sdt.engine.core.controls;

/**
 * Tabs are added and removed by control, but titled, enabled and selected by index.
 */
public interface SDTTabbedPaneIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTTabbedPaneIF.java#2 $";

    void add(SDTControlIF control, String label);

    void setTitleAt(int index, String title);

    void setToolTipAt(int index, String toolTip);

    void setEnabledAt(int index, boolean enabled);

    void setSelectedIndex(int index);

    void remove(SDTControlIF component);

    void removeAll();
}
