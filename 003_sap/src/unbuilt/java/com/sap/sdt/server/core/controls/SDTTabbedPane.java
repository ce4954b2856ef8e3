package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the server-side implementation of a tabbed pane.
 * 
 */
public class SDTTabbedPane extends SDTComponent {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTTabbedPane.java#2 $";

    /**
     * Adds a tab with an empty title.
     */
    public void add(SDTControl control) {
        // Tabs added this way have an empty title, not null.
        add(control, "");
    }

    /**
     * Adds a tab with the given title.
     */
    public void add(SDTControl control, String title) {
        // Title, tool tip and enabled state are kept per entry so createDelegate can replay them.
        // If this pane has a delegate, the control's delegate must already exist.
        TabStripEntry entry = new TabStripEntry(control);
        entry.setTitle(title);
        entries.add(entry);
        if (delegate != null)
            delegate().add((SDTControlIF) control.getDelegate(), title);
    }

    /**
     * Removes the tab presenting the given control.
     */
    public void remove(SDTControl control) {
        // Matched by equals, first hit only. The delegate is asked to remove the control even when
        // no entry matched.
        int index = getEntryIndex(control);
        if (index > -1)
            entries.remove(index);
        if (delegate != null)
            delegate().remove((SDTControlIF) control.getDelegate());
    }

    /**
     * Removes all tabs.
     */
    public void removeAll() {
        entries.clear();
        if (delegate != null)
            delegate().removeAll();
    }

    /**
     * Sets the title of the tab at the given index.
     */
    public void setTitleAt(String title, int index) {
        // index must lie between 0 and the entry count minus one, or the list throws before the
        // delegate is updated. The same bound holds for setToolTipAt and setEnabledAt.
        TabStripEntry entry = (TabStripEntry) entries.get(index);
        if (entry != null)
            entry.setTitle(title);
        if (delegate != null)
            delegate().setTitleAt(index, title);
    }

    /**
     * Sets the tool tip of the tab at the given index.
     */
    public void setToolTipAt(String toolTip, int index) {
        TabStripEntry entry = (TabStripEntry) entries.get(index);
        if (entry != null)
            entry.setToolTip(toolTip);
        if (delegate != null)
            delegate().setToolTipAt(index, toolTip);
    }

    /**
     * Enables or disables the tab at the given index.
     */
    public void setEnabledAt(boolean enabled, int index) {
        TabStripEntry entry = (TabStripEntry) entries.get(index);
        if (entry != null)
            entry.setEnabled(enabled);
        if (delegate != null)
            delegate().setEnabledAt(index, enabled);
    }

    /**
     * Selects the tab at the given index.
     */
    public void setSelectedIndex(int index) {
        // Stored without a range check; removing tabs does not adjust it, and it is replayed as is
        // on the next createDelegate.
        selectedIndex = index;
        if (delegate != null)
            delegate().setSelectedIndex(index);
    }

    /**
     * The delegate for this control as a SDTTabbedPaneIF.
     */
    private final SDTTabbedPaneIF delegate() {
        return (SDTTabbedPaneIF) delegate;
    }

    /**
     * Returns an unique value, describing the type of control.
     * 
     * @return an unique value, describing the type of control
     */
    public int getType() {
        return 25;
    }

    /**
     * Locks or unlocks the controls of all tabs.
     * 
     * @param isLocked
     *            boolean
     */
    public void setLocked(boolean isLocked) {
        // Reaches every tab's control, including those on disabled tabs.
        for (int i = 0; i < entries.size(); i++) {
            TabStripEntry entry = (TabStripEntry) entries.get(i);
            SDTControl cntrl = entry.getControl();
            cntrl.setLocked(isLocked);
        }
    }

    public boolean validate() {
        boolean isValid = true;

        // Only controls whose own enabled flag is set are validated; the tab's flag is not
        // consulted. &= does not short-circuit, so every enabled control is validated even after a
        // failure. An empty pane is valid.
        for (int i = 0; i < entries.size(); i++) {
            TabStripEntry entry = (TabStripEntry) entries.get(i);
            SDTControl cntrl = entry.getControl();
            if (cntrl.isEnabled())
                isValid &= cntrl.validate();
        }

        return isValid;
    }

    /**
     * Creates the delegate for this control.
     */
    protected void createDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        delegate = factory.createTabbedPane();

        // Each tab is added before its tool tip and enabled state are set by index, so i must
        // match the tab's position; selection is restored only after all tabs exist.
        for (int i = 0; i < entries.size(); i++) {
            TabStripEntry entry = (TabStripEntry) entries.get(i);
            SDTControlIF cntrl = (SDTControlIF) entry.getControl().getDelegate();
            delegate().add(cntrl, entry.getTitle());
            delegate().setToolTipAt(i, entry.getToolTip());
            delegate().setEnabledAt(i, entry.isEnabled());
        }

        delegate().setSelectedIndex(selectedIndex);
        super.createDelegate();
    }

    /**
     * Returns the index of the entry that presents the given control.
     * 
     * @param control
     *            SDTControl
     * @return int
     */
    private int getEntryIndex(SDTControl control) {
        for (int i = 0; i < entries.size(); i++)
            if (((TabStripEntry) entries.get(i)).getControl().equals(control))
                return i;
        return -1;
    }

    /** List describing the entries of this tabbed pane. */
    private List entries = new ArrayList();

    /** The selected index of this tabbed pane. */
    private int selectedIndex = 0;

    /**
     * Server-side record of one tab. Defaults are an empty title and tool tip and the enabled
     * state.
     */
    private class TabStripEntry {
        ////////////////////////////////////////////////////////////////////////////////
        // Instance Attributes
        ////////////////////////////////////////////////////////////////////////////////

        /** The title. */
        private String title = "";
        /** The tool tip. */
        private String toolTip = "";
        /** The flag to indicate item enabled or not. */
        private boolean isEnabled = true;

        /** Control. */
        private SDTControl control;

        ////////////////////////////////////////////////////////////////////////////////
        // Constructors
        ////////////////////////////////////////////////////////////////////////////////

        /**
         * TabStripEntry constructor.
         */
        public TabStripEntry(SDTControl cntrl) {
            control = cntrl;
        }

        ////////////////////////////////////////////////////////////////////////////////
        // Implementation
        ////////////////////////////////////////////////////////////////////////////////

        // --- get/set - section

        /**
         * Gets the 'is enabled' flag.
         */
        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * Gets the title.
         */
        public String getTitle() {
            return title;
        }

        /**
         * Gets the tool tip.
         */
        public String getToolTip() {
            return toolTip;
        }

        /**
         * Sets the entry enable state.
         */
        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        /**
         * Sets the title.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Sets the tool tip.
         */
        public void setToolTip(String tip) {
            this.toolTip = tip;
        }

        /**
         * Gets the entry control.
         */
        public SDTControl getControl() {
            return control;
        }

        /**
         * Sets the entry control.
         */
        public void setControl(SDTControl control) {
            this.control = control;
        }
    }

}
