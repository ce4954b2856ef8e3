package com.sap.sdt.gui.corext.swing.logs.controls.filter;

import javax.swing.JTabbedPane;

public class GuiFiltersTab extends JTabbedPane {
    public GuiFiltersTab() {
    }
    /**
     * The tab title is read once, when the tab is added.
     */
    public void add(AbstractFilterControl filter) {
        add(filter,filter.getTitle());
    }
    // If enabled, enable all tabs to look nice - if false disable them all
    public void enabled(boolean isEnabled) {
        for (int i=0;i<getTabCount();i++) {
            this.setEnabledAt(i,isEnabled);
        }
        AbstractFilterControl filter = (AbstractFilterControl)getComponentAt(getSelectedIndex()); // Get current filter
        filter.setEnabled(isEnabled);
    }
}
