/*
 * Server-side tab strip whose tabs are kept as an ordered list of entries, each holding a control
 * with its title, tool tip and enabled flag. add, insert, remove and replace change that list and
 * the shared delegate together, so list positions match tab positions on the client.
 * updateDelegate replays every tab, the selected index and the change listener onto one client's
 * delegate, and deleteDelegate removes and destroys them for that client. setLocked, validate and
 * updateControl fan out to each tab's control, and updateControl also reads the selection back
 * from the delegate.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SDTTabbedPane
	extends SDTRootContainer
{
	/** RCS Info: This is for storing the version number of the file in RCS.  */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTTabbedPane.java#1 $";

	public SDTTabbedPane()
	{
		super(22);
		setStretchableHeight(true);

		entries = new ArrayList<TabStripEntry>();
	}
		
	public void setLocked(boolean isLocked)
	{
		TabStripEntry entry;
		SDTControl cntrl;
		for(int i=0; i<entries.size(); i++)
		{
			entry = (TabStripEntry)entries.get(i);
			cntrl = (SDTControl)entry.getControl();
			cntrl.setLocked(isLocked);
		}
	}

	public boolean validate()
	{
		boolean isValid = true;
		
		TabStripEntry entry;
		SDTControl cntrl;
		for(int i=0; i<entries.size(); i++)
		{
			entry = (TabStripEntry)entries.get(i);
			cntrl = (SDTControl)entry.getControl();
			// &= does not short-circuit, so every tab's validate runs even after one fails; the
			// result is true only if all pass, and true when there are no tabs.
			isValid &= cntrl.validate();
		}
		
		return isValid;
	}
	
	public void updateControl()
	{
		// The client's selection wins; getSelectedIndex returns this copy until the next
		// updateControl or setSelectedIndex.
		selectedIndex = delegate().getSelectedIndex();
		
		TabStripEntry entry;
		SDTControl cntrl;
		for(int i=0; i<entries.size(); i++)
		{
			entry = (TabStripEntry)entries.get(i);
			cntrl = entry.getControl();
			cntrl.updateControl();
		}
	}
	
	public void add(SDTControl control)
	{
		// Null title and tool tip overwrite the entry's empty-string defaults.
		add(control, null, null);
	}
	
    public void remove(SDTControl control)
    {
		delegate().remove((SDTControlIF)control.getDelegate());
		// The entry is found with equals on the control, so the first matching tab is dropped.
		entries.remove(getEntryIndex(control));
    }

    public void removeAll() 
    {
		for (int i = 0; i < entries.size(); i++) {
		    SDTControl control = (SDTControl) ((TabStripEntry)entries.get(i)).getControl();
		    delegate().remove((SDTControlIF)control.getDelegate());
		}
		// Entries are cleared only after every tab's delegate has been removed, since the loop
		// reads them.
		entries.clear();
    }
	
	public void add(SDTControl control, String title)
	{
		add(control, title, null);
	}
	
	public void add(SDTControl control, String title, String toolTip)
	{
		TabStripEntry entry = new TabStripEntry(control);
		entry.setTitle(title);
		entry.setToolTip(toolTip);
		
		entries.add(entry);
		
		// The parent is set after the entry is stored and before the delegate gets the control.
		control.setParent(this);
		delegate().add((SDTControlIF)control.getDelegate(), title, toolTip);
	}

	public void insert(SDTControl control, int index)
	{
		insert(control, null, null, index);
	}
	
	public void insert(SDTControl control, String title, int index)
	{
		insert(control, title, null, index);
	}
	
	public void insert(SDTControl control, String title, String toolTip, int index)
	{
		TabStripEntry entry = new TabStripEntry(control);
		entry.setTitle(title);
		entry.setToolTip(toolTip);
		
		// index follows List.add(int, E): 0 to size() is accepted, and anything else throws before
		// the parent or delegate is touched.
		entries.add(index, entry);
		control.setParent(this);

		delegate().insert((SDTControlIF)control.getDelegate(), title, toolTip, index);
	}

	public void replace(SDTControl newControl, SDTControl oldControl)
	{
		replace(newControl, getEntryIndex(oldControl));
	}
	
	public void replace(SDTControl control, String title)
	{
		replace(control, getEntryIndex(title));
	}
	
	public void replace(SDTControl control, int index)
	{
		// An out-of-range index, including -1 from a failed lookup, makes replace do nothing.
		if (index < 0 || index >=  entries.size()) return;
		
		TabStripEntry entry = (TabStripEntry) entries.get(index);
		// The client's selection is read before the remove and insert and restored after; e.g.
		// with tab 2 selected, replacing tab 2 reselects index 2. The cached selectedIndex field
		// is not changed here.
		int inx = delegate().getSelectedIndex();

		remove(entry.getControl());
		// The new tab keeps the old title and tool tip, but its new entry's enabled flag starts as
		// true.
		insert(control, entry.getTitle(), entry.getToolTip(), index);

		// reset selectedIndex 
		delegate().setSelectedIndex(inx);
	} // end of replace()

	public void remove(String title)
	{
		remove(getEntryIndex(title));
	}
	
	public void remove(int index)
	{
		if (index < 0 || index >=  entries.size()) return;
		
		remove(((TabStripEntry) entries.get(index)).getControl());
	}

	public void setTitleAt(String title, int index)
	{
		TabStripEntry entry = (TabStripEntry)entries.get(index);
		if (entry!=null) entry.setTitle(title);
		// The cached entry is updated as well, so updateDelegate replays the new title;
		// setToolTipAt and setEnabledAt follow the same pattern.
		delegate().setTitleAt(index, title);
	}
	
	public void setToolTipAt(String toolTip, int index)
	{
		TabStripEntry entry = (TabStripEntry)entries.get(index);
		if (entry!=null) entry.setToolTip(toolTip);
		delegate().setToolTipAt(index, toolTip);
	}

	public void setEnabledAt(boolean enabled, int index)
	{
		TabStripEntry entry = (TabStripEntry)entries.get(index);
		if (entry!=null) entry.setEnabled(enabled);
		delegate().setEnabledAt(index, enabled);
	}
	
	public void setSelectedIndex(int index)
	{
		selectedIndex = index;
		delegate().setSelectedIndex(index);
	}
	
	public void addChangeListener(SDTChangeListener l)
	{
		// Only the last listener added is kept, and only it is replayed by updateDelegate and
		// removed by deleteDelegate.
		listener = l;
		listener.addTarget(this);
		SDTChangeListenerIF ll = (SDTChangeListenerIF)l.getDelegate();
		delegate().addChangeListener(ll);
	}
	
	public void removeChangeListener(SDTChangeListener l)
	{
		l.removeTarget(this);
		SDTChangeListenerIF ll = (SDTChangeListenerIF)l.getDelegate();
		delegate().removeChangeListener(ll);
		listener = null;
	}
	
	public int getSelectedIndex()
	{
		return(selectedIndex);
	}

	protected Class getInterface()
	{
		return SDTTabbedPaneIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid)
	{
		return getFactory(cid).createTabbedPane();
	}

	protected void updateDelegate(ClientID cid)
	{
		TabStripEntry entry;
		SDTControlIF cntrl;
		for(int i=0; i<entries.size(); i++)
		{
			entry = (TabStripEntry)entries.get(i);
			cntrl = (SDTControlIF)entry.getControl().getDelegate(cid);
			// Tabs are appended in list order and each enabled flag is then set by the same index
			// i, so each add must land at position i.
			delegate(cid).add(cntrl, entry.getTitle(), entry.getToolTip());
			delegate(cid).setEnabledAt(i, entry.isEnabled());
		}

		// Sent after all tabs exist, so the index can refer to any of them; it starts at 0 even
		// with no tabs.
		delegate(cid).setSelectedIndex(selectedIndex);
	
		if (listener != null)
		{
			SDTChangeListenerIF l = (SDTChangeListenerIF)listener.getDelegate(cid);
			delegate(cid).addChangeListener(l);
		}
		super.updateDelegate(cid);
	}

	protected void deleteDelegate(ClientID cid)
	{
		TabStripEntry entry;
		SDTControl cntrl;
		for(int i=0; i<entries.size(); i++)
		{
			entry = (TabStripEntry)entries.get(i);
			cntrl = entry.getControl();
			delegate(cid).remove((SDTControlIF)cntrl.getDelegate(cid));
			// Each tab's client delegate is removed from the strip before it is destroyed.
			cntrl.destroyDelegate(cid);
		}
		if (listener != null)
		{
			SDTChangeListenerIF l = (SDTChangeListenerIF)listener.getDelegate(cid);
			delegate(cid).removeChangeListener(l);	
			// The listener's delegate for this client is destroyed too, after being unregistered.
			listener.destroyDelegate(cid);		
		}

		super.deleteDelegate(cid);
	}

	private int getEntryIndex(SDTControl control)
	{
		for(int i=0; i<entries.size(); i++)
		{
			if (((TabStripEntry)entries.get(i)).getControl().equals(control)) return(i);
		}
		return(-1);
	}

	private int getEntryIndex(String title)
	{
		for(int i=0; i<entries.size(); i++)
		{
			// Objects.equals also matches null, so a null title finds the first tab added without
			// one.
			if (Objects.equals(((TabStripEntry)entries.get(i)).getTitle(), title)) return(i);
		}
		return(-1);
	}

	private final SDTTabbedPaneIF delegate()
	{
		return (SDTTabbedPaneIF)getDelegate();
	}
	
	private final SDTTabbedPaneIF delegate(ClientID cid)
	{
		// getDelegate() must implement both DelegateContainerIF and SDTTabbedPaneIF; get(cid)
		// yields one client's delegate.
		DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
		return (SDTTabbedPaneIF)cntr.get(cid);	
	}
	
	/**
	 * Holds what is needed to recreate a tab on a client; title and tool tip start as empty
	 * strings and isEnabled as true.
	 */
	private class TabStripEntry
	{
		private String title = "";
		private String toolTip = "";
		private boolean isEnabled = true;
		private SDTControl control;
	
		public TabStripEntry(SDTControl control)
		{
			this.control = control;
		}
	
		/** Accessor for property: isEnabled
		* @return boolean isEnabled
		*/
		public boolean isEnabled()
		{
			return isEnabled;
		}

		/** Accessor for property: title
		* @return String title
		*/
		public String getTitle()
		{
			return title;
		}

		/** Accessor for property: toolTip
		* @return String toolTip
		*/
		public String getToolTip()
		{
			return toolTip;
		}

		/** Mutator for property: isEnabled
		* @param b value for isEnabled
		*/
		public void setEnabled(boolean b)
		{
			isEnabled = b;
		}

		/** Mutator for property: title
		* @param string value for title
		*/
		public void setTitle(String string)
		{
			title = string;
		}

		/** Mutator for property: toolTip
		* @param string value for toolTip
		*/
		public void setToolTip(String string)
		{
			toolTip = string;
		}

		/** Accessor for property: control
		* @return SDTControl control
		*/
		public SDTControl getControl()
		{
			return control;
		}

		/** Mutator for property: control
		* @param control value for control
		*/
		public void setControl(SDTControl control)
		{
			this.control = control;
		}

	}

	private List<TabStripEntry> entries = null;
	private int selectedIndex = 0;
	private SDTChangeListener listener = null;
}
