/*
 * Abstract base for top-level containers that keeps the title, status, default button, shown
 * dialogs, menus and tool bar button groups on the server and mirrors each change to its delegate.
 * Public setters store the value, then push it through delegate(). updateDelegate replays all of
 * it onto one client's delegate in a fixed order, and deleteDelegate hides dialogs and removes
 * menus for that client before the superclass runs. A dialog has this container as parent while
 * shown, and each attached menu's mnemonic is registered with SDTMnemonicsManager as permanent.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class SDTRootContainer
	extends SDTContainer
{
	protected SDTRootContainer(int type)
	{
		super(type);
		dialogs = new Vector<SDTDialog>();
		menus = new ArrayList<SDTMenu>();
		toolBars = new ArrayList<List>();
	}
	
	public final void setTitle(String title)
	{
		this.title = title;
		setTitle();
	}
	
	public final void setStatus(String status)
	{
		this.status = status;
		setStatus();
	}
	
	public final void setDefaultButton(SDTButton button)
	{
		defaultButton = button;
		setDefaultButton();
	}
	
	public final SDTButton getDefaultButton()
	{
		return defaultButton;
	}
	
	public final void showDialog(SDTDialog dialog)
	{
		dialog.setParent(this);
		dialogs.add(dialog);
		show(dialog);
	}
	
	public final void hideDialog(SDTDialog dialog)
	{
		// Hiding a dialog that is not in the list still hides it and clears its parent;
		// Vector.remove just returns false.
		dialogs.remove(dialog);
		hide(dialog);
		dialog.setParent(null);
	}
	
	public void dialogToFront(SDTDialog dialog)
	{
		dialog.toFront();
	}
	
	public final void addMenu(SDTMenu menu)
	{
		menus.add(menu);
		// removeMenu unregisters the same mnemonic, so additions and removals should be paired.
		SDTMnemonicsManager.getInstance().addPermanentMnemonic(menu.getMnemonic());
		delegate().addMenu((SDTMenuIF)menu.getDelegate());
	}

	public final void removeMenu(SDTMenu menu)
	{
		menus.remove(menu);
		SDTMnemonicsManager.getInstance().removePermanentMnemonic(menu.getMnemonic());
		delegate().removeMenu((SDTMenuIF)menu.getDelegate());
	}

	public final void addToolBarButtonsGroup(List group)
	{
		// The caller's List object itself is stored, not a copy.
		toolBars.add(group);
		delegate().addToolBarButtonGroup(group);
	}

	public final void removeToolBarButtonGroup(List group)
	{
		toolBars.remove(group);
		delegate().removeToolBarButtonGroup(group);
	}

	public final void setWaitCursor(boolean isWaitCursor)
	{
		delegate().setWaitCursor(isWaitCursor);
	}

	protected void updateDelegate(ClientID cid)
	{
		// The superclass runs first, then the state is sent in this fixed order, with dialogs
		// shown last.
		super.updateDelegate(cid);
		setTitle(cid);
		setStatus(cid);
		setDefaultButton(cid);
		addMenus(cid);
		addToolBarButtons(cid);
		showDialogs(cid);
	}
	
	/**
	 * Per client, dialogs are hidden and their delegates destroyed, then each menu is removed and
	 * its delegate destroyed, then the superclass runs; title, status and tool bar groups are not
	 * sent here.
	 */
	protected void deleteDelegate(ClientID cid)
	{
		hideDialogs(cid);
		Iterator it = menus.iterator();
		while(it.hasNext())
		{
			SDTMenu menu = (SDTMenu)it.next();
			delegate(cid).removeMenu((SDTMenuIF)menu.getDelegate(cid));
			menu.destroyDelegate(cid);
		}
		super.deleteDelegate(cid);
	}

	private void setTitle()
	{
		// A null title is never sent, whereas setStatus passes a null status on as is.
		if (title!=null) delegate().setTitle(title);
	}
	
	private void setTitle(ClientID cid)
	{
		if (title!=null) delegate(cid).setTitle(title);
	}
	
	private void setStatus()
	{
		delegate().setStatus(status);
	}
		
	private void setStatus(ClientID cid)
	{
		delegate(cid).setStatus(status);
	}
	
	private void setDefaultButton()
	{
		if (defaultButton!=null) delegate().setDefaultButton((SDTButtonIF)defaultButton.getDelegate());
	}
	
	private void setDefaultButton(ClientID cid)
	{
		// Skipped while no default button is set; the button's delegate for the same client is
		// sent.
		if (defaultButton!=null) delegate(cid).setDefaultButton((SDTButtonIF)defaultButton.getDelegate(cid));
	}
	
	private void showDialogs(ClientID cid)
	{
		SDTDialog dialog;
		for(int i=0; i<dialogs.size(); i++)
		{
			dialog = (SDTDialog) dialogs.get(i);
			show(dialog, cid);
		}
	}
	
	private void show(SDTDialog dialog)
	{
		dialog.show();
		// Unlike show(dialog, cid), this also calls dialog.show() and gives the dialog's default
		// button initial focus before the delegate displays it.
		SDTButton defaultButton = dialog.getDefaultButton();
		if (defaultButton != null) defaultButton.setInitialFocus(true);
		delegate().showDialog((SDTDialogIF)dialog.getDelegate());
	}
	
	private void show(SDTDialog dialog, ClientID cid)
	{
		delegate(cid).showDialog((SDTDialogIF)dialog.getDelegate(cid));
	}
	
	private void hideDialogs(ClientID cid)
	{
		SDTDialog dialog;
		for(int i=0; i<dialogs.size(); i++)
		{
			dialog = (SDTDialog)dialogs.get(i);
			hide(dialog, cid);
		}
	}
	
	private void hide(SDTDialog dialog)
	{
		dialog.hide();
		delegate().hideDialog((SDTDialogIF)dialog.getDelegate());
	}
	
	private void hide(SDTDialog dialog, ClientID cid)
	{
		delegate(cid).hideDialog((SDTDialogIF)dialog.getDelegate(cid));
		// The dialog stays in dialogs, so a later showDialogs for this client would show it again.
		dialog.destroyDelegate(cid);
	}
	
	private void addMenus(ClientID cid)
	{
		Iterator it = menus.iterator();
		while(it.hasNext())
		{
			SDTMenuIF menu = (SDTMenuIF)((SDTMenu)it.next()).getDelegate(cid);
			delegate(cid).addMenu(menu);
		}
	}

	private void addToolBarButtons(ClientID cid)
	{
		for (int i=0; i<toolBars.size(); i++)
		{
			delegate(cid).addToolBarButtonGroup((List)toolBars.get(i));
		}
	}

	private final SDTRootContainerIF delegate()
	{
		return (SDTRootContainerIF)getDelegate();
	}
	
	private final SDTRootContainerIF delegate(ClientID cid)
	{
		// getDelegate() must implement both DelegateContainerIF and SDTRootContainerIF, as
		// delegate() casts it to the latter; get(cid) yields one client's delegate.
		DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
		return (SDTRootContainerIF)cntr.get(cid);	
	}

	private String title = null;
	private String status = null;
	private SDTButton defaultButton = null;
	/**
	 * Shown dialogs in the order showDialog added them, which is the order showDialogs replays.
	 */
	private Vector<SDTDialog> dialogs = null;
	private List<SDTMenu> menus = null;
	private List<List> toolBars = null;
}
