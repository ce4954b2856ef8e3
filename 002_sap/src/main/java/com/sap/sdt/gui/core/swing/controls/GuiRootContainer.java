/*
 * Routes window-level settings up a chain of parent root containers: the title, status, default
 * button, dialogs, menus and toolbar button groups. Each public setter wraps its value in an entry
 * and calls a protected overload, which stamps the entry with this container and forwards it to
 * the parent. A container with no parent stores the plain value in a lazily created EntryContainer
 * instead. When setParent later attaches the container, addEntries replays the stored values
 * upward once and discards the buffer. setWaitCursor separately shows a wait cursor on the peer
 * and saves and restores keyboard focus around it.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;
import com.sap.sdt.engine.core.controls.mgmt.ButtonEntry;
import com.sap.sdt.engine.core.controls.mgmt.DialogEntry;
import com.sap.sdt.engine.core.controls.mgmt.EntryContainer;
import com.sap.sdt.engine.core.controls.mgmt.MenuEntry;
import com.sap.sdt.engine.core.controls.mgmt.StatusEntry;
import com.sap.sdt.engine.core.controls.mgmt.TitleEntry;
import com.sap.sdt.engine.core.controls.mgmt.ToolBarEntry;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

abstract class GuiRootContainer extends GuiContainer implements SDTRootContainerIF
{

    /**
     * Holds values received while no parent is set; null while nothing is pending, created by
     * getEntryContainer and dropped after the replay.
     */
    private EntryContainer entryContainer = null;

    /** Remember last component with focus before a wait cursor was set. */ 
    protected Component lastFocusComp;

    /** To avoid the waiting cursor  on the window being set twice..*/
    private boolean isWaiting = false;

    protected GuiRootContainer(JComponent peer) 
    {
        super(peer);
    }

    @Override
    public void setParent(SDTContainerIF parent) 
    {
        super.setParent(parent);
        // The replay runs after super.setParent, so the parent is already set and the buffered
        // values travel to it rather than back into the buffer.
        addEntries();
    }


    public void setTitle(String title) 
    {
        // The public setters only wrap their values; the routing is done in the protected
        // overloads below.
        setTitle(new TitleEntry(this, title));
    }

    public final void setStatus(String status) 
    {
        setStatus(new StatusEntry(this, status));
    };

    public final void setDefaultButton(SDTButtonIF button) 
    {
        setDefaultButton(new ButtonEntry(this, button));
    };

    public final void showDialog(SDTDialogIF dialog) 
    {
        showDialog(new DialogEntry(this, dialog));
    };

    public final void hideDialog(SDTDialogIF dialog) 
    {
        hideDialog(new DialogEntry(this, dialog));
    };

    public final void addMenu(SDTMenuIF menu) 
    {
        addMenu(new MenuEntry(this, menu));
    };

    public final void removeMenu(SDTMenuIF menu) 
    {
        removeMenu(new MenuEntry(this, menu));
    };

    public final void addToolBarButtonGroup(List group) 
    {

        addToolBarButtonGroup(new ToolBarEntry(this, group));
    }

    public final void removeToolBarButtonGroup(List group) 
    {               
        removeToolBarButtonGroup(new ToolBarEntry(this, group));
    }

    
    public void setWaitCursor(boolean isWaitCursor)
    {
    	// Repeated calls with the same value return early, so a second wait call cannot overwrite
    	// the saved focus owner with the null owner left by clearGlobalFocusOwner.
    	if (isWaiting == isWaitCursor)
    		return;
    	
    	isWaiting = isWaitCursor;
        if (isWaitCursor == true)
        {
        	
            lastFocusComp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // With the focus owner cleared, no component receives key input while the wait cursor
            // is shown.
            KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
            peer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        else
        {
            peer().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            // The saved component may be swapped for its focus transfer target before focus is
            // requested.
            reviseLastFocusComp();
            
            if ( lastFocusComp != null )
            {
                // restore the focus saved when the wait cursor was set
                lastFocusComp.requestFocusInWindow();
                // Cleared so that a later restore does not refocus a component saved for an
                // earlier wait.
                lastFocusComp = null;
            }
        }
    };
    
    /**
     * If the last focus owner names a "focus_transfer_target" client property,
     * that target gets the focus back instead of the component itself.
     */
	protected void reviseLastFocusComp()
	{
		// Components that are not JComponents cannot carry client properties and are kept as they
		// are.
		if ( lastFocusComp instanceof JComponent )
		{
			JComponent comp = (JComponent)lastFocusComp;
			Object target = comp.getClientProperty("focus_transfer_target");
			if ( target != null )
			{
				lastFocusComp = (Component)target;
			}
		}
	}
    
    
    protected void setTitle(TitleEntry entry) 
    {
        // Each container on the way up stamps the entry with itself before forwarding it.
        entry.setRootContainer(this);
        // With a parent, the entry goes to the parent's overload, which repeats this until a
        // container without a parent stores the title in its own buffer.
        if (parent != null) 
            getRootContainer().setTitle(entry);
        else 
        	getEntryContainer().setTitle(entry.getTitle());
    }

    protected void setStatus(StatusEntry entry) 
    {
        entry.setRootContainer(this);
        if (parent != null) 
            getRootContainer().setStatus(entry);
        else 
            getEntryContainer().setStatus(entry.getStatus());
    };

    protected void setDefaultButton(ButtonEntry entry) 
    {
        entry.setRootContainer(this);
        if (parent != null) 
            getRootContainer().setDefaultButton(entry);
        else 
            getEntryContainer().setDefaultButton(entry.getButton());
    };

    protected void showDialog(DialogEntry entry) 
    {
        entry.setRootContainer(this);
        if (parent != null) 
            getRootContainer().showDialog(entry);
        else 
            getEntryContainer().addDialog(entry.getDialog());
    };

    protected void hideDialog(DialogEntry entry) 
    {
        entry.setRootContainer(this);
        // Hiding follows the same path as showing and ends in removeDialog on the buffer of the
        // top container.
        if (parent != null) 
            getRootContainer().hideDialog(entry);
        else 
            getEntryContainer().removeDialog(entry.getDialog());
    };

    protected void addMenu(MenuEntry entry) 
    {
        entry.setRootContainer(this);
        if (parent != null) 
            getRootContainer().addMenu(entry);
        else 
            getEntryContainer().addMenu(entry.getMenu());
    };

    protected void removeMenu(MenuEntry entry) 
    {
        entry.setRootContainer(this);
        if (parent != null) 
            getRootContainer().removeMenu(entry);
        else 
            getEntryContainer().removeMenu(entry.getMenu());
    };

    protected void addToolBarButtonGroup(ToolBarEntry entry) 
    {
        entry.setRootContainer(this);
        if (parent != null) 
            getRootContainer().addToolBarButtonGroup(entry);
        else 
            getEntryContainer().addToolBarGroup(entry.getToolBar());
    }

    protected void removeToolBarButtonGroup(ToolBarEntry entry) 
    {               
        entry.setRootContainer(this);
        if (parent != null) 
            getRootContainer().removeToolBarButtonGroup(entry);
        else 
            getEntryContainer().removeToolBarGroup(entry.getToolBar());
    }
    
    private void addEntries() 
    {
        // Nothing is pending if the container received no value before it was attached.
        if (entryContainer != null) 
        {
            // Values are replayed through the public methods in a fixed order: title, status,
            // default button, then each dialog, menu and toolbar group in stored order.
            if (entryContainer.getTitle() != null) 
                setTitle(entryContainer.getTitle());
            if (entryContainer.getStatus() != null) 
                setStatus(entryContainer.getStatus());
            if (entryContainer.getDefaultButton() != null) 
                setDefaultButton(entryContainer.getDefaultButton());
            List dialogs = entryContainer.getDialogs();
            for (int i = 0; i < dialogs.size(); i++) {
                SDTDialogIF dialog = (SDTDialogIF) dialogs.get(i);
                showDialog(dialog);
            }
            List menus = entryContainer.getMenus();
            for (int i = 0; i < menus.size(); i++) {
                SDTMenuIF menu = (SDTMenuIF) menus.get(i);
                addMenu(menu);
            }
            List toolBars = entryContainer.getToolBarGroup();
            for (int i = 0; i < toolBars.size(); i++) {
                List group = (List) toolBars.get(i);
                addToolBarButtonGroup(group);
            }
            // Dropping the buffer means the values are replayed only once, and a later call made
            // without a parent starts a new buffer.
            entryContainer = null;
        }
    }

    private EntryContainer getEntryContainer() 
    {
        // Created on first use.
        if (entryContainer == null) 
            entryContainer = new EntryContainer(this);
        return entryContainer;
    }

    private GuiRootContainer getRootContainer() 
    {
        // The parent must itself be a GuiRootContainer for this cast to succeed.
        return (GuiRootContainer) getParent();
    }

    private final JPanel peer() 
    {
        // Used by setWaitCursor to set the cursor on the peer as a JPanel.
        return (JPanel) peer;
    }
    
}
