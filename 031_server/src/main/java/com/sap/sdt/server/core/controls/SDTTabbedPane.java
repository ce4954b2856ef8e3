package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Server class for SDTTabbedPane component.
 */
public class SDTTabbedPane extends SDTView {

	/**
	 * Creates SDTTabbedPane component with stretchable height.
	 */
	public SDTTabbedPane() {
		// Unlike the other controls here, no component number is passed to a super constructor.
		setStretchableHeight(true);
		entries = new ArrayList<TabStripEntry>();
	}

	/**
	 * Sets the locked state of the controls of all tabs.
	 *
	 * @param isLocked <code>true</code> to lock, <code>false</code> to unlock the controls.
	 */
	public void setLocked(boolean isLocked) {
		for (int i = 0; i < this.entries.size(); i++) {
			TabStripEntry entry = this.entries.get(i);
			SDTControl control = entry.getControl();
			control.setLocked(isLocked);
		}
	}
	
	/**
	 * Validates the contents.
	 * @return <code>true</code> if all content is valid.
	 */
	public boolean validate() {
		boolean isValid = true;
		for (int i = 0; i < this.entries.size(); i++) {
			TabStripEntry entry = this.entries.get(i);
			SDTControl control = entry.getControl();
			// Uses &= rather than && so every tab's validate runs even after one has failed.
			isValid &= control.validate();
		}
		return isValid;
	}

	/**
	 * Updates the control.
	 */
	public void updateControl() {
		// The selection is read back from the delegate, because the client can change it. Each tab
		// control is then refreshed.
		this.selectedIndex = delegate().getSelectedIndex();
		for (int i = 0; i < this.entries.size(); i++) {
			TabStripEntry entry = this.entries.get(i);
			SDTControl control = entry.getControl();
			control.updateControl();
		}
	}
	
	/**
	 *  Adds a new panel to tabbed pane.
	 *  The new panel is added to end of tabbed pane without title and tooltip.
	 *  @param control the control.
	 */
	public void add(SDTControl control) {
		add(control, (String) null, (String) null);
	}
	
	/**
	 *  Removes a panel from tabbed pane.
	 *  @param control the control.
	 */
	public void remove(SDTControl control) {
		// The control must be a tab of this pane. For an unknown control getEntryIndex returns -1,
		// and List.remove(-1) throws IndexOutOfBoundsException after the delegate has already been
		// called.
		delegate().remove((SDTControlIF) control.getDelegate());
		// getEntryIndex returns an int, so this calls the positional remove(int), not
		// remove(Object).
		this.entries.remove(this.getEntryIndex(control));
	}

	/**
	 *  Removes all panels from tabbed pane.
	 */
	public void removeAll() {
		// Each tab's delegate is detached first, then all entries are dropped together.
		for (int i = 0; i < this.entries.size(); i++) {
			SDTControl control = this.entries.get(i).getControl();
			delegate().remove((SDTControlIF) control.getDelegate());
		}
		this.entries.clear();
	}

	/**
	 *  Adds a new panel to tabbed pane.
	 *  The new panel is added to end of tabbed pane and provided with tab name.
	 *  @param control   the control.
	 *  @param title  the title the tab to be set to, or <code>null</code> for no title.
	 */
	public void add(SDTControl control, String title) {
		add(control, title, (String) null);
	}

	/**
	 *  Adds a new panel to tabbed pane.
	 *  The new panel is added to end of tabbed pane and provided with tab name.
	 *  @param control   the control.
	 *  @param title  the title the tab to be set to, or <code>null</code> for no title.
	 *  @param toolTip  the tooltip to be set to the tab, or <code>null</code> for no tooltip.
	 */
	public void add(SDTControl control, String title, String toolTip) {
		TabStripEntry entry = new TabStripEntry(control);
		// A null title or tooltip replaces the "" default, so untitled tabs are found by
		// getEntryIndex(null).
		entry.setTitle(title);
		entry.setToolTip(toolTip);
		this.entries.add(entry);
		// The parent is set before the delegate is told about the tab.
		control.setParent(this);
		delegate().add((com.sap.sdt.engine.core.controls.SDTControlIF) control.getDelegate(), title, toolTip);
	}

	/**
	 *  Inserts the panel as tab at specified index.
	 * @param control the control.
	 * @param index Specifies the index at which the panel should be inserted
	 */
	public void insert(SDTControl control, int index) {
		insert(control, null, null, index);
	}

	/**
	 *  Inserts the panel as tab at specified index.
	 * @param control the control.
	 * @param title  the title
	 * @param index Specifies the index at which the panel should be inserted
	 */
	public void insert(SDTControl control, String title, int index) {
		insert(control, title, null, index);
	}

	/**
	 * Inserts the panel as tab at specified index.
	 * 
	 * @param control the control.
	 * @param title the title
	 * @param toolTip the tooltip
	 * @param index where the new component is to be inserted (0 is the first component)
	 */
	public void insert(SDTControl control, String title, String toolTip, int index) {
		TabStripEntry entry = new TabStripEntry(control);
		entry.setTitle(title);
		entry.setToolTip(toolTip);
		// The index must be between 0 and the current tab count. Otherwise List.add throws before
		// the delegate is called.
		this.entries.add(index, entry);
		control.setParent(this);
		delegate().insert((com.sap.sdt.engine.core.controls.SDTControlIF) control.getDelegate(), title, toolTip, index);
	}
	
	/**
	 *  Replaces a panel in tab strip.
	 * @param newControl the new control.
	 * @param oldControl the old control.
	 */
	public void replace(SDTControl newControl, SDTControl oldControl) {
		// If oldControl is not a tab, the index is -1 and the range check makes this a no-op.
		replace(newControl, this.getEntryIndex(oldControl));
	}

	/**
	 *  Replaces a panel in tab strip at specified tab title.
	 * @param control the new control.
	 * @param title the title.
	 */
	public void replace(SDTControl control, String title) {
		// Uses the first tab whose title equals the given one, with null matching untitled tabs.
		// No match means no change.
		replace(control, this.getEntryIndex(title));
	}

	/**
	 *  Replaces a panel in tab strip at specified index.
	 *  Nothing happens if the index is out of range.
	 * @param control the new control.
	 * @param index Specifies the index of component
	 */
	public void replace(SDTControl control, int index) {
		if (index >= 0 && index < this.entries.size()) {
			TabStripEntry entry = this.entries.get(index);
			// The selection is saved from the delegate because remove and insert can move it. For
			// example, with tab 2 selected, replacing tab 2 leaves tab 2 selected. The
			// selectedIndex field itself is not updated here.
			int savedIndex = delegate().getSelectedIndex();
			remove(entry.getControl());
			// The old title and tooltip are reused. The new entry starts enabled, whatever the old
			// tab's enabled state was.
			insert(control, entry.getTitle(), entry.getToolTip(), index);
			delegate().setSelectedIndex(savedIndex);
		}
	}

	/**
	 * Removes the panel at the specified tab title from tab strip.
	 * @param title the title.
	 */
	public void remove(String title) {
		// Removes the first tab with that title. If none matches, nothing happens.
		remove(this.getEntryIndex(title));
	}

	/**
	 * Removes the panel at the specified index from tab strip.
	 * Nothing happens if the index is out of range.
	 * @param index the index.
	 */
	public void remove(int index) {
		if (index >= 0 && index < this.entries.size()) {
			remove(this.entries.get(index).getControl());
		}
	}

	/**
	 * At the given tab index, changes the title string to that specified.
	 * @param title the title.
	 * @param index index of the tab
	 */
	public void setTitleAt(String title, int index) {
		// An out-of-range index throws IndexOutOfBoundsException here, before the delegate is
		// called.
		TabStripEntry tab = this.entries.get(index);
		if (tab != null)
			tab.setTitle(title);
		delegate().setTitleAt(index, title);
	}
	
	/**
	 * At the given tab index, changes the tooltip string to that specified.
	 * @param toolTip the tooltip
	 * @param index index of the tab
	 */
	public void setToolTipAt(String toolTip, int index) {
		TabStripEntry tab = this.entries.get(index);
		
		if (tab != null)
			tab.setToolTip(toolTip);
		delegate().setToolTipAt(index, toolTip);
	}

	/**
	 * Changes the enabled state at the given tab index.
	 * @param enabled  whether or not this tab is to be enabled
	 * @param index index of the tab
	 */
	public void setEnabledAt(boolean enabled, int index) {
		TabStripEntry tab = this.entries.get(index);
		
		if (tab != null)
			tab.setEnabled(enabled);
		delegate().setEnabledAt(index, enabled);
	}
	
	/**
     * Selects(activates) the tab with the specified index.
	 * @param index the index of the tab which should be selected
	 */
	public void setSelectedIndex(int index) {
		// Stored so that new delegates start on this tab. No range check is made.
		this.selectedIndex = index;
		delegate().setSelectedIndex(index);
	}
	
	/**
     * Adds a change listener to this Tab Pane.
	 * It is responsible for tab changing processing.
	 * @param listener the change listener
	 */
    public void addChangeListener(SDTChangeListener listener){
    	// Only the most recent listener is remembered and replayed to new delegates, although each
    	// added listener stays on the current delegate.
    	this.listener = listener;
    	listener.addTarget(this);
    	SDTChangeListenerIF delegate = (SDTChangeListenerIF) listener.getDelegate();
    	delegate().addChangeListener(delegate);
    }
    
	/**
	 * Removes the specified change listener
     * @param listener the change listener
	 */
    public void removeChangeListener(SDTChangeListener listener) {
    	listener.removeTarget(this);
    	SDTChangeListenerIF delegate = (SDTChangeListenerIF) listener.getDelegate();
    	delegate().removeChangeListener(delegate);
    	// The remembered listener is cleared whether or not it was the one passed in.
    	this.listener = null;
    }
    
	/**
	 * Returns the selected index
	 * @return the selected index
	 */
    public int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	protected Class<?> getInterface() {
		return SDTTabbedPaneIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createTabbedPane();
	}

	/**
	 * Update the delegate.
	 * @param cid the client ID.
	 */
	protected void updateDelegate(ClientID cid) {
		// Tabs are replayed in list order with add, so delegate tab positions match entry indices,
		// which setEnabledAt(i) relies on.
		for (int i = 0; i < this.entries.size(); i++) {
			TabStripEntry entry = this.entries.get(i);
			SDTControlIF control = (SDTControlIF) entry.getControl().getDelegate(cid);
			delegate(cid).add(control, entry.getTitle(), entry.getToolTip());
			delegate(cid).setEnabledAt(i, entry.isEnabled());
		}
		// Set after all tabs exist, so the stored index can refer to any of them.
		delegate(cid).setSelectedIndex(this.selectedIndex);
		if (this.listener != null) {
			SDTChangeListenerIF delegate = (SDTChangeListenerIF) this.listener.getDelegate(cid);
	    	delegate(cid).addChangeListener(delegate);
		}
		super.updateDelegate(cid);
	}
	
	/**
	 * Destroys delegate with ID.
	 * @param cid ID of delegate.
	 */
	protected void deleteDelegate(ClientID cid) {
		// For this client, each tab is detached and its delegate destroyed, then the listener, and
		// only then the pane's own delegate.
		for (int i = 0; i < this.entries.size(); i++) {
			TabStripEntry entry = this.entries.get(i);
			SDTControl control = entry.getControl();
			delegate(cid).remove((SDTControlIF) control.getDelegate(cid));
			control.destroyDelegate(cid);
		}
		if (this.listener != null) {
			SDTChangeListenerIF delegate = (SDTChangeListenerIF) this.listener.getDelegate(cid);
	    	delegate(cid).removeChangeListener(delegate);
			this.listener.destroyDelegate(cid);
		}
		super.deleteDelegate(cid);
	}
  
	/**
	 * Matches by equals and returns the first match, or -1 when the control is not a tab.
	 */
	private int getEntryIndex(SDTControl control) {
		for (int i = 0; i < this.entries.size(); i++) {
			if (this.entries.get(i).getControl().equals(control))
				return i;
		}
		return -1;
	}

	private int getEntryIndex(String title) {
		for (int i = 0; i < this.entries.size(); i++) {
			// tabs added without a title have a null title
			if (Objects.equals(this.entries.get(i).getTitle(), title))
				return i;
		}
		return -1;
	}

	/**
	 * Server-side record of one tab's control, title, tooltip and enabled state, kept so the tab
	 * can be replayed to delegates created later.
	 */
	private class TabStripEntry {
		/**
		 * Creates tab strip entry corresponding to a particular control.
		 * @param control the control.
		 */
		public TabStripEntry(SDTControl control) {
			this.control = control;
		}
		
		/**
		 * Returns if <code>TabStripEntry</code> is enabled.
		 * @return <code>true</code> if <code>TabStripEntry</code> is enabled
		 */
		public boolean isEnabled() {
			return this.isEnabled;
		}
		/**
		 * Returns the <code>TabStripEntry</code> title.
		 * @return the <code>TabStripEntry</code> title
		 */
		public String getTitle() {
			return this.title;
		}
		/**
		 * Returns the <code>TabStripEntry</code> tooltip.
		 * @return the <code>TabStripEntry</code> tooltip
		 */
		public String getToolTip() {
			return this.toolTip;
		}

		/**
		 * Sets whether this <code>TabStripEntry</code> is enabled or not.
		 * @param isEnabled if this is <code>true</code>, enable this <code>TabStripEntry</code>
		 */
		public void setEnabled(boolean isEnabled) {
			this.isEnabled = isEnabled;
		}

		/**
		 * Sets the <code>TabStripEntry</code> title.
		 * @param title the new tab title
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Sets the <code>TabStripEntry</code> tooltip.
		 * @param toolTip the new tab toolTip
		 */
		public void setToolTip(String toolTip) {
			this.toolTip = toolTip;
		}

		/**
		 * Returns the <code>control</code> associated with the <code>TabStripEntry</code>.
		 * @return the <code>control</code> associated with the <code>TabStripEntry</code>
		 */
		public SDTControl getControl() {
			return this.control;
		}

		/**
		 * Sets the <code>control</code> associated with the <code>TabStripEntry</code>.
		 * @param control the <code>control</code> associated with the <code>TabStripEntry</code>
		 */
		public void setControl(SDTControl control) {
			this.control = control;
		}

		/**
		 * add and insert always overwrite these defaults, possibly with null. Only isEnabled keeps
		 * its default until setEnabledAt is called.
		 */
		private String title = "";
		private String toolTip = "";
		private boolean isEnabled = true;
		private SDTControl control;
	}
  
	private SDTTabbedPaneIF delegate() {
		return (SDTTabbedPaneIF) getDelegate();
	}

	private SDTTabbedPaneIF delegate(ClientID cid) {
		return (SDTTabbedPaneIF) getDelegate(cid);
	}
	
	private List<TabStripEntry> entries = null;
	private int selectedIndex = 0;
	private SDTChangeListener listener = null;
}
